/*
 * Adds a 90-character INSTNAME column to SYS_AUDIT_LOG with one ALTER per dialect and no backfill
 * of existing rows. Oracle uses NVARCHAR2; MySQL, Oscar and PostgreSQL use VARCHAR; Informix, SQL
 * Server, DB2 and Sybase use NVARCHAR. DM calls forMySQL, while Oscar repeats the same statement
 * text in its own method.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * SYS_AUDIT_LOG增加INSTNAME字段
 *
 */
public class Upgrade92_SysJobAddInst extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加SYS_AUDIT_LOG#INSTNAME字段";
	}

	@Override
	public String getDate() {
		return "2019-06-14";
	}

	@Override
	public String getName() {
		return "修改表SYS_AUDIT_LOG";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD (INSTNAME NVARCHAR2(90))");
	}

	@Override
	public void forOscar() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD (INSTNAME VARCHAR(90))");
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD (INSTNAME VARCHAR(90))");
	}

	@Override
	public void forInformix() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD (INSTNAME NVARCHAR(90))");
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD INSTNAME NVARCHAR(90)");
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD COLUMN INSTNAME NVARCHAR(90)");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL and DB2 spell the clause ADD COLUMN, while the other branches use plain ADD,
		// with or without parentheses.
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD COLUMN INSTNAME VARCHAR(90)");
	}

	@Override
	public void forSybase() {
		DBSql.update("ALTER TABLE SYS_AUDIT_LOG ADD INSTNAME NVARCHAR(90)");
	}
}
