/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.ws.dao;

public class CoeWorkSpaceDaoFactory {

	public static CoeWorkSpaceDao createCoeWorkSpace() {
		return new CoeWorkSpaceDao();
	}
}
