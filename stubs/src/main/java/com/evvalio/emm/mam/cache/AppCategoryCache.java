/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.emm.mam.cache;

import com.evvalio.bpms.util.DBSql;
import com.evvalio.emm.mam.dao.AppCategoryDao;
import com.evvalio.emm.mam.model.AppCategoryModel;

import java.util.List;

/** The mobile apps' categories, read from MAM_APP_CATEGORY on each call. */
public class AppCategoryCache {

	/** The app's category, or null when it has none. */
	public static AppCategoryModel getModel(String appId) {
		AppCategoryDao dao = new AppCategoryDao();
		List<AppCategoryModel> list = DBSql.query("SELECT * FROM " + dao.entityName() + " WHERE APPID=?", dao.rowMapper(), appId);
		return list.isEmpty() ? null : list.get(0);
	}
}
