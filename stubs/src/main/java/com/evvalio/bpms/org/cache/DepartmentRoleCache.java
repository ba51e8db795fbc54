/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

/** The department roles: ORGDEPARTMENTROLE. */
public class DepartmentRoleCache {

	private static final DepartmentRoleCache CACHE = new DepartmentRoleCache();

	public static DepartmentRoleCache getCache() {
		return CACHE;
	}

	/** Nothing to do: the org stand-ins read their tables on each call, so no copy is held. */
	public void reload() {
	}
}
