/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.repository.cache;

import com.evvalio.bpms.util.DBSql;
import com.evvalio.coe.pal.repository.model.PALRepositoryModel;

import java.util.Iterator;

/** The PAL models, read from SYS_COE_PAL_REPOSITORY on each call. */
public class PALRepositoryCache {

	public static PALRepositoryCache getCache() {
		return new PALRepositoryCache();
	}

	/** The models of that workspace. */
	public static Iterator<PALRepositoryModel> getByWsId(String wsId) {
		return DBSql.query("SELECT ID, ISPUBLISH FROM SYS_COE_PAL_REPOSITORY WHERE WSID=?",
				(rs, rowNum) -> new PALRepositoryModel(rs.getString("ID"), rs.getInt("ISPUBLISH") == 1), wsId).iterator();
	}

	/** Nothing is held between calls, so there is nothing to read again. */
	public void reload() {
	}
}
