/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.model;

import com.evvalio.bpms.commons.database.RowMap;

/** A company: a row of ORGCOMPANY. */
public class CompanyModel {

	private final String id;

	public CompanyModel(RowMap row) {
		id = row.getString("ID");
	}

	public String getId() {
		return id;
	}
}
