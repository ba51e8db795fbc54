/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.server.conf;

import java.io.File;
import java.nio.file.Paths;

/** Paths in the server home (the working directory at class init). */
public class ConfigConst {

	/** conf/tpl/, the templates, ending with a separator. */
	public static final String DIR_TPL = Paths.get(System.getProperty("user.dir"), "conf", "tpl") + File.separator;

	/** conf/aws-portal.xml, the portal settings. */
	public static final String FILE_CONF_PORTAL = Paths.get(System.getProperty("user.dir"), "conf", "aws-portal.xml").toString();
}
