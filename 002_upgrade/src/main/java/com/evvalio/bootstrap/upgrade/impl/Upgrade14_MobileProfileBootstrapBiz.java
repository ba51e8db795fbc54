/*
 * Migrates mobile app descriptors on disk for every app directory under APPS_ROOT's install and
 * uninstall trees. For each app that has mobile/android or mobile/ios, execute calls
 * updateAppsInDir, which hands the platform's mobile-profile.xml to updateByFile. updateByFile
 * rebuilds a new profile in the parent mobile directory from a template and the values it reads.
 * updateAppsInDir then moves the zip, ipa and apk packages up into that mobile directory. Failures
 * of a single profile or a single move are printed to stderr and do not stop the run.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.apps.AppsConst;
import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.server.conf.ConfigConst;
import com.evvalio.bpms.util.UtilFile;
import com.evvalio.emm.mam.apps.ProfileXML;
import com.evvalio.exception.AppContainerException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Upgrade14_MobileProfileBootstrapBiz extends BootstrapBizUpgradeAbst {

	@Override
	public String getDate() {
		return "2016-07-14";
	}

	@Override
	public String getDesc() {
		return "移动应用描述文件升级，支持H5应用";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void execute() {
		// Both trees get the same treatment, install first; a tree that does not exist is skipped
		// by the isDirectory check.
		File installDir = new File(AppsConst.APPS_ROOT + "install");
		updateAppsInDir(installDir);
		File uninstallDir = new File(AppsConst.APPS_ROOT + "uninstall");
		updateAppsInDir(uninstallDir);
	}

	private void updateAppsInDir(File appsDir) {
		// listFiles returns null if the directory does not exist: there are no apps to update.
		if (!appsDir.isDirectory()) {
			return;
		}
		// Each entry is treated as an app directory; a plain file yields no existing mobile
		// subpaths and is passed over.
		for (File appDir : appsDir.listFiles()) {
			File androidDir = new File(appDir, "mobile/android");
			File iOSDir = new File(appDir, "mobile/ios");
			File mobileDir = new File(appDir, "mobile");
			File packageDir = null;
			if (androidDir.exists()) {
				packageDir = androidDir;
			}
			// When both platform directories exist, iOS wins because its check runs second, so
			// only one platform is migrated per app.
			if (iOSDir.exists()) {
				packageDir = iOSDir;
			}
			if (packageDir != null) {
				File mobileFile = new File(packageDir, "mobile-profile.xml");
				if (mobileFile.exists()) {
					// The profile read from mobile/<platform> is rewritten one level up, as
					// mobile/mobile-profile.xml; the old file is not deleted here.
					updateByFile(new File(mobileDir, "mobile-profile.xml"), mobileFile, mobileDir);
				}

				// mobile package
				File[] packageFiles = packageDir.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String fileName) {
						// The check looks only at trailing letters without a dot, so "app.apk" and
						// "x.zip" pass, and so does any name ending in those letters.
						return fileName.endsWith("zip") || fileName.endsWith("ipa") || fileName.endsWith("apk");
					}
				});
				// Each package is moved on its own, so one failed move leaves the rest still to be
				// tried.
				for (File packageFile : packageFiles) {
					try {
						UtilFile.moveFile(packageFile, new File(mobileDir, packageFile.getName()));
					} catch (Exception e) {
						e.printStackTrace(System.err);
					}
				}
			}
		}
	}

	@Override
	public String getName() {
		return "移动应用描述文件升级，支持H5应用";
	}

	@Override
	public boolean isAppLaunched() {
		return false;
	}

	/**
	 * Reads the root's child elements of oldFile into a key map, derives osType and resourceType,
	 * then replaces newFile with a template copy filled by ProfileXML. Every exception inside is
	 * caught and printed, so callers never see the declared AppContainerException. A parse failure
	 * leaves newFile untouched; a failure after the copy leaves the bare template.
	 */
	public static final void updateByFile(File newFile, File oldFile, File mobileAppsRootDir) throws AppContainerException {
		Map<String, String> nodeValues = new HashMap<String, String>();

		SAXReader saxreader = new SAXReader();
		Document doc = DocumentFactory.getInstance().createDocument();
		try {
			// do not resolve external entities or DTDs
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = saxreader.read(oldFile);
			Element root = doc.getRootElement();
			// These defaults hold when an element is absent: no gene gives an empty resourceType,
			// and no sso leaves ssoType unset.
			String gene = "";
			boolean sso = false;
			// Only direct children of the root are visited, and a repeated element name overwrites
			// the earlier values; a missing attribute stores null under its key.
			for (Iterator iter = root.elementIterator(); iter.hasNext();) {
				Element element = (Element) iter.next();
				if (element != null) {

					if (element.getName().equals("gene")) {
						gene = element.getTextTrim();
						nodeValues.put("realAppId", element.attributeValue("realAppId"));
						nodeValues.put("realVersion", element.attributeValue("realVersion"));
						nodeValues.put("trackId", element.attributeValue("trackId"));
						// 设备类型
						nodeValues.put("deviceType", element.attributeValue("features"));
						// 更新信息中的跟踪路径
						nodeValues.put("resourceURI", element.attributeValue("trackUrl"));
					} else if (element.getName().equals("distribute")) {
						// 可备份
						nodeValues.put("backupable", element.attributeValue("backupable"));
						// 级联删除
						nodeValues.put("cascadeRemove", element.attributeValue("cascadeRemove"));
						// 自动分发
						nodeValues.put("autoDistribute", element.attributeValue("autoDistribute"));
					}
					// This check runs independently of the gene/distribute chain, and only text
					// equal to "true" in any case sets ssoType to "sid".
					if (element.getName().equals("sso")) {
						sso = Boolean.valueOf(element.getTextTrim());
						if (sso) {
							nodeValues.put("ssoType", "sid");
						}
					}
				}
			}

			String resourceType = "";
			// For example, gene "file" under ios with sso true gives osType iOS and framework, and
			// the same under android gives android and package. "iTunes" gives itunes with no
			// osType, and any other gene gives an empty resourceType.
			if (gene.equals("iTunes")) {
				resourceType = "itunes";
			} else if (gene.equals("file")) {
				// package
				if (oldFile.getParentFile().getName().equals("ios")) {
					nodeValues.put("osType", "iOS");
					if (sso) {
						resourceType = "framework";
					} else {
						resourceType = "package";
					}
				} else {
					nodeValues.put("osType", "android");
					resourceType = "package";
				}
			}
			nodeValues.put("resourceType", resourceType);

			// 重新生成xml
			File profileTpl = new File(ConfigConst.DIR_TPL + "app-mobile-profile.tpl");
			// newFile is overwritten by the template on every run before the collected values are
			// saved into it.
			UtilFile.copyFile(profileTpl, newFile);
			ProfileXML.getInstance().saveKeyValue(newFile, nodeValues);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}

	}
}
