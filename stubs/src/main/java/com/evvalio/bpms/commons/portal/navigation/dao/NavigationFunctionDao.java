/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.dao;

import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationFunctionModel;
import com.evvalio.bpms.commons.portal.navigation.model.impl.NavigationFunctionModelImpl;
import com.evvalio.bpms.util.DBSql;

/** SYS_NAV_FUNCTION. */
public class NavigationFunctionDao {

	public static final RowMapper<NavigationFunctionModel> MAPPER = (rs, rowNum) -> new NavigationFunctionModelImpl(rs.getString("ID"),
			rs.getString("DIRECTORYID"), rs.getInt("ISACTIVITY") == 1);

	/** Writes the model's directory and activity to its row; the rows changed. */
	public int update(NavigationFunctionModel model) {
		return DBSql.update("UPDATE SYS_NAV_FUNCTION SET DIRECTORYID=?, ISACTIVITY=? WHERE ID=?", model.getDirectoryId(),
				model.isActivity() ? 1 : 0, model.getId());
	}
}
