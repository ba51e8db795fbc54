/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.server.conf.server;

import com.evvalio.exception.AWSException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Properties;

/** conf/aws-server.properties of the server home (the working directory, user.dir), read on each call. */
public class AWSServerConf {

	public static String getProperty(String key) {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(Paths.get(System.getProperty("user.dir"), "conf", "aws-server.properties").toFile())) {
			props.load(in);
		} catch (IOException e) {
			throw new AWSException("conf/aws-server.properties cannot be read", e);
		}
		String value = props.getProperty(key);
		return value == null ? null : value.trim();
	}

	public static String getInstanceName() {
		return getProperty("instance.name");
	}

	private static boolean isDBType(String type) {
		return type.equalsIgnoreCase(getProperty("db.type"));
	}

	public static boolean isMySQL() {
		return isDBType("mysql");
	}

	public static boolean isPostgreSQL() {
		return isDBType("postgresql");
	}

	public static boolean isOracle() {
		return isDBType("oracle");
	}

	public static boolean isSQLServer() {
		return isDBType("sqlserver");
	}

	public static boolean isDB2() {
		return isDBType("db2");
	}

	public static boolean isSybase() {
		return isDBType("sybase");
	}

	public static boolean isInformix() {
		return isDBType("informix");
	}

	public static boolean isDM() {
		return isDBType("dm");
	}

	public static boolean isOscar() {
		return isDBType("oscar");
	}
}
