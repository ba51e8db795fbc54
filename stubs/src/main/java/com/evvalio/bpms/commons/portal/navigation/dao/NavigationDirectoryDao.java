/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.dao;

import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationDirectoryModel;
import com.evvalio.bpms.commons.portal.navigation.model.impl.NavigationDirectoryModelImpl;
import com.evvalio.bpms.util.DBSql;

/** SYS_NAV_DIRECTORY. */
public class NavigationDirectoryDao {

	public static final RowMapper<NavigationDirectoryModel> MAPPER = (rs, rowNum) -> new NavigationDirectoryModelImpl(rs.getString("ID"),
			rs.getString("DIRECTORYNAME"), rs.getString("SYSTEMID"), rs.getInt("ISACTIVITY") == 1);

	/** Writes the model's name, subsystem and activity to its row; the rows changed. */
	public int update(NavigationDirectoryModel model) {
		return DBSql.update("UPDATE SYS_NAV_DIRECTORY SET DIRECTORYNAME=?, SYSTEMID=?, ISACTIVITY=? WHERE ID=?", model.getDirectoryName(),
				model.getSystemId(), model.isActivity() ? 1 : 0, model.getId());
	}
}
