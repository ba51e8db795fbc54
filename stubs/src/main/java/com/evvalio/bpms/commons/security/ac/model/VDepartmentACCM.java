/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.security.ac.model;

/** The access modes of a virtual department as an access-control resource. */
public enum VDepartmentACCM {

	MANAGER(1), VISIT(2);

	public static final String resourceType = "platform.org.vdepartment";

	private final int type;

	VDepartmentACCM(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
