/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.cache;

import com.evvalio.bpms.commons.portal.navigation.dao.NavigationDirectoryDao;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationDirectoryModel;
import com.evvalio.bpms.util.DBSql;

import java.util.List;

/** The directories, read from SYS_NAV_DIRECTORY on each call. */
public class NavigationDirectoryCache {

	/** The directories of that subsystem. */
	public static List<NavigationDirectoryModel> getListOfSystem(String systemId) {
		return DBSql.query("SELECT * FROM SYS_NAV_DIRECTORY WHERE SYSTEMID=?", NavigationDirectoryDao.MAPPER, systemId);
	}
}
