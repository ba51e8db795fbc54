/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.dao;

public class NavigationDaoFactory {

	public static NavigationSystemDao createNavigationSystem() {
		return new NavigationSystemDao();
	}

	public static NavigationDirectoryDao createNavigationDirectory() {
		return new NavigationDirectoryDao();
	}

	public static NavigationFunctionDao createNavigationFunction() {
		return new NavigationFunctionDao();
	}
}
