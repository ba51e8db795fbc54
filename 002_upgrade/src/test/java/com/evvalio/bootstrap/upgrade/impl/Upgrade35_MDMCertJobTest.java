/*
 * Checks that the certificate-job patch adds a SYS_JOB row only when conf/mdm/apns.p12 exists. The
 * test runs it once without the file and once with a real PKCS12 keystore made by the JDK's
 * keytool.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.util.DBSql;

public class Upgrade35_MDMCertJobTest {

	@Test
	public void expiryJobCreatedOnlyWithACertificate() throws Exception {
		Path home = TestServer.start(TestServer.MARIADB, "evv_i6_upgrade35");
		TestServer.loadSchema(TestServer.MARIADB);
		new Upgrade35_MDMCertJob().execute();
		// With no certificate the first run must leave SYS_JOB empty.
		assertEquals(0, DBSql.getLong("SELECT COUNT(*) AS C FROM SYS_JOB", "C"));

		Path p12 = Files.createDirectories(home.resolve("conf/mdm")).resolve("apns.p12");
		String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		// keytool makes a keystore with a self-signed EC key pair valid for 365 days, so the patch
		// has a readable certificate. Its output is discarded and only the exit code is checked.
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "EC", "-alias", "apns", "-dname", "CN=APNS test", "-validity", "365",
				"-storetype", "PKCS12", "-keystore", p12.toString(), "-storepass", "secret1").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, p.waitFor());
		new Upgrade35_MDMCertJob().execute();
		// Exactly one active job with a schedule rule must exist after the second run.
		assertEquals(1, DBSql.getLong("SELECT COUNT(*) AS C FROM SYS_JOB WHERE ISACTIVITY=1 AND JOBRULE IS NOT NULL", "C"));
	}
}
