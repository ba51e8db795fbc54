/*
 * Copies the CoE organisation-model Excel import template from ./conf/tpl into the document center
 * folder under the dc.path setting. It acts only when the source file exists and creates the
 * target folders when they are missing. It never overwrites a target file that is already present,
 * so a repeated run changes nothing.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.server.conf.server.AWSServerConf;
import com.evvalio.bpms.util.UtilFile;

public class Upgrade2_CoEDoccenter extends BootstrapBizUpgradeAbst{

	@Override
	public String getDesc() {
		return "CoE中的组织模型导入功能需要一个Excel模板，升级时在doccenter中增加该文件";
	}

	@Override
	public String getDate() {
		return "2015-09-25";
	}

	@Override
	public String getName() {
		return "CoE中增加组织模型导入功能";
	}
	public void execute(){
		String tplPath="./conf/tpl/CoE_ORG model import template.xls";
		UtilFile tplFile=new UtilFile(tplPath);
		if(tplFile.exists()){
			String docPath=AWSServerConf.getProperty("dc.path");
			UtilFile docDir=new UtilFile(docPath+"/_bpm.coe/template/import/org");
			// mkdirs also creates the intermediate folders between dc.path and the org folder.
			if(!docDir.exists() || !docDir.isDirectory())
				docDir.mkdirs();
			UtilFile docFile=new UtilFile(docPath+"/_bpm.coe/template/import/org/ORG model import template.xls");
			if(!docFile.exists()){
				try {
					// A copy failure is printed and swallowed, so execute still returns normally.
					UtilFile.copyFile(tplFile, docFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean isAppLaunched() {
		return false;
	}
}
