/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.dao;

public class BODaoFactory {

	public static BOItemDao createBOItem() {
		return new BOItemDao();
	}

	public static BOIndexDao createBOIndex() {
		return new BOIndexDao();
	}
}
