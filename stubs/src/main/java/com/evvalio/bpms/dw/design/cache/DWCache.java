/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.design.cache;

import com.evvalio.apps.resource.AppModelFiles;
import com.evvalio.bpms.dw.design.model.DWModel;

import java.util.LinkedHashMap;
import java.util.Map;

/** Data-window models: &lt;app folder&gt;/dw/&lt;id&gt;.json, read on each call. */
public class DWCache {

	private static final DWCache INSTANCE = new DWCache();

	public static DWCache getInstance() {
		return INSTANCE;
	}

	/** The app's models by id. */
	public Map<String, DWModel> getListByApp(String appId) {
		Map<String, DWModel> map = new LinkedHashMap<>();
		for (DWModel model : AppModelFiles.read(appId, DWModel.KIND, DWModel.class)) {
			map.put(model.getId(), model);
		}
		return map;
	}
}
