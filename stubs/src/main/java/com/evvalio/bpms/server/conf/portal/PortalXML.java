/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.server.conf.portal;

import com.evvalio.exception.AWSException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/** Writes the server's XML settings files. */
public class PortalXML {

	private static final PortalXML INSTANCE = new PortalXML();

	public static PortalXML getInstance() {
		return INSTANCE;
	}

	/** Writes the document to the file, indented, in UTF-8. */
	public void saveXML(Document doc, File file) {
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding("UTF-8");
		try (OutputStream out = new FileOutputStream(file)) {
			XMLWriter writer = new XMLWriter(out, format);
			writer.write(doc);
			writer.flush();
		} catch (IOException e) {
			throw new AWSException(file + " cannot be written", e);
		}
	}
}
