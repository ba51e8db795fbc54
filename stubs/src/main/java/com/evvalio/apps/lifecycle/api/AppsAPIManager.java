/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.apps.lifecycle.api;

import com.evvalio.apps.resource.AppContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The apps of the server home: the folders under apps/install and apps/uninstall, read on each call. */
public class AppsAPIManager {

	private static final AppsAPIManager INSTANCE = new AppsAPIManager();

	public static AppsAPIManager getInstance() {
		return INSTANCE;
	}

	public List<AppContext> getInstalledApps() {
		return list("install");
	}

	public List<AppContext> getUninstalledApps() {
		return list("uninstall");
	}

	/** The app of that id, installed or else uninstalled, or null when there is none. */
	public AppContext getAppContext(String appId) {
		for (String state : new String[] { "install", "uninstall" }) {
			Path dir = Paths.get(System.getProperty("user.dir"), "apps", state, appId);
			if (Files.isDirectory(dir)) {
				return new AppContext(dir);
			}
		}
		return null;
	}

	private static List<AppContext> list(String state) {
		File[] dirs = Paths.get(System.getProperty("user.dir"), "apps", state).toFile().listFiles(File::isDirectory);
		List<AppContext> apps = new ArrayList<>();
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File dir : dirs) {
				apps.add(new AppContext(dir.toPath()));
			}
		}
		return apps;
	}
}
