/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.model;

import com.evvalio.bpms.commons.database.RowMap;

/** A virtual company: a row of VORGCOMPANY. */
public class VUnitModel {

	private final String id;
	private final int orderIndex;

	public VUnitModel(RowMap row) {
		id = row.getString("ID");
		orderIndex = ((Number) row.get("ORDERINDEX")).intValue();
	}

	public String getId() {
		return id;
	}

	public int getOrderIndex() {
		return orderIndex;
	}
}
