/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.design.dao;

public class AWSDWDaoFactory {

	public static AWSDWDao createAwsDw() {
		return new AWSDWDao();
	}
}
