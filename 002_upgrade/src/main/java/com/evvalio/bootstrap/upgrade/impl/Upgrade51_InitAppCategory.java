/*
 * Seeds a default category for a fixed list of mobile app ids, writing at most one record per id.
 * execute creates one AppCategoryDao and hands it to insertCategory for each id. insertCategory
 * checks AppCategoryCache first and inserts only ids that have no category there. As a result, a
 * category already set for an app is left unchanged, and a re-run adds nothing for ids the cache
 * already holds. Most ids come in android/ios pairs that share one category; the last id gets a
 * different category.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.emm.mam.cache.AppCategoryCache;
import com.evvalio.emm.mam.dao.AppCategoryDao;
import com.evvalio.emm.mam.model.AppCategoryModel;

public class Upgrade51_InitAppCategory extends BootstrapBizUpgradeAbst
{

	@Override
	public String getDate()
	{
		return "2017-11-21";
	}

	@Override
	public String getDesc()
	{
		return "设置移动应用默认类型";
	}

	@Override
	public boolean isIgnoreException()
	{
		return false;
	}

	@Override
	public void execute()
	{
		// One DAO instance is shared by every insert below.
		AppCategoryDao dao = new AppCategoryDao();
		insertCategory(dao, "com.evvalio.apps.processcenter.android", "办公");
		insertCategory(dao, "com.evvalio.apps.processcenter.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.vote.ios", "办公");
		insertCategory(dao, "com.evvalio.apps.vote.android", "办公");

		insertCategory(dao, "com.evvalio.apps.calendar.android", "办公");
		insertCategory(dao, "com.evvalio.apps.calendar.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.hr.payroll.query.android", "办公");
		insertCategory(dao, "com.evvalio.apps.hr.payroll.query.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.meetingmanager.ios", "办公");
		insertCategory(dao, "com.evvalio.apps.meetingmanager.android", "办公");

		insertCategory(dao, "com.evvalio.apps.notepad.android", "办公");
		insertCategory(dao, "com.evvalio.apps.notepad.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.mydriver.ios", "办公");
		insertCategory(dao, "com.evvalio.apps.mydriver.android", "办公");

		insertCategory(dao, "com.evvalio.apps.intelligence.ios", "办公");
		insertCategory(dao, "com.evvalio.apps.intelligence.android", "办公");

		insertCategory(dao, "com.evvalio.apps.taskmgt.android", "办公");
		insertCategory(dao, "com.evvalio.apps.taskmgt.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.network.ios", "办公");
		insertCategory(dao, "com.evvalio.apps.network.android", "办公");

		insertCategory(dao, "com.evvalio.apps.gotomeeting.android", "办公");
		insertCategory(dao, "com.evvalio.apps.gotomeeting.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.profile.android", "办公");
		insertCategory(dao, "com.evvalio.apps.profile.ios", "办公");

		insertCategory(dao, "com.evvalio.apps.cms.mobile", "办公");

		insertCategory(dao, "com.crmpaas.apps.mobile", "业务");
	}

	private void insertCategory(AppCategoryDao dao, String appId, String type)
	{
		AppCategoryModel categoryModel = AppCategoryCache.getModel(appId);
		// Only the cache decides whether to insert. The new model is written through the DAO and
		// is not put into the cache here.
		if (categoryModel == null)
		{
			categoryModel = new AppCategoryModel();
			categoryModel.setAppId(appId);
			categoryModel.setCategory(type);

			dao.insert(categoryModel);
		}
	}

	@Override
	public String getName()
	{
		return "设置移动应用默认类型";
	}

	@Override
	public boolean isAppLaunched()
	{
		return true;
	}

}
