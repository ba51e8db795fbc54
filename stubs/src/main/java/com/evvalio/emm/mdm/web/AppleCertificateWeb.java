/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.emm.mdm.web;

import com.alibaba.fastjson.JSONObject;
import com.evvalio.exception.AWSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;

/** The MDM's Apple push certificate: conf/mdm/apns.p12 (PKCS#12) of the server home. */
public class AppleCertificateWeb {

	/** me: the session of the user who asks (the upgrade has none); not needed here. */
	public AppleCertificateWeb(Object me) {
	}

	/**
	 * The push certificate's details, or null when there is no certificate file: its file name and, for the
	 * first certificate that the password opens, subject and expiry (notAfter). With a null password the
	 * store's integrity is not checked and only unencrypted certificates are read.
	 */
	public JSONObject getP12Info(String password) {
		File p12 = Paths.get(System.getProperty("user.dir"), "conf", "mdm", "apns.p12").toFile();
		if (!p12.isFile()) {
			return null;
		}
		JSONObject info = new JSONObject();
		info.put("file", p12.getName());
		try (InputStream in = new FileInputStream(p12)) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password == null ? null : password.toCharArray());
			for (String alias : Collections.list(store.aliases())) {
				Certificate cert = store.getCertificate(alias);
				if (cert instanceof X509Certificate) {
					info.put("subject", ((X509Certificate) cert).getSubjectX500Principal().getName());
					info.put("notAfter", ((X509Certificate) cert).getNotAfter());
					break;
				}
			}
		} catch (Exception e) {
			throw new AWSException(p12 + " cannot be read", e);
		}
		return info;
	}
}
