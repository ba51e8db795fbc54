/*
 * Tests patches that rewrite files in app folders under the shared test home. Each test writes
 * JSON or XML files into apps/install or apps/uninstall, runs one patch, and reads the files back.
 * It checks which fields change and which files stay the same byte for byte. Because the home is
 * shared by all tests in the JVM, apps is emptied before each test.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.dw.design.model.DWModel;
import com.evvalio.bpms.dw.design.model.awsdw.dataView.datagrid.ColumnModel;

/** The jobs that rewrite app models: data windows, BO items and dictionaries in the apps' folders. */
public class AppModelJobsTest {

	@Before
	public void emptyApps() throws Exception {
		Path apps = TestServer.home().resolve("apps");
		try (Stream<Path> files = Files.walk(apps)) {
			// Files.walk includes apps itself. Reverse order deletes children before their
			// folders, so every delete meets an empty folder, and the two folders are made again
			// afterwards.
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		Files.createDirectories(apps.resolve("install"));
		Files.createDirectories(apps.resolve("uninstall"));
	}

	/** Writes apps/<state>/<app>/<file> of the home; ' stands for " in the text. */
	private static Path write(String state, String app, String file, String text) throws Exception {
		Path path = TestServer.home().resolve("apps").resolve(state).resolve(app).resolve(file);
		Files.createDirectories(path.getParent());
		// Every ' becomes ", so the text cannot hold a literal single quote. In the Java strings,
		// \\' ends up as \" in the file, an escaped quote inside a JSON string.
		return Files.write(path, text.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
	}

	private static DWModel dw(Path file) throws Exception {
		return JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), DWModel.class);
	}

	@Test
	public void upgrade4KeepsTheBodyOfAfterLoadScriptsWithACall() throws Exception {
		String fn = "function%20%28%29%7B%20alert%281%29%3B%20%7D";
		// In the uninstalled app, the first view has both a script and a call and the second has
		// only the script.
		Path old = write("uninstall", "old", "dw/m1.json", "{'id':'m1','appId':'old','dataView':[{'afterLoadEventScript':'" + fn
				+ "','afterLoadEventCall':'f()'},{'afterLoadEventScript':'" + fn + "'}]}");
		// Compared below as exact text, so any rewrite of m2, even one that kept every value,
		// would fail the test.
		String done = "{'id':'m2', 'appId':'app','dataView':[{'afterLoadEventScript':'%20alert%281%29%3B%20','afterLoadEventCall':'f()'}]}";
		Path app = write("install", "app", "dw/m2.json", done);

		new Upgrade4_DWBootstrapBiz().execute();

		DWModel m1 = dw(old);
		// Only the view with afterLoadEventCall has its script cut down to the body; the other
		// keeps the full text. Uninstalled apps are processed as well.
		assertEquals("%20alert%281%29%3B%20", m1.getDataView().get(0).getAfterLoadEventScript());
		assertEquals(fn, m1.getDataView().get(1).getAfterLoadEventScript());
		assertEquals(done.replace('\'', '"'), new String(Files.readAllBytes(app), StandardCharsets.UTF_8));
	}

	@Test
	public void upgrade8TurnsExportOffForHiddenColumns() throws Exception {
		// The columns are hidden with export, visible with export, and visible without export;
		// only the first is expected to change.
		Path file = write("install", "app", "dw/m.json", "{'id':'m','appId':'app','dataView':[{'datagrid':{'column':["
				+ "{'ishidden':true,'export':true},{'ishidden':false,'export':true},{'ishidden':false,'export':false}]}}]}");

		new Upgrade8_DWBootstrapBiz2().execute();

		List<ColumnModel> columns = dw(file).getDataView().get(0).getDatagrid().getColumn();
		assertFalse(columns.get(0).isExport());
		assertTrue(columns.get(1).isExport());
		assertFalse(columns.get(2).isExport());
	}

	@Test
	public void upgrade7UpperCasesTheSourceFieldsOfAddressBookItems() throws Exception {
		// componentSetting is a JSON string inside the item JSON, which is why it is parsed a
		// second time below.
		Path address = write("install", "app", "boitem/a.json", "{'id':'a','appId':'app','componentId':'AWSUI.Address',"
				+ "'componentSetting':'{\\'deptSourceField\\':\\'dept_id\\',\\'sourceField\\':\\'user_id\\',\\'multiple\\':\\'y\\'}'}");
		// A Text item with the same field must keep its bytes, so only AWSUI.Address items are
		// rewritten, whether their app is installed or not.
		Path text = write("uninstall", "old", "boitem/t.json", "{'id':'t','appId':'old','componentId':'AWSUI.Text','componentSetting':'{\\'sourceField\\':\\'user_id\\'}'}");
		byte[] textBefore = Files.readAllBytes(text);

		new Upgrade7_BOItemAddressUpgrade().execute();

		JSONObject item = JSON.parseObject(new String(Files.readAllBytes(address), StandardCharsets.UTF_8));
		JSONObject setting = JSON.parseObject(item.getString("componentSetting"));
		assertEquals("DEPT_ID", setting.getString("deptSourceField"));
		assertEquals("USER_ID", setting.getString("sourceField"));
		// Other keys keep their values and case.
		assertEquals("y", setting.getString("multiple"));
		assertArrayEquals(textBefore, Files.readAllBytes(text));
	}

	@Test
	public void upgrade31TakesAdministratorAndCategoryFromTheEarliestProcessOfTheGroup() throws Exception {
		// In group g1, p2 has the smaller createTime (1000 against 2000), so its "early" and "C1"
		// are expected to win; p3 is in another group.
		write("install", "app", "process/p1.json", "{'groupId':'g1','createTime':2000,'processAdministrator':'late','categoryName':'C2'}");
		write("install", "app", "process/p2.json", "{'groupId':'g1','createTime':1000,'processAdministrator':'early','categoryName':'C1'}");
		write("install", "app", "process/p3.json", "{'groupId':'g2','createTime':500,'processAdministrator':'other','categoryName':'C0'}");
		// a has dwType 1 and gets both fields. b has dwType 0 and gets the administrator but keeps
		// its own category "Mine". c has dwType 2 and must stay byte for byte.
		Path a = write("install", "app", "dw/a.json", "{'id':'a','appId':'app','dwType':1,'processGroupId':'g1'}");
		Path b = write("install", "app", "dw/b.json", "{'id':'b','appId':'app','dwType':0,'processGroupId':'g1','categoryName':'Mine'}");
		Path c = write("install", "app", "dw/c.json", "{'id':'c','appId':'app','dwType':2,'processGroupId':'g1'}");
		byte[] cBefore = Files.readAllBytes(c);

		new Upgrade31_DWAdministratorInit().execute();

		assertEquals("early", dw(a).getProcessAdministrator());
		assertEquals("C1", dw(a).getCategoryName());
		assertEquals("early", dw(b).getProcessAdministrator());
		assertEquals("Mine", dw(b).getCategoryName());
		assertArrayEquals(cBefore, Files.readAllBytes(c));
	}

	private static Element root(Path file) throws Exception {
		return new SAXReader().read(file.toFile()).getRootElement();
	}

	@Test
	public void upgrade28AddsAdministratorAndCreateUserToDictionariesOfInstalledApps() throws Exception {
		// d1 and the table file t1 lack both elements, d2 already names an administrator, and d3
		// belongs to an uninstalled app.
		Path d1 = write("install", "app", "dict/d1.xml", "<dict><name>d1</name></dict>");
		Path d2 = write("install", "app", "dict/d2.xml", "<dict><administrator>bob</administrator></dict>");
		Path t1 = write("install", "app", "dict/table/t1.xml", "<table/>");
		Path old = write("uninstall", "old", "dict/d3.xml", "<dict/>");

		new Upgrade28_DictAdministratorAndCreateUser().execute();

		assertEquals("d1", root(d1).elementText("name"));
		for (Path file : new Path[] { d1, t1 }) {
			assertEquals("admin", root(file).elementText("administrator"));
			assertEquals("admin", root(file).elementText("createUser"));
		}
		// The existing administrator is neither doubled nor replaced, yet createUser is still
		// added; the uninstalled app's dictionary gets nothing.
		assertEquals(1, root(d2).elements("administrator").size());
		assertEquals("bob", root(d2).elementText("administrator"));
		assertEquals("admin", root(d2).elementText("createUser"));
		assertNull(root(old).element("createUser"));
	}
}
