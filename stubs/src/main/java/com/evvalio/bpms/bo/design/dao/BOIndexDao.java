/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.dao;

import com.evvalio.bpms.bo.design.model.BOIndexModel;
import com.evvalio.bpms.bo.design.model.BOModel;
import com.evvalio.bpms.server.conf.server.AWSServerConf;
import com.evvalio.bpms.util.DBSql;

/** The indexes of a BO's table, as DDL on the database. */
public class BOIndexDao {

	public void createIndex(BOModel bo, BOIndexModel index) {
		DBSql.update("CREATE INDEX " + index.getName() + " ON " + bo.getName() + "(" + index.getBoItems() + ")");
	}

	public void dropIndex(BOModel bo, BOIndexModel index) {
		DBSql.update("DROP INDEX " + index.getName() + (AWSServerConf.isMySQL() ? " ON " + bo.getName() : ""));
	}
}
