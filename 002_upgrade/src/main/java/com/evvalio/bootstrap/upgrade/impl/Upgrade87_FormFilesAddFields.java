/*
 * Adds the ORDERINDEX and GROUPNAME columns to WFC_FORMFILES and then fills them in on existing
 * rows, with one method per database dialect holding that dialect's SQL. Every branch runs the
 * ALTER before the UPDATE, because the UPDATE names the new columns and would fail on a table that
 * lacks them. The Oscar and DM branches reuse the Oracle statements unchanged.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade87_FormFilesAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表WFC_FORMFILES";
	}

	@Override
	public String getDesc() {
		return "增加字段：ORDERINDEX和GROUPNAME";
	}

	@Override
	public String getDate() {
		return "2019-04-23";
	}

	@Override
	public void forInformix() {
		StringBuilder sql=new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD (ORDERINDEX SMALLINT DEFAULT 0,GROUPNAME NVARCHAR(255))");
		DBSql.update(sql.toString());
		// Sets ORDERINDEX to 0 and GROUPNAME to the empty literal on every existing row, and each
		// dialect branch ends with this same backfill.
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0,GROUPNAME=''");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forPostgreSQL() {
		DBSql.update("ALTER TABLE WFC_FORMFILES ADD ORDERINDEX SMALLINT DEFAULT 0,ADD GROUPNAME VARCHAR(255)");
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0,GROUPNAME=''");
	}

	@Override
	public void forOracle() {
		StringBuilder sql=new StringBuilder();
		// Unlike the other branches, this ALTER gives ORDERINDEX no DEFAULT, so the UPDATE below
		// is what assigns 0 to rows already in the table.
		sql.append("ALTER TABLE WFC_FORMFILES ADD (ORDERINDEX NUMBER(3),GROUPNAME NVARCHAR2(255))");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0,GROUPNAME=''");
	}

	@Override
	public void forMySQL() {
		StringBuilder sql=new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD (ORDERINDEX SMALLINT(3) DEFAULT 0,GROUPNAME VARCHAR(255))");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0,GROUPNAME=''");
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql=new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD ORDERINDEX SMALLINT DEFAULT 0,GROUPNAME VARCHAR(255)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0,GROUPNAME=''");
	}

	@Override
	public void forDB2() {
		StringBuilder sql=new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD COLUMN ORDERINDEX SMALLINT DEFAULT 0 ADD COLUMN GROUPNAME NVARCHAR(255)");
		DBSql.update(sql.toString());
		// DB2 reorganizes the table through SYSPROC.ADMIN_CMD after the structural change and
		// again after the full-table UPDATE, so the table is in a usable state both before and
		// after the backfill.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0 ,GROUPNAME=''");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql=new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD (ORDERINDEX SMALLINT DEFAULT 0,GROUPNAME NVARCHAR(255))");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET ORDERINDEX = 0,GROUPNAME=''");
	}

}
