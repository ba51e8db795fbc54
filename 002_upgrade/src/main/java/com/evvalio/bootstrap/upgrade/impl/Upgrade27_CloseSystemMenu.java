/*
 * Switches off the navigation subsystem named 系统管理, its directory named 参数管理 and every function in
 * that directory. It does this by setting each model's activity to false and saving it through the
 * navigation DAOs. Lookups come from the navigation caches. The functions are saved first, then
 * the directory, then the subsystem, and each update that reports a changed row writes an INFO
 * audit entry. If either name is not found, nothing is changed.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.commons.portal.navigation.cache.NavigationDirectoryCache;
import com.evvalio.bpms.commons.portal.navigation.cache.NavigationFunctionCache;
import com.evvalio.bpms.commons.portal.navigation.cache.NavigationSystemCache;
import com.evvalio.bpms.commons.portal.navigation.dao.NavigationDaoFactory;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationDirectoryModel;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationFunctionModel;
import com.evvalio.bpms.commons.portal.navigation.model.NavigationSystemModel;
import com.evvalio.bpms.commons.portal.navigation.model.impl.NavigationDirectoryModelImpl;
import com.evvalio.bpms.commons.portal.navigation.model.impl.NavigationFunctionModelImpl;
import com.evvalio.bpms.commons.portal.navigation.model.impl.NavigationSystemModelImpl;
import com.evvalio.bpms.commons.security.logging.model.Level;
import com.evvalio.bpms.util.UtilString;
import com.evvalio.sdk.local.SDK;

import java.util.Iterator;
import java.util.List;

/**
 * 关闭系统管理下的基础字典菜单项
 */
public class Upgrade27_CloseSystemMenu extends BootstrapBizUpgradeAbst {

	@Override
	public String getDesc() {
		return "关闭系统管理子系统菜单";
	}

	@Override
	public String getDate() {
		return "2017-03-21";
	}

	@Override
	public String getName() {
		return "关闭系统管理子系统菜单";
	}

	@Override
	public void execute() {
		// The first subsystem whose name equals 系统管理 is taken; if none matches, the id stays
		// empty.
		Iterator<NavigationSystemModel> iterator = NavigationSystemCache
				.getCache().iterator();
		String systemMgrId = "";
		NavigationSystemModel systemModel = null;
		while (iterator.hasNext()) {
			NavigationSystemModel tmp = iterator.next();
			if (tmp.getSystemName().equals("系统管理")) {
				systemMgrId = tmp.getId();
				systemModel = tmp;
				break;
			}
		}

		NavigationDirectoryModel directoryModel = null;
		String dirId = "";
		List<NavigationDirectoryModel> listOfSystem = NavigationDirectoryCache
				.getListOfSystem(systemMgrId);
		for (NavigationDirectoryModel navigationDirectoryModel : listOfSystem) {
			// Besides the name, the directory must belong to the subsystem found above.
			if (navigationDirectoryModel.getDirectoryName().equals("参数管理")
					&& navigationDirectoryModel.getSystemId().equals(
							systemMgrId)) {
				dirId = navigationDirectoryModel.getId();
				directoryModel = navigationDirectoryModel;
				break;
			}
		}
		// Passing this check means both the directory and the subsystem models were assigned, so
		// the casts below see no null; a match whose id is empty also stops here.
		if (UtilString.isEmpty(systemMgrId) || UtilString.isEmpty(dirId)) {
			return;
		}
		// 菜单项关闭
		List<NavigationFunctionModel> listOfDirectory = NavigationFunctionCache.getListOfDirectory(dirId);
		for (NavigationFunctionModel navigationFunctionModel : listOfDirectory) {
			// The cast to the implementation class is what gives access to setActivity.
			NavigationFunctionModelImpl functionModel = (NavigationFunctionModelImpl) navigationFunctionModel;
			functionModel.setActivity(false);
			// update returns an affected-row count, and only a positive count leads to an audit
			// entry.
			int functionResult = NavigationDaoFactory.createNavigationFunction().update(functionModel);
			if (functionResult > 0) {
				SDK.getLogAPI().audit("", "升级补丁", "", "delete", "", "系统升级，关闭基础字典的导航菜单",
						"", Level.INFO);
			}
		}
		// 目录关闭
		NavigationDirectoryModelImpl directoryModelImpl = (NavigationDirectoryModelImpl) directoryModel;
		directoryModelImpl.setActivity(false);
		int directoryResult = NavigationDaoFactory.createNavigationDirectory()
				.update(directoryModelImpl);
		if (directoryResult > 0) {
			SDK.getLogAPI().audit("", "升级补丁", "", "delete", dirId,
					"系统升级，关闭名为“参数管理”的功能目录，如果部署了其他导航菜单，需要修改数据库处理", "", Level.INFO);
		}
		// 子系统关闭
		NavigationSystemModelImpl systemModelImpl = (NavigationSystemModelImpl) systemModel;
		systemModelImpl.setActivity(false);
		int systemResult = NavigationDaoFactory.createNavigationSystem()
				.update(systemModelImpl);
		if (systemResult > 0) {
			SDK.getLogAPI().audit("", "升级补丁", "", "delete", systemMgrId,
					"系统升级，关闭名为“系统管理”的子系统，如果部署了其他导航菜单，需要修改数据库处理", "", Level.INFO);
		}

	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public boolean isAppLaunched() {
		return true;
	}
}
