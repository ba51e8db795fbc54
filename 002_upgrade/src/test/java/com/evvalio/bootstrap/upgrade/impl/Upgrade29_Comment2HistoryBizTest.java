/*
 * Checks that the comment patch moves the WFC_COMMENT rows of ended processes (ISEND 1) into
 * WFH_COMMENT, copying every listed column, and removes them and their WFC_COMMENTTEMP drafts.
 * Comments and drafts of a running process stay.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static com.evvalio.bootstrap.upgrade.impl.TestRows.column;
import static com.evvalio.bootstrap.upgrade.impl.TestRows.insert;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade29_Comment2HistoryBizTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start(TestServer.POSTGRESQL, "evv_i7_upgrade29");
		TestServer.loadSchema(TestServer.POSTGRESQL);
	}

	/**
	 * Each comment gets a draft with the same process and task id, and with tmp- before its id, so
	 * the draft cleanup can be checked per process.
	 */
	private static void comment(String id, String processId) {
		insert("WFC_COMMENT", "ID,PROCESSINSTID,TASKINSTID,CREATEDATE,CREATEUSER,DEPTNAME,POSITIONNAME,ACTIONNAME,ACTIVITYNAME,MSG", id, processId,
				"t-" + id, Timestamp.valueOf("2017-05-01 10:00:00"), "admin", "dept", "pos", "同意", "审批", "msg " + id);
		insert("WFC_COMMENTTEMP", "ID,PROCESSINSTID,TASKINSTID,MSG", "tmp-" + id, processId, "t-" + id, "draft");
	}

	@Test
	public void movesCommentsOfEndedProcessesToHistory() {
		insert("WFC_PROCESS", "ID,ISPROCESS,ISEND", "ended", 1, 1);
		insert("WFC_PROCESS", "ID,ISPROCESS,ISEND", "running", 1, 0);
		comment("c1", "ended");
		comment("c2", "ended");
		comment("c3", "running");

		new Upgrade29_Comment2HistoryBiz().execute();

		assertEquals("c3", column("SELECT ID FROM WFC_COMMENT ORDER BY ID", "ID"));
		assertEquals("tmp-c3", column("SELECT ID FROM WFC_COMMENTTEMP ORDER BY ID", "ID"));
		// PostgreSQL's || joins all ten columns into one string per row, so one equality checks
		// every copied value, the date as text included.
		String cols = "ID||PROCESSINSTID||TASKINSTID||CREATEDATE||CREATEUSER||DEPTNAME||POSITIONNAME||ACTIONNAME||ACTIVITYNAME||MSG";
		assertEquals("c1endedt-c12017-05-01 10:00:00admindeptpos同意审批msg c1,c2endedt-c22017-05-01 10:00:00admindeptpos同意审批msg c2",
				column("SELECT " + cols + " AS R FROM WFH_COMMENT ORDER BY ID", "R"));
	}
}
