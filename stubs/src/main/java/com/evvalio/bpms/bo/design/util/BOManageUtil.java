/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.util;

import com.evvalio.bpms.bo.design.model.BOIndexModel;
import com.evvalio.bpms.bo.design.model.BOModel;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.exception.AWSDataAccessException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BOManageUtil {

	/** The indexes of the BO's table as the database's metadata has them, columns in index order. */
	public static List<BOIndexModel> getIndexsFromDB(BOModel bo) {
		Connection conn = DBSql.open();
		try {
			DatabaseMetaData meta = conn.getMetaData();
			String table = meta.storesLowerCaseIdentifiers() ? bo.getName().toLowerCase() : meta.storesUpperCaseIdentifiers() ? bo.getName().toUpperCase() : bo.getName();
			Map<String, BOIndexModel> indexes = new LinkedHashMap<>();
			try (ResultSet rs = meta.getIndexInfo(conn.getCatalog(), conn.getSchema(), table, false, false)) {
				while (rs.next()) {
					String name = rs.getString("INDEX_NAME");
					if (name == null) {
						continue;
					}
					BOIndexModel index = indexes.get(name);
					if (index == null) {
						index = new BOIndexModel();
						index.setName(name);
						index.setBoItems(rs.getString("COLUMN_NAME"));
						indexes.put(name, index);
					} else {
						index.setBoItems(index.getBoItems() + "," + rs.getString("COLUMN_NAME"));
					}
				}
			}
			return new ArrayList<>(indexes.values());
		} catch (SQLException e) {
			throw new AWSDataAccessException(e);
		} finally {
			DBSql.close(conn);
		}
	}
}
