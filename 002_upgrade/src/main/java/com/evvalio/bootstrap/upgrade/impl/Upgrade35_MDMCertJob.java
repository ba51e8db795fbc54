/*
 * Creates the push-certificate expiry check job when certificate information is found. A web
 * object built with null is asked for its P12 info with a null argument. Only a non-null result
 * leads to CertExpireUtil.createExpireJob. isAppLaunched returns true.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.emm.mdm.job.CertExpireUtil;
import com.evvalio.emm.mdm.web.AppleCertificateWeb;
import com.alibaba.fastjson.JSONObject;

public class Upgrade35_MDMCertJob extends BootstrapBizUpgradeAbst{

	@Override
	public String getDate() {
		return "2017-07-21";
	}

	@Override
	public String getDesc() {
		return "申请MDM推送证书后,每天进行过期检测";
	}
	
	@Override
	public boolean isIgnoreException() {
		return false;
	}
	
	@Override
	public void execute() {
		JSONObject json= new AppleCertificateWeb(null).getP12Info(null);
		// A null result means no certificate info is available, so no job is created.
		if(json!=null){
			CertExpireUtil.createExpireJob();
		}
	}

	@Override
	public String getName() {
		return "MDM推送证书过期检测";
	}

	@Override
	public boolean isAppLaunched() {
		return true;
	}

}
