/*
 * Rewrites the after-load event script of each data-view model so that it holds only the function
 * body instead of a whole function. execute walks installed apps first and then uninstalled apps,
 * and loads each app's data-window models from DWCache. updateDWModelByAppId passes every data
 * view of a model to editAfterFuntion and stores the model only when at least one view changed.
 * editAfterFuntion unescapes the stored script, extracts the body through DVScript, and writes the
 * body back escaped.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.apps.resource.AppContext;
import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.dw.design.cache.DWCache;
import com.evvalio.bpms.dw.design.dao.AWSDWDaoFactory;
import com.evvalio.bpms.dw.design.model.DWModel;
import com.evvalio.bpms.dw.design.model.awsdw.DataViewModel;
import com.evvalio.bpms.dw.exec.component.DVScript;
import com.evvalio.bpms.util.JavascriptEscape;
import com.evvalio.bpms.util.UtilString;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Upgrade4_DWBootstrapBiz extends BootstrapBizUpgradeAbst
{

	/**
	 * 完成日期
	 */
	@Override
	public String getDate()
	{
		return "2015-10-22";
	}

	/**
	 * 描述
	 */
	@Override
	public String getDesc()
	{
		return "DW升级兼容（业务属性更改）：对加载事件去掉\"function (){ }\"";
	}

	/**
	 * 更新策略
	 */
	@Override
	public void execute()
	{
		List<AppContext> inList = AppsAPIManager.getInstance().getInstalledApps();
		for (AppContext app : inList)
		{
			updateDWModelByAppId(app.getId());
		}

		List<AppContext> unInList = AppsAPIManager.getInstance().getUninstalledApps();
		for (AppContext app : unInList)
		{
			updateDWModelByAppId(app.getId());
		}
	}

	/**
	 * 名称
	 */
	@Override
	public String getName()
	{
		return "数据窗口模型升级兼容（业务属性更改）";
	}

	/**
	 * 更新DWModel
	 * 
	 * @param appId
	 */
	private void updateDWModelByAppId(String appId)
	{
		Map<String, DWModel> modelMap = DWCache.getInstance().getListByApp(appId);
		Collection<DWModel> models = modelMap.values();
		for (DWModel dm : models)
		{
			boolean isSave = false;
			// Every view is visited even after one has changed, so all of a model's scripts are
			// rewritten before its single store.
			for (DataViewModel dvm : dm.getDataView())
			{
				if (editAfterFuntion(dvm))
				{
					isSave = true;
				}
			}
			// Models with no changed view are not written back, so re-running only stores models
			// whose scripts still yield a non-empty body.
			if (isSave)
			{
				AWSDWDaoFactory.createAwsDw().store(dm);
			}
		}
	}

	/**
	 * 更新AfterLoadEvent信息
	 * 
	 * @param dvm
	 */
	private boolean editAfterFuntion(DataViewModel dvm)
	{

		boolean isSave = false;
		// Both the script and its call name must be non-empty; a view that has a script but no
		// call name is left untouched.
		if (!UtilString.isEmpty(dvm.getAfterLoadEventScript()) && !UtilString.isEmpty(dvm.getAfterLoadEventCall()))
		{
			DVScript dvs = new DVScript(JavascriptEscape.unescape(dvm.getAfterLoadEventScript()));
			String bodyStr = dvs.getFunctionBody();
			// When DVScript yields an empty body, the script is kept as it was and the view does
			// not count as modified.
			if (!UtilString.isEmpty(bodyStr))
			{
				dvm.setAfterLoadEventScript(JavascriptEscape.escape(bodyStr));
				isSave = true;
			}

		}
		return isSave;
	}

	@Override
	public boolean isAppLaunched()
	{
		return true;
	}
}
