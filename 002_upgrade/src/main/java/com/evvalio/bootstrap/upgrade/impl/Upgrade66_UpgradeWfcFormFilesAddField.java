/*
 * Schema migration step that adds a CLOUDINFO text column of up to 2000 characters to
 * WFC_FORMFILES. Each forXxx method issues that database's form of ALTER TABLE through
 * DBSql.update. The name, description and date getters only supply metadata; the schema change
 * happens in the per-database methods. Each of those runs one ALTER, except DB2, which also
 * reorganises the table afterwards.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 增加字段cloudInfo
 * 
 */
public class Upgrade66_UpgradeWfcFormFilesAddField extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：WFC_FORMFILES";
	}

	@Override
	public String getDesc() {
		return "增加字段：CLOUDINFO";
	}

	@Override
	public String getDate() {
		return "2018-07-30";
	}

	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		// Plain VARCHAR for DM; forOscar calls this method, so Oscar gets the same column type.
		sql.append("ALTER TABLE WFC_FORMFILES ADD CLOUDINFO VARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		// Oracle uses NVARCHAR2, while SQL Server, DB2 and Sybase use NVARCHAR with the same 2000
		// length.
		sql.append("ALTER TABLE WFC_FORMFILES ADD CLOUDINFO NVARCHAR2(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD CLOUDINFO VARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL reuses the Informix statement, so editing forInformix changes both databases.
		forInformix();
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD CLOUDINFO VARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD CLOUDINFO NVARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		// DB2 uses the ADD COLUMN form of the statement.
		sql.append("ALTER TABLE WFC_FORMFILES ADD COLUMN CLOUDINFO NVARCHAR(2000)");
		DBSql.update(sql.toString());
		// After the column is added, REORG TABLE runs on WFC_FORMFILES through DB2's
		// SYSPROC.ADMIN_CMD procedure.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD CLOUDINFO NVARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
