/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.design.dao;

import com.evvalio.apps.resource.AppModelFiles;
import com.evvalio.bpms.dw.design.model.DWModel;

/** Writes data-window models back to &lt;app folder&gt;/dw/&lt;id&gt;.json. */
public class AWSDWDao {

	public void store(DWModel model) {
		AppModelFiles.write(model.getAppId(), DWModel.KIND, model.getId(), model);
	}

	/** The same write as store: the stand-in keeps no cache or history to spare. */
	public void store2(DWModel model) {
		store(model);
	}
}
