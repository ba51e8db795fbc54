/*
 * Adds a READSTATE flag, defaulting to 0, to WFC_TASK and backfills it from READTIME. Every
 * dialect runs the ALTER first and then an UPDATE that sets READSTATE to 1 where READTIME is not
 * null. The UPDATE would fail without the column, so this order must be kept. DM and Oscar reuse
 * the Oracle form, and PostgreSQL reuses the SQL Server form.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade15_WfcTaskAddReadStateField extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：READSTATE";
	}

	@Override
	public String getDate() {
		return "2016-9-7";
	}

	@Override
	public String getName() {
		return "修改表WFC_TASK";
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (READSTATE NUMBER(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		// For example, a task whose READTIME is set ends up with READSTATE 1, and one with a null
		// READTIME keeps the default 0.
		DBSql.update("UPDATE WFC_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (READSTATE SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		// In MySQL, the (1) of SMALLINT(1) is only a display width and does not narrow the stored
		// range.
		sql.append("ALTER TABLE WFC_TASK ADD (READSTATE SMALLINT(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD READSTATE SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL accepts the SQL Server statements, which have no parentheses around the
		// column definition.
		forSQLServer();
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD COLUMN READSTATE SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		// DB2 reorganises WFC_TASK after the ALTER and again after the backfill UPDATE, so the
		// UPDATE runs on the reorganised table.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_TASK')");
		DBSql.update("UPDATE WFC_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_TASK')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (READSTATE SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
