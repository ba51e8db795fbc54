/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.portal.navigation.model.impl;

import com.evvalio.bpms.commons.portal.navigation.model.NavigationDirectoryModel;

public class NavigationDirectoryModelImpl implements NavigationDirectoryModel {

	private final String id;
	private final String directoryName;
	private final String systemId;
	private boolean activity;

	public NavigationDirectoryModelImpl(String id, String directoryName, String systemId, boolean activity) {
		this.id = id;
		this.directoryName = directoryName;
		this.systemId = systemId;
		this.activity = activity;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getDirectoryName() {
		return directoryName;
	}

	@Override
	public String getSystemId() {
		return systemId;
	}

	@Override
	public boolean isActivity() {
		return activity;
	}

	public void setActivity(boolean activity) {
		this.activity = activity;
	}
}
