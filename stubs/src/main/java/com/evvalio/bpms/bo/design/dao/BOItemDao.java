/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.dao;

import com.evvalio.apps.resource.AppModelFiles;
import com.evvalio.bpms.bo.design.model.BOItemModel;

/** Writes BO items back to &lt;app folder&gt;/boitem/&lt;id&gt;.json. */
public class BOItemDao {

	public void storeModel(BOItemModel item) {
		AppModelFiles.write(item.getAppId(), BOItemModel.KIND, item.getId(), item);
	}
}
