/*
 * Adds a READSTATE flag with default 0 to WFH_TASK, then marks as 1 every row whose READTIME is
 * not null. This is the same two-step change applied to WFC_TASK, and the ALTER must precede the
 * UPDATE on every dialect. The backfill touches each matching row, and the description text warns
 * it may run long. DM and Oscar delegate to forOracle, and PostgreSQL delegates to forSQLServer.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade16_WfhTaskAddReadStateField extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：READSTATE，可能运行时间较长请等待";
	}

	@Override
	public String getDate() {
		return "2016-9-7";
	}

	@Override
	public String getName() {
		return "修改表WFH_TASK";
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (READSTATE NUMBER(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		// Rows without a READTIME are not touched and keep the 0 supplied by the column default.
		DBSql.update("UPDATE WFH_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (READSTATE SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		// MySQL's SMALLINT(1) still stores the full SMALLINT range; the 1 is a display width.
		sql.append("ALTER TABLE WFH_TASK ADD (READSTATE SMALLINT(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD READSTATE SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL reuses the SQL Server statements, so an edit to forSQLServer applies to both
		// databases.
		forSQLServer();
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD COLUMN READSTATE SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		// The first REORG follows the ALTER so that the table is reorganised before the UPDATE;
		// the second one follows the backfill.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
		DBSql.update("UPDATE WFH_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (READSTATE SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET READSTATE = 1 WHERE READTIME IS NOT NULL");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
