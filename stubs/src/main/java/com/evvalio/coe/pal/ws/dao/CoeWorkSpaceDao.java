/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.ws.dao;

import com.evvalio.bpms.util.DBSql;
import com.evvalio.coe.pal.ws.model.CoeWorkSpaceModel;

import java.util.List;

/** SYS_COE_WORKSPACE. */
public class CoeWorkSpaceDao {

	/** Every workspace, in one list. */
	public List<CoeWorkSpaceModel> getCoeWorkSpaceModelRecodesNoPage() {
		return DBSql.query("SELECT ID FROM SYS_COE_WORKSPACE", (rs, rowNum) -> new CoeWorkSpaceModel(rs.getString("ID")));
	}
}
