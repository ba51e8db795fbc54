/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.cache;

import com.evvalio.bpms.commons.portal.navigation.dao.NavigationFunctionDao;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationFunctionModel;
import com.evvalio.bpms.util.DBSql;

import java.util.List;

/** The menu items, read from SYS_NAV_FUNCTION on each call. */
public class NavigationFunctionCache {

	/** The menu items of that directory. */
	public static List<NavigationFunctionModel> getListOfDirectory(String directoryId) {
		return DBSql.query("SELECT * FROM SYS_NAV_FUNCTION WHERE DIRECTORYID=?", NavigationFunctionDao.MAPPER, directoryId);
	}
}
