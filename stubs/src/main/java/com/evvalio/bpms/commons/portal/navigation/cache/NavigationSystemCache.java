/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.cache;

import com.evvalio.bpms.commons.portal.navigation.dao.NavigationSystemDao;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationSystemModel;
import com.evvalio.bpms.util.DBSql;

import java.util.Iterator;

/** The subsystems, read from SYS_NAV_SYSTEM on each call. */
public class NavigationSystemCache {

	public static NavigationSystemCache getCache() {
		return new NavigationSystemCache();
	}

	public Iterator<NavigationSystemModel> iterator() {
		return DBSql.query("SELECT * FROM SYS_NAV_SYSTEM", NavigationSystemDao.MAPPER).iterator();
	}
}
