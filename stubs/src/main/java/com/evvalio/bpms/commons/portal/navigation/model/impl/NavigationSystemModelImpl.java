/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.model.impl;

import com.evvalio.bpms.commons.portal.navigation.model.NavigationSystemModel;

public class NavigationSystemModelImpl implements NavigationSystemModel {

	private final String id;
	private final String systemName;
	private boolean activity;

	public NavigationSystemModelImpl(String id, String systemName, boolean activity) {
		this.id = id;
		this.systemName = systemName;
		this.activity = activity;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getSystemName() {
		return systemName;
	}

	@Override
	public boolean isActivity() {
		return activity;
	}

	public void setActivity(boolean activity) {
		this.activity = activity;
	}
}
