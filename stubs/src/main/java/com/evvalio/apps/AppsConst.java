/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.apps;

import java.io.File;
import java.nio.file.Paths;

public class AppsConst {

	/** apps/ of the server home (the working directory at class init), ending with a separator. */
	public static final String APPS_ROOT = Paths.get(System.getProperty("user.dir"), "apps") + File.separator;
}
