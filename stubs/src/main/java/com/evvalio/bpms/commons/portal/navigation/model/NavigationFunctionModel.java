/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.model;

/** A row of SYS_NAV_FUNCTION: a menu item of a directory. */
public interface NavigationFunctionModel {

	String getId();

	String getDirectoryId();

	boolean isActivity();
}
