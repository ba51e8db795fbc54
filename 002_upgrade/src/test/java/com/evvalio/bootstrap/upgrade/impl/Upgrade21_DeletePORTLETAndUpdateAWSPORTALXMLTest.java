/*
 * Checks that the portlet patch removes the portalLayouts element from conf/aws-portal.xml
 * together with the XML comment just before it, and keeps the mobile element and any later
 * comment. In the database it sets ISACTIVITY to 0 only on the menu function whose LINKURL runs
 * the portlet list command, and deletes the permission rows that point at that function.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.util.DBSql;

public class Upgrade21_DeletePORTLETAndUpdateAWSPORTALXMLTest {

	@Test
	public void portalLayoutsLeaveXmlAndPortletMenuIsClosed() throws Exception {
		Path home = TestServer.start(TestServer.POSTGRESQL, "evv_i6_upgrade21");
		TestServer.loadSchema(TestServer.POSTGRESQL);
		// Comments sit on both sides of portalLayouts, so the test can tell which one the patch
		// drops: the one just before the element goes and the one after stays.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<aws-portal>\n<mobile appleId=\"a@b.c\"/>\n<!-- 门户桌面布局模版 -->\n"
				+ "<portalLayouts><layout id=\"l1\"/></portalLayouts>\n<!-- 其他 -->\n</aws-portal>\n";
		Files.write(home.resolve("conf/aws-portal.xml"), xml.getBytes(StandardCharsets.UTF_8));
		String sql = "INSERT INTO SYS_NAV_FUNCTION(ID,LINKURL,ISACTIVITY) VALUES(?,?,1)";
		// f1 runs the portlet list command and f2 runs another command, so only f1 and its
		// permission row p1 should be affected.
		DBSql.update(sql, "f1", "./w?sid=@sid&cmd=CONSOLE_P_PORTLET_LIST");
		DBSql.update(sql, "f2", "./w?sid=@sid&cmd=CONSOLE_M_ORGANIZATION");
		DBSql.update("INSERT INTO SYS_PERMISSIONLIST(ID,RESOURCEID) VALUES(?,?)", "p1", "f1");
		DBSql.update("INSERT INTO SYS_PERMISSIONLIST(ID,RESOURCEID) VALUES(?,?)", "p2", "f2");

		new Upgrade21_DeletePORTLETAndUpdateAWSPORTALXML().execute();
		String saved = new String(Files.readAllBytes(home.resolve("conf/aws-portal.xml")), StandardCharsets.UTF_8);
		assertFalse(saved, saved.contains("门户桌面布局模版"));
		assertTrue(saved, saved.contains("其他"));
		Element root = new SAXReader().read(home.resolve("conf/aws-portal.xml").toFile()).getRootElement();
		assertNull(root.element("portalLayouts"));
		assertNotNull(root.element("mobile"));
		assertEquals(0, DBSql.getLong("SELECT ISACTIVITY FROM SYS_NAV_FUNCTION WHERE ID=?", "ISACTIVITY", "f1"));
		assertEquals(1, DBSql.getLong("SELECT ISACTIVITY FROM SYS_NAV_FUNCTION WHERE ID=?", "ISACTIVITY", "f2"));
		// Once p1 is deleted exactly one row is left, so the unordered SELECT can only return p2.
		assertEquals("p2", DBSql.getString("SELECT ID FROM SYS_PERMISSIONLIST", "ID"));
		assertEquals(1, DBSql.getLong("SELECT COUNT(*) AS C FROM SYS_PERMISSIONLIST", "C"));
	}
}
