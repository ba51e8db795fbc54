/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.model.impl;

import com.evvalio.bpms.commons.portal.navigation.model.NavigationFunctionModel;

public class NavigationFunctionModelImpl implements NavigationFunctionModel {

	private final String id;
	private final String directoryId;
	private boolean activity;

	public NavigationFunctionModelImpl(String id, String directoryId, boolean activity) {
		this.id = id;
		this.directoryId = directoryId;
		this.activity = activity;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getDirectoryId() {
		return directoryId;
	}

	@Override
	public boolean isActivity() {
		return activity;
	}

	public void setActivity(boolean activity) {
		this.activity = activity;
	}
}
