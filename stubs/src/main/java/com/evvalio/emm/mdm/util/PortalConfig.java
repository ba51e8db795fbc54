/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.emm.mdm.util;

import com.evvalio.bpms.server.conf.ConfigConst;
import com.evvalio.bpms.server.conf.portal.AWSPortalConf;
import com.evvalio.bpms.server.conf.portal.PortalXML;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.Element;

/** Writes the MDM's mobile settings into conf/aws-portal.xml (see AWSPortalConf). */
public class PortalConfig {

	private static final PortalConfig INSTANCE = new PortalConfig();

	public static PortalConfig getInstance() {
		return INSTANCE;
	}

	/** Stores the Apple ID, the MDM perm password and the APNS-create flag; a null value removes its attribute. */
	public void setMobileValue(String appleId, String iOSMDMPermPwd, boolean apnsCreate) {
		Document doc = AWSPortalConf.read();
		Element mobile = AWSPortalConf.mobileElement(doc);
		mobile.addAttribute("appleId", appleId);
		mobile.addAttribute("iOSMDMPermPwd", iOSMDMPermPwd);
		mobile.addAttribute("apnsCreate", String.valueOf(apnsCreate));
		PortalXML.getInstance().saveXML(doc, new File(ConfigConst.FILE_CONF_PORTAL));
	}
}
