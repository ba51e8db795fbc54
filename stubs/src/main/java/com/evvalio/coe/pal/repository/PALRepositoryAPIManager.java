/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.repository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;

import java.sql.Connection;

/** The PAL repository API. */
public class PALRepositoryAPIManager {

	public static PALRepositoryAPIManager getInstance() {
		return new PALRepositoryAPIManager();
	}

	/**
	 * Makes the properties the model's rows of SYS_COE_PAL_PROPERTY, in their order (ORDERINDEX), in
	 * place of the rows it had. Each property is an object {"id": .., "name": .., "value": ..}.
	 */
	public void updatePropertysByPLId(String plId, JSONArray propertys) {
		Connection conn = DBSql.open();
		try {
			DBSql.update(conn, "DELETE FROM SYS_COE_PAL_PROPERTY WHERE PLID=?", plId);
			for (int i = 0; i < propertys.size(); i++) {
				JSONObject property = propertys.getJSONObject(i);
				DBSql.update(conn, "INSERT INTO SYS_COE_PAL_PROPERTY(ID,PLID,PROPERTYID,PROPERTYNAME,PROPERTYVALUE,ORDERINDEX) VALUES(?,?,?,?,?,?)",
						UUIDGener.getUUID(), plId, property.getString("id"), property.getString("name"), property.getString("value"), i);
			}
		} finally {
			DBSql.close(conn);
		}
	}
}
