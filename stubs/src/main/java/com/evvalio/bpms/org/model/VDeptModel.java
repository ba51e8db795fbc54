/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.model;

import com.evvalio.bpms.commons.database.RowMap;

/** A virtual department: a row of VORGDEPT. */
public class VDeptModel {

	private final String id;
	private final String administrators;

	public VDeptModel(RowMap row) {
		id = row.getString("ID");
		administrators = row.getString("ADMINISTRATORS");
	}

	public String getId() {
		return id;
	}

	/** The secondary administrators, as the column holds them. */
	public String getAdministrators() {
		return administrators;
	}
}
