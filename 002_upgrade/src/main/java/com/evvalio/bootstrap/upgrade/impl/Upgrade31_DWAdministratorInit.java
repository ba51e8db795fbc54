/*
 * For every installed app, updates each data-window model from a process definition in its process
 * group. The model receives that definition's process administrator, and an empty category name is
 * filled from the same definition. Each changed model is then stored. Models of DW type 2 and
 * models whose group has no definitions are left unchanged. isAppLaunched returns true because the
 * app, DW and process-definition caches are read.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.apps.resource.AppContext;
import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.bpmn.engine.cache.ProcessDefCache;
import com.evvalio.bpms.bpmn.engine.model.def.ProcessDefinition;
import com.evvalio.bpms.dw.design.cache.DWCache;
import com.evvalio.bpms.dw.design.dao.AWSDWDaoFactory;
import com.evvalio.bpms.dw.design.model.DWModel;
import com.evvalio.bpms.util.UtilString;

import java.util.List;
import java.util.Map;

public class Upgrade31_DWAdministratorInit extends BootstrapBizUpgradeAbst{

	@Override
	public String getDate() {
		return "2017-06-09";
	}

	@Override
	public String getDesc() {
		return "DW升级兼容（业务属性更改）： 把模型管理员从DW中独立出来，顺便校准一下旧数据模型分类\"";
	}

	@Override
	public void execute() {
		
		List<AppContext> apps =AppsAPIManager.getInstance().getInstalledApps();
		for(AppContext appContext : apps){		
			// Each model is keyed in the map returned for the app ID, and only the values are
			// used.
			Map<String,DWModel> map = DWCache.getInstance().getListByApp(appContext.getId());				
			for(String key : map.keySet()){
				DWModel model = map.get(key);
				// Only models whose DW type is not 2 are updated.
				if(model.getDwType()!=2){
					List<ProcessDefinition> processDefList = ProcessDefCache.getInstance().getListOfGroupId(appContext.getId(), model.getProcessGroupId());
					if(processDefList!=null && processDefList.size()>0){
						// The list is sorted by creation time before element 0 is taken, so the
						// chosen definition does not depend on cache order.
						ProcessDefCache.getInstance().sortByCreateTime(processDefList);
						ProcessDefinition processDef=processDefList.get(0);
						model.setProcessAdministrator(processDef.getProcessAdministrator());
						// An existing category name is kept, and only an empty one is filled from
						// the definition.
						if(UtilString.isEmpty(model.getCategoryName())){
							model.setCategoryName(processDef.getCategoryName());
						}
						// store2 persists the model once after both fields are set.
						AWSDWDaoFactory.createAwsDw().store2(model);
					}
				}
			}
		}
	}

	@Override
	public String getName() {
		return "数据窗口模型升级兼容（业务属性更改）";
	}

	@Override
	public boolean isAppLaunched() {
		return true;
	}

}
