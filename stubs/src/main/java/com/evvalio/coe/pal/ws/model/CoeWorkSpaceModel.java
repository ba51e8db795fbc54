/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.ws.model;

/** A CoE workspace: a row of SYS_COE_WORKSPACE. */
public class CoeWorkSpaceModel {

	private final String uuid;

	public CoeWorkSpaceModel(String uuid) {
		this.uuid = uuid;
	}

	public String getUUId() {
		return uuid;
	}
}
