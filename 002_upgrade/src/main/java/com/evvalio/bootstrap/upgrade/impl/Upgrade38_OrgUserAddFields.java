/*
 * Adds CLOSEDATE, CREATEDATE and UPDATEDATE to ORGUSER. Each database hook runs its own ALTER,
 * then the shared updateData, which must come second because it writes the new columns. updateData
 * stamps every existing user with the current time in CREATEDATE and UPDATEDATE and leaves
 * CLOSEDATE null. The DM hook reuses the MySQL statement, and the Oscar hook reuses the Oracle
 * statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * ORGUSER字段
 */
public class Upgrade38_OrgUserAddFields extends BootstrapDBUpgradeAbst {


	@Override
	public String getDesc() {
		return "增加CLOSEDATE、CREATEDATE、UPDATEDATE字段";
	}

	@Override
	public String getDate() {
		return "2017-07-28";
	}

	@Override
	public String getName() {
		return "修改表ORGUSER";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		// Delegating to MySQL gives DM the parenthesized DATETIME column list.
		forMySQL();
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE ORGUSER ADD (CLOSEDATE DATE,CREATEDATE DATE,UPDATEDATE DATE)");
		updateData();
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE ORGUSER ADD (CLOSEDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		updateData();
	}

	@Override
	public void forOscar() {
		// Delegating to Oracle gives Oscar the parenthesized DATE column list.
		forOracle();
	}

	@Override
	public void forInformix() {
		DBSql.update("ALTER TABLE ORGUSER ADD (CLOSEDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		updateData();
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE ORGUSER ADD CLOSEDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME");
		updateData();
	}

	@Override
	public void forPostgreSQL() {
		DBSql.update("ALTER TABLE ORGUSER ADD CLOSEDATE TIMESTAMP,ADD CREATEDATE TIMESTAMP,ADD UPDATEDATE TIMESTAMP");
		updateData();
	}
	/**
	 * The UPDATE has no WHERE clause, so it sets every user row. The two timestamps come from
	 * separate clock reads, so they can differ by a millisecond.
	 */
	private void updateData(){
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGUSER SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);

	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE ORGUSER ADD COLUMN CLOSEDATE TIMESTAMP ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		updateData();
	}

	@Override
	public void forSybase() {
		DBSql.update("ALTER TABLE ORGUSER ADD CLOSEDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME");
		updateData();
	}

}
