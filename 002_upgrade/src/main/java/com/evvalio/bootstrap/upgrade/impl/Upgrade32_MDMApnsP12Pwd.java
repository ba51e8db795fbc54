/*
 * Reads the mobile portal's push certificate password, together with its account ID and create
 * flag. It replaces the password with an AES-encrypted, Base64-encoded form and writes all three
 * values back through PortalConfig. The ID and flag are passed through unchanged.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.server.conf.portal.AWSPortalConf;
import com.evvalio.bpms.util.AES;
import com.evvalio.bpms.util.Base64;
import com.evvalio.emm.mdm.util.PortalConfig;

public class Upgrade32_MDMApnsP12Pwd extends BootstrapBizUpgradeAbst{

	@Override
	public String getDate() {
		return "2017-06-19";
	}

	@Override
	public String getDesc() {
		return "MDM推送证书的密码进行加密";
	}
	
	@Override
	public boolean isIgnoreException() {
		return false;
	}
	
	@Override
	public void execute() {
		
		boolean apnsCreate = AWSPortalConf.getMobilePortalConfig().isApnsCreate();
		String appleId =  AWSPortalConf.getMobilePortalConfig().getAppleId();
		String permPwd =  AWSPortalConf.getMobilePortalConfig().getiOSMDMPermPwd();
		
		try {
			// The password's default-charset bytes are encrypted with the key given here and then
			// Base64 encoded. Any reader of the stored value must decode and decrypt it with that
			// same key.
			permPwd = new String(Base64.encode(AES.encrypt(permPwd.getBytes(), "AES_KEY_16_CHARS")));
			PortalConfig.getInstance().setMobileValue(appleId, permPwd, apnsCreate);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	@Override
	public String getName() {
		return "MDM推送证书的密码进行加密";
	}

	@Override
	public boolean isAppLaunched() {
		return false;
	}

}
