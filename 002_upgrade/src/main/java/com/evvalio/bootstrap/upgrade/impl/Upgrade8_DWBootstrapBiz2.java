/*
 * Turns off export for every hidden column in the data window models of all apps, installed apps
 * first and then uninstalled ones. For each app it reads the models from DWCache and edits each
 * data view's grid columns in place. It stores a model through the DAO only when at least one of
 * its views reported a change.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.apps.resource.AppContext;
import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.dw.design.cache.DWCache;
import com.evvalio.bpms.dw.design.dao.AWSDWDaoFactory;
import com.evvalio.bpms.dw.design.model.DWModel;
import com.evvalio.bpms.dw.design.model.awsdw.DataViewModel;
import com.evvalio.bpms.dw.design.model.awsdw.dataView.datagrid.ColumnModel;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Upgrade8_DWBootstrapBiz2 extends BootstrapBizUpgradeAbst {
	
	public String getDate() {
		return "2015-12-2";
	}

	public String getDesc() {
		return "DW升级兼容（字段导出属性更改）：隐藏字段默认不导出\"";
	}

	public void execute() {
		// 升级已安装的应用
		List<AppContext> inList = AppsAPIManager.getInstance().getInstalledApps();
		for (AppContext app : inList) {
			updateDWModelByAppId(app.getId());
		}
		// 升级没安装的应用
		List<AppContext> unInList = AppsAPIManager.getInstance().getUninstalledApps();
		for (AppContext uninstalledApp : unInList) {
			updateDWModelByAppId(uninstalledApp.getId());
		}
	}

	public String getName() {
		return "数据窗口模型升级兼容（字段导出属性更改）";
	}

	public boolean isAppLaunched() {
		return true;
	}
	
	//修改指定App的数据窗口模型
	private void updateDWModelByAppId(String appId) {
		Map<String, DWModel> modelMap = DWCache.getInstance().getListByApp(appId);
		Collection<DWModel> models = modelMap.values();
		for (DWModel model : models) {
			boolean isSave = false;
			for (DataViewModel dvm : model.getDataView()) {
				// editExport is called for every view before the flag is tested, so all views of a
				// model are edited; with two views where only the first has a hidden column, the
				// model is still stored once.
				if(editExport(dvm)){
					isSave = true;
				}
			}
			if(isSave){
				AWSDWDaoFactory.createAwsDw().store(model);	
			}
		}
	}
	/**
	 * A view without a datagrid is skipped and counts as unchanged. The result is true whenever a
	 * hidden column exists, without checking whether its export flag was already false.
	 */
	private boolean editExport(DataViewModel dvm){
		boolean isSave = false;
		if(dvm.getDatagrid()!=null){
			for (ColumnModel column : dvm.getDatagrid().getColumn()) {
				if(column.isIshidden()){
					column.setExport(false);
					isSave = true;
				}
			}
		}
		return isSave;
	}
}
