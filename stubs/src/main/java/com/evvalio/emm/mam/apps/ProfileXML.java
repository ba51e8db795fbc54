/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.emm.mam.apps;

import com.evvalio.bpms.server.conf.portal.PortalXML;
import com.evvalio.exception.AppContainerException;

import java.io.File;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/** A mobile app's profile (mobile-profile.xml): one element under the root per key. */
public class ProfileXML {

	private static final ProfileXML INSTANCE = new ProfileXML();

	public static ProfileXML getInstance() {
		return INSTANCE;
	}

	/** Sets each key's element text to its value (null: empty), adding the element where missing, and writes the file back. */
	public void saveKeyValue(File file, Map<String, String> values) throws AppContainerException {
		try {
			Document doc = new SAXReader().read(file);
			Element root = doc.getRootElement();
			for (Map.Entry<String, String> e : values.entrySet()) {
				Element element = root.element(e.getKey());
				if (element == null) {
					element = root.addElement(e.getKey());
				}
				element.setText(e.getValue() == null ? "" : e.getValue());
			}
			PortalXML.getInstance().saveXML(doc, file);
		} catch (DocumentException | RuntimeException e) {
			throw new AppContainerException(file + " cannot be saved", e);
		}
	}
}
