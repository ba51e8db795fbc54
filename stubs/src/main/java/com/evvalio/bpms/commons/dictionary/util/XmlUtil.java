/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.dictionary.util;

import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.apps.resource.AppContext;
import com.evvalio.exception.AWSException;

import java.nio.file.Path;

/** Dictionaries are &lt;app folder&gt;/dict/&lt;name&gt;.xml, table models &lt;app folder&gt;/dict/table/&lt;name&gt;.xml. */
public class XmlUtil {

	public static Path getDictionaryDir(String appId, boolean isDict) {
		AppContext app = AppsAPIManager.getInstance().getAppContext(appId);
		if (app == null) {
			throw new AWSException("No app " + appId);
		}
		Path dir = app.getPath().resolve("dict");
		return isDict ? dir : dir.resolve("table");
	}

	public static String getDictionaryFile(String appId, String name, boolean isDict) {
		return getDictionaryDir(appId, isDict).resolve(name + ".xml").toString();
	}
}
