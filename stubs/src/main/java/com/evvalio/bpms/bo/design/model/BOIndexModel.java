/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.model;

/** An index of a BO's table. */
public class BOIndexModel {

	private String name;
	private String boItems;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The indexed columns in order, comma-separated. */
	public String getBoItems() {
		return boItems;
	}

	public void setBoItems(String boItems) {
		this.boItems = boItems;
	}
}
