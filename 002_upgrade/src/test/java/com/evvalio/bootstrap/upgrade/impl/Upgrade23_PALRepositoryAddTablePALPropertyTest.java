/*
 * Checks that the patch splits the JSON array stored under a model-id_attr key of SYS_COE_PROPERTY
 * into SYS_COE_PAL_PROPERTY rows. Each array entry becomes one row: PLID is the key without its
 * suffix, the entry's id, name and value fill the property columns, and ORDERINDEX is the entry's
 * position counted from 0.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static com.evvalio.bootstrap.upgrade.impl.TestRows.column;
import static com.evvalio.bootstrap.upgrade.impl.TestRows.insert;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade23_PALRepositoryAddTablePALPropertyTest {

	private static final String PL1 = "11111111-1111-1111-1111-111111111111";
	private static final String PL2 = "22222222-2222-2222-2222-222222222222";

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start(TestServer.POSTGRESQL, "evv_i7_upgrade23");
		TestServer.loadSchema(TestServer.POSTGRESQL);
	}

	@Test
	public void attrPropertiesBecomeRowsOfTheirModel() {
		insert("SYS_COE_PROPERTY", "ID,PROPERTYKEY,PROPERTYVALUE", "p1", PL1 + "_attr",
				"[{\"id\":\"owner\",\"name\":\"负责人\",\"value\":\"admin\"},{\"id\":\"level\",\"name\":\"级别\",\"value\":\"2\"}]");
		// p2's value is empty, and p3's key ends in _other rather than _attr even though its JSON
		// is valid, so neither may produce rows.
		insert("SYS_COE_PROPERTY", "ID,PROPERTYKEY,PROPERTYVALUE", "p2", PL2 + "_attr", "");
		insert("SYS_COE_PROPERTY", "ID,PROPERTYKEY,PROPERTYVALUE", "p3", PL2 + "_other", "[{\"id\":\"x\",\"name\":\"x\",\"value\":\"x\"}]");

		new Upgrade23_PALRepositoryAddTablePALProperty().execute();

		// column joins the rows with commas in ORDERINDEX order, so owner is at 0 and level at 1,
		// both under PL1.
		assertEquals(PL1 + " owner 负责人 admin 0," + PL1 + " level 级别 2 1",
				column("SELECT PLID||' '||PROPERTYID||' '||PROPERTYNAME||' '||PROPERTYVALUE||' '||ORDERINDEX AS R FROM SYS_COE_PAL_PROPERTY ORDER BY ORDERINDEX", "R"));
	}
}
