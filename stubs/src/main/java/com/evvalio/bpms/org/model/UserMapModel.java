/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.model;

import com.evvalio.bpms.commons.database.RowMap;

/** A user's further post in a department and role: a row of ORGUSERMAP. */
public class UserMapModel {

	private final String departmentId;
	private final String roleId;

	public UserMapModel(RowMap row) {
		departmentId = row.getString("DEPARTMENTID");
		roleId = row.getString("ROLEID");
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getRoleId() {
		return roleId;
	}
}
