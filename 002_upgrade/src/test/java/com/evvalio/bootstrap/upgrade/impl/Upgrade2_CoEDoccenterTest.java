/*
 * Checks that the doc-centre patch copies CoE_ORG model import template.xls from conf/tpl, byte
 * for byte, to doccenter/_bpm.coe/template/import/org/ under the name without the CoE_ prefix. A
 * later run keeps an existing copy instead of overwriting it.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade2_CoEDoccenterTest {

	@Test
	public void templateCopiedIntoDocCentreAndKeptThereAfter() throws Exception {
		Path home = TestServer.start(TestServer.MARIADB, "evv_i6_upgrade2");
		Path tpl = TestServer.ROOT.resolve("stubs/home/conf/tpl/CoE_ORG model import template.xls");
		Files.createDirectories(home.resolve("conf/tpl"));
		Files.copy(tpl, home.resolve("conf/tpl/CoE_ORG model import template.xls"));

		new Upgrade2_CoEDoccenter().execute();
		Path copy = home.resolve("doccenter/_bpm.coe/template/import/org/ORG model import template.xls");
		assertArrayEquals(Files.readAllBytes(tpl), Files.readAllBytes(copy));

		// The copy is overwritten with known text so that the second run shows whether the patch
		// replaced it.
		Files.write(copy, "edited".getBytes(StandardCharsets.UTF_8));
		new Upgrade2_CoEDoccenter().execute();
		assertEquals("edited", new String(Files.readAllBytes(copy), StandardCharsets.UTF_8));
	}
}
