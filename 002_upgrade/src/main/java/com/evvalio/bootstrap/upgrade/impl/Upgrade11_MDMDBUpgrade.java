/*
 * Adds the IOSMDM column to MDM_IOS_COMMAND and sets it to 0 on all existing rows, with one ALTER
 * and then one UPDATE per database type. DM and Oscar reuse the Oracle SQL, and PostgreSQL reuses
 * the SQL Server statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade11_MDMDBUpgrade extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：IOSMDM";
	}

	@Override
	public String getDate() {
		return "2015-2-24";
	}

	@Override
	public String getName() {
		return "修改表MDM_IOS_COMMAND";
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE MDM_IOS_COMMAND");
		// NUMBER(1) keeps IOSMDM to a single digit, from -9 to 9.
		sql.append(" ADD (IOSMDM NUMBER(1))");
		DBSql.update(sql.toString());
		// Runs after the ALTER because the column must exist before it can be filled.
		DBSql.update("UPDATE MDM_IOS_COMMAND SET IOSMDM = 0");
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE MDM_IOS_COMMAND ADD (");
		sql.append("IOSMDM SMALLINT)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE MDM_IOS_COMMAND SET IOSMDM = 0");
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE MDM_IOS_COMMAND");
		sql.append(" ADD (IOSMDM SMALLINT(1))");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE MDM_IOS_COMMAND SET IOSMDM = 0");
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE MDM_IOS_COMMAND");
		// This is a plain ADD without the COLUMN keyword, which PostgreSQL also accepts, so
		// forPostgreSQL can call this method.
		sql.append(" ADD IOSMDM SMALLINT");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE MDM_IOS_COMMAND SET IOSMDM = 0");
	}

	@Override
	public void forPostgreSQL() {
		forSQLServer();
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		// The statement is built here but runs only after the first reorg call. A second reorg
		// follows the UPDATE, so the table is reorganized both before and after the change.
		sql.append("ALTER TABLE MDM_IOS_COMMAND");
		sql.append(" ADD COLUMN IOSMDM SMALLINT");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table MDM_IOS_COMMAND')");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE MDM_IOS_COMMAND SET IOSMDM = 0");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table MDM_IOS_COMMAND')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE MDM_IOS_COMMAND ADD (");
		sql.append("IOSMDM SMALLINT)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE MDM_IOS_COMMAND SET IOSMDM = 0");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
