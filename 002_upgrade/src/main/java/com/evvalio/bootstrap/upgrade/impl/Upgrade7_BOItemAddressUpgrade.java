/*
 * Walks the installed apps and then the uninstalled apps, passing each app id to
 * updateBOItemModelByAppId. That method loads the app's BO items from BOCache. For items using the
 * AWSUI.Address component, it upper-cases the deptSourceField and sourceField values in their JSON
 * component setting and stores each changed item through the BO item DAO.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.apps.resource.AppContext;
import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.bo.design.cache.BOCache;
import com.evvalio.bpms.bo.design.dao.BODaoFactory;
import com.evvalio.bpms.bo.design.model.BOItemModel;
import com.evvalio.bpms.util.UtilString;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 
 * BO表模型字段UI组件“地址簿”属性升级：将配置中的来源字段名转为大写
 *
 */
public class Upgrade7_BOItemAddressUpgrade extends BootstrapBizUpgradeAbst
{

	@Override
	public String getDate()
	{
		return "2015-11-13";
	}

	@Override
	public String getDesc()
	{
		return "BO表模型字段UI组件“地址簿”属性升级";
	}

	@Override
	public void execute()
	{
		List<AppContext> inList = AppsAPIManager.getInstance().getInstalledApps();//已安装的应用
		for(AppContext inApp:inList)
		{
			updateBOItemModelByAppId(inApp.getId());
		}
		
		List<AppContext> unInList = AppsAPIManager.getInstance().getUninstalledApps();//未安装的应用
		for(AppContext unInApp:unInList)
		{
			updateBOItemModelByAppId(unInApp.getId());
		}
	}

	@Override
	public String getName()
	{
		return "BO表模型字段UI组件“地址簿”属性升级";
	}

	@Override
	public boolean isAppLaunched()
	{
		return true;
	}
	
	//取应用下所有BoItem，将地址簿组件配置中的来源字段名转为大写后保存
	private void updateBOItemModelByAppId(String appId)
	{
		// Items come from the cache, not a direct table read, and the map's values are iterated.
		Map<String,BOItemModel> boitemMap =  BOCache.getInstance().getAllBOItemListByApp(appId);
	    Collection<BOItemModel> list = boitemMap.values();
	    
	     for(BOItemModel boItem:list)
	     {
	    	 if(boItem.getComponentId().equals("AWSUI.Address"))
	    	 {
	    		 String setting = boItem.getComponentSetting();
	    		 // The whole setting string is parsed, so keys other than the two source fields
	    		 // are written back along with them.
	    		 JSONObject object = JSONObject.fromObject(setting);
	    		 
	    		 if(object.containsKey("deptSourceField")){ //部门来源字段
	    			 
		    		 String deptSourceField = object.optString("deptSourceField");
		    		 // An empty or missing value is skipped, so no store happens for that key.
		    		 if(!UtilString.isEmpty(deptSourceField)){
		    			 deptSourceField = deptSourceField.toUpperCase();

			    		 object.put("deptSourceField", deptSourceField);
			    		 
			    		 // The object accumulates both edits, so an item with both keys is stored
			    		 // twice. For example,
			    		 // {"deptSourceField":"dept_id","sourceField":"user_id"} is first stored
			    		 // as DEPT_ID with user_id unchanged. It is then stored again with both
			    		 // values as DEPT_ID and USER_ID.
			    		 boItem.setComponentSetting(object.toString());
			    		 
			    		 BODaoFactory.createBOItem().storeModel(boItem);
		    		 }
	    		 }

	    		 if(object.containsKey("sourceField")){ //来源字段
		    		 String sourceField = object.optString("sourceField");
		    		 if(!UtilString.isEmpty(sourceField)){
		    			 sourceField = sourceField.toUpperCase();
		    			 
		    			 object.put("sourceField", sourceField);
		    			 
		    			 boItem.setComponentSetting(object.toString());
		    			 
		    			 BODaoFactory.createBOItem().storeModel(boItem);
		    		 }
	    		 }
	    	 }
	     }
	}

}
