/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.model;

/** A row of SYS_NAV_DIRECTORY: a directory of a subsystem. */
public interface NavigationDirectoryModel {

	String getId();

	String getDirectoryName();

	String getSystemId();

	boolean isActivity();
}
