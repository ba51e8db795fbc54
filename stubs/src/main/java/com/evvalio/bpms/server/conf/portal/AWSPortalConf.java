/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.server.conf.portal;

import com.evvalio.bpms.server.conf.ConfigConst;
import com.evvalio.exception.AWSException;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * The portal settings of conf/aws-portal.xml, read on each call. The mobile settings are the attributes
 * of the root's &lt;mobile&gt; element: appleId, apnsCreate (true/false) and iOSMDMPermPwd.
 */
public class AWSPortalConf {

	/** The root's mobile element, added where missing (for the caller to save). */
	public static Element mobileElement(Document doc) {
		Element mobile = doc.getRootElement().element("mobile");
		return mobile != null ? mobile : doc.getRootElement().addElement("mobile");
	}

	public static Document read() {
		try {
			return new SAXReader().read(new File(ConfigConst.FILE_CONF_PORTAL));
		} catch (DocumentException e) {
			throw new AWSException(ConfigConst.FILE_CONF_PORTAL + " cannot be read", e);
		}
	}

	public static MobilePortalConfig getMobilePortalConfig() {
		return new MobilePortalConfig(mobileElement(read()));
	}

	/** The mobile settings as read; null where an attribute is missing (apnsCreate: false). */
	public static class MobilePortalConfig {

		private final boolean apnsCreate;
		private final String appleId;
		private final String iOSMDMPermPwd;

		MobilePortalConfig(Element mobile) {
			apnsCreate = Boolean.parseBoolean(mobile.attributeValue("apnsCreate"));
			appleId = mobile.attributeValue("appleId");
			iOSMDMPermPwd = mobile.attributeValue("iOSMDMPermPwd");
		}

		public boolean isApnsCreate() {
			return apnsCreate;
		}

		public String getAppleId() {
			return appleId;
		}

		public String getiOSMDMPermPwd() {
			return iOSMDMPermPwd;
		}
	}
}
