/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.dictionary.util;

import com.evvalio.bpms.commons.dictionary.model.DictModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Xml2DictUtil {

	/** The app's dictionaries (isDict) or table models, one for each XML file, by file name. */
	public static List<DictModel> getList(String appId, boolean isDict) {
		File[] files = XmlUtil.getDictionaryDir(appId, isDict).toFile().listFiles((d, n) -> n.endsWith(".xml"));
		List<DictModel> list = new ArrayList<>();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				DictModel dict = new DictModel();
				dict.setName(f.getName().substring(0, f.getName().length() - ".xml".length()));
				list.add(dict);
			}
		}
		return list;
	}
}
