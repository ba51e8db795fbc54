/*
 * Checks that the mobile-profile patch rewrites an installed app's android/mobile-profile.xml into
 * a mobile/mobile-profile.xml one folder up. In the old file the settings are attributes of gene
 * and distribute plus an sso element; in the new one each setting is its own child element. The
 * test builds a server home with TestServer, adds the profile template and one app folder, runs
 * the patch once, then reads the new file back with dom4j. It also checks that only the package
 * files move up beside the new profile.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade14_MobileProfileBootstrapBizTest {

	@Test
	public void androidGeneFileProfileRewrittenAndPackagesMovedUp() throws Exception {
		Path home = TestServer.start(TestServer.MARIADB, "evv_i6_upgrade14");
		Files.createDirectories(home.resolve("conf/tpl"));
		// The profile template is put under conf/tpl of the home before the patch runs.
		Files.copy(TestServer.ROOT.resolve("stubs/home/conf/tpl/app-mobile-profile.tpl"), home.resolve("conf/tpl/app-mobile-profile.tpl"));
		Path android = Files.createDirectories(home.resolve("apps/install/com.test.scenarios/mobile/android"));
		String old = "<mobile-profile><gene realAppId=\"com.test.notepad.android\" realVersion=\"1.2\" trackId=\"t7\" features=\"phone\" trackUrl=\"http://h/track\">file</gene>"
				+ "<distribute backupable=\"true\" cascadeRemove=\"false\" autoDistribute=\"true\"/><sso>true</sso></mobile-profile>";
		Files.write(android.resolve("mobile-profile.xml"), old.getBytes(StandardCharsets.UTF_8));
		for (String name : new String[] { "notepad.apk", "notepad.ipa", "h5.zip", "readme.txt" }) {
			Files.createFile(android.resolve(name));
		}
		// No app was ever uninstalled: the folder is missing.
		Files.delete(home.resolve("apps/uninstall"));

		new Upgrade14_MobileProfileBootstrapBiz().execute();
		Path mobile = android.getParent();
		Element root = new SAXReader().read(mobile.resolve("mobile-profile.xml").toFile()).getRootElement();
		// Renamed values are checked here: features becomes deviceType, trackUrl becomes
		// resourceURI, and sso true becomes ssoType sid. The three distribute flags become
		// elements with their values unchanged.
		String[][] expected = { { "realAppId", "com.test.notepad.android" }, { "realVersion", "1.2" }, { "trackId", "t7" }, { "deviceType", "phone" },
				{ "resourceURI", "http://h/track" }, { "backupable", "true" }, { "cascadeRemove", "false" }, { "autoDistribute", "true" },
				{ "ssoType", "sid" }, { "osType", "android" }, { "resourceType", "package" } };
		for (String[] kv : expected) {
			assertEquals(kv[0], kv[1], root.elementText(kv[0]));
		}
		// Only the apk, ipa and zip files move from android up to mobile; readme.txt stays where
		// it was.
		for (String name : new String[] { "notepad.apk", "notepad.ipa", "h5.zip" }) {
			assertTrue(name, Files.exists(mobile.resolve(name)));
			assertFalse(name, Files.exists(android.resolve(name)));
		}
		assertTrue(Files.exists(android.resolve("readme.txt")));
		assertFalse(Files.exists(mobile.resolve("readme.txt")));
	}
}
