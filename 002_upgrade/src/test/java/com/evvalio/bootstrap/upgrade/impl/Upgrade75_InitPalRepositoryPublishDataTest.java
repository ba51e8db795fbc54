/*
 * Checks that the publish-data patch fills PUBLISHDATE, CHANGEDATE and STOPDATE of each
 * SYS_COE_PAL_REPOSITORY model from only the latest publish record that lists it. In the expected
 * rows, N fills the publish date, C fills both publish and change dates, and S fills the stop
 * date. An N record on an unpublished model (m4) and a published model with no record (m5) both
 * get no dates.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static com.evvalio.bootstrap.upgrade.impl.TestRows.column;
import static com.evvalio.bootstrap.upgrade.impl.TestRows.insert;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade75_InitPalRepositoryPublishDataTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_i7_upgrade75");
		TestServer.loadSchema(TestServer.MARIADB);
		new Upgrade74_UpgradeSysCoePalRepositoryAddPublishDate().execute();
	}

	/**
	 * Inserts one publish header in workspace w1 at midnight of the date, then one list row per
	 * model and action-type pair. Each list row's id is the header id plus the pair's offset, for
	 * example p10 and p12.
	 */
	private static void publish(String id, String date, String... modelsAndTypes) {
		insert("SYS_COE_PAL_PUBLISH", "ID,WSID,PUBLISHDATE", id, "w1", Timestamp.valueOf(date + " 00:00:00"));
		for (int i = 0; i < modelsAndTypes.length; i += 2) {
			insert("SYS_COE_PAL_PUBLISH_LIST", "ID,PID,PALREPOSITORYID,ACTIONTYPE", id + i, id, modelsAndTypes[i], modelsAndTypes[i + 1]);
		}
	}

	@Test
	public void datesComeFromTheLastPublishRecordOfEachModel() {
		insert("SYS_COE_WORKSPACE", "ID,WSNAME", "w1", "ws");
		// Pairs of model id and ISPUBLISH flag: m1, m2 and m5 are published, m3 and m4 are not.
		String[] published = { "m1", "1", "m2", "1", "m3", "0", "m4", "0", "m5", "1" };
		for (int i = 0; i < published.length; i += 2) {
			insert("SYS_COE_PAL_REPOSITORY", "ID,WSID,ISPUBLISH", published[i], "w1", Integer.valueOf(published[i + 1]));
		}
		publish("p1", "2018-01-01", "m1", "C", "m2", "N");
		publish("p2", "2018-02-01", "m1", "N", "m2", "C", "m3", "S");
		publish("p3", "2018-03-01", "m4", "N");

		new Upgrade75_InitPalRepositoryPublishData().execute();

		// Each row reads as id, publish date, change date and stop date, with - for NULL. m1 shows
		// no change date although p1 had C, because only p2, its later record, counts.
		assertEquals("m1 2018-02-01 - -,m2 2018-02-01 2018-02-01 -,m3 - - 2018-02-01,m4 - - -,m5 - - -",
				column("SELECT CONCAT_WS(' ',ID,COALESCE(DATE(PUBLISHDATE),'-'),COALESCE(DATE(CHANGEDATE),'-'),COALESCE(DATE(STOPDATE),'-')) AS R"
						+ " FROM SYS_COE_PAL_REPOSITORY ORDER BY ID", "R"));
	}
}
