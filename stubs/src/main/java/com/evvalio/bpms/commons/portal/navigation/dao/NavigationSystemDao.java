/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.dao;

import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationSystemModel;
import com.evvalio.bpms.commons.portal.navigation.model.impl.NavigationSystemModelImpl;
import com.evvalio.bpms.util.DBSql;

/** SYS_NAV_SYSTEM. */
public class NavigationSystemDao {

	public static final RowMapper<NavigationSystemModel> MAPPER = (rs, rowNum) -> new NavigationSystemModelImpl(rs.getString("ID"),
			rs.getString("SYSTEMNAME"), rs.getInt("ISACTIVITY") == 1);

	/** Writes the model's name and activity to its row; the rows changed. */
	public int update(NavigationSystemModel model) {
		return DBSql.update("UPDATE SYS_NAV_SYSTEM SET SYSTEMNAME=?, ISACTIVITY=? WHERE ID=?", model.getSystemName(),
				model.isActivity() ? 1 : 0, model.getId());
	}
}
