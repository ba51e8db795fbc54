/*
 * Adds a three-character SESSIONTIMEZONE column to SYS_SESSION and sets it to an empty string on
 * every existing row. Every dialect shares the same ALTER ... ADD text except DB2, which uses ADD
 * COLUMN and wraps the change in reorg calls. Oscar runs the DM method and PostgreSQL the Oracle
 * one, and isIgnoreException returns false.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade62_UpgradeSysSessionAddField extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：SYS_SESSION";
	}

	@Override
	public String getDesc() {
		return "增加字段：SESSIONTIMEZONE";
	}

	@Override
	public String getDate() {
		return "2018-4-17";
	}

	@Override
	public void forOscar() {
		forDM();
	}
	
	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD SESSIONTIMEZONE CHAR(3)");
		DBSql.update(sql.toString());
		// CHAR(3) is fixed width, so a stored non-null value is padded with spaces to three
		// characters.
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD SESSIONTIMEZONE CHAR(3)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
	}

	@Override
	public void forPostgreSQL() {
		// The Oracle statements are plain enough for PostgreSQL, so they run here as they stand.
		forOracle();

	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD SESSIONTIMEZONE CHAR(3)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD SESSIONTIMEZONE CHAR(3)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD SESSIONTIMEZONE CHAR(3)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD COLUMN SESSIONTIMEZONE CHAR(3)");
		// On DB2 the order is reorg, alter, update, reorg: the statement built above runs only
		// after this first reorg, and the last reorg follows the data change.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_SESSION')");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_SESSION')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_SESSION ADD SESSIONTIMEZONE CHAR(3)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_SESSION SET SESSIONTIMEZONE = ''");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
