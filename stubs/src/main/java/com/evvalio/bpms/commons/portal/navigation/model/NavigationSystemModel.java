/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.model;

/** A row of SYS_NAV_SYSTEM: a subsystem of the navigation menu. */
public interface NavigationSystemModel {

	String getId();

	String getSystemName();

	boolean isActivity();
}
