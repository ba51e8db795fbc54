/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.org.model.UserMapModel;

import java.util.Iterator;

/** The user maps (further posts of users), read from ORGUSERMAP on each call. */
public class UserMapCache {

	private static final UserMapCache CACHE = new UserMapCache();

	public static UserMapCache getCache() {
		return CACHE;
	}

	/** Every user map. */
	public Iterator<UserMapModel> iterator() {
		return OrgRows.list(UserMapModel::new, "SELECT DEPARTMENTID,ROLEID FROM ORGUSERMAP ORDER BY ID").iterator();
	}
}
