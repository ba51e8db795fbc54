/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.cache;

import com.evvalio.apps.resource.AppModelFiles;
import com.evvalio.bpms.bo.design.model.BOItemModel;

import java.util.LinkedHashMap;
import java.util.Map;

/** BO items (the fields of the app's BO tables): &lt;app folder&gt;/boitem/&lt;id&gt;.json, read on each call. */
public class BOCache {

	private static final BOCache INSTANCE = new BOCache();

	public static BOCache getInstance() {
		return INSTANCE;
	}

	/** The app's BO items by id. */
	public Map<String, BOItemModel> getAllBOItemListByApp(String appId) {
		Map<String, BOItemModel> map = new LinkedHashMap<>();
		for (BOItemModel item : AppModelFiles.read(appId, BOItemModel.KIND, BOItemModel.class)) {
			map.put(item.getId(), item);
		}
		return map;
	}
}
