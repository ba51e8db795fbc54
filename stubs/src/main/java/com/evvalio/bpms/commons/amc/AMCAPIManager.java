/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.amc;

import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.apps.resource.AppContext;

import java.util.List;

public class AMCAPIManager {

	/** The installed apps: the stand-in keeps no per-user app rights, so each user sees them all. */
	public static List<AppContext> getVisibleInstalledApps(String user) {
		return AppsAPIManager.getInstance().getInstalledApps();
	}
}
