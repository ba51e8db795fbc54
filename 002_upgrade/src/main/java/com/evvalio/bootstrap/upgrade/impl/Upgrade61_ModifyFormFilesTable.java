/*
 * Widens column EXT1 of WFC_FORMFILES to 2000 characters, with one ALTER per database in that
 * dialect's syntax. Oscar runs the DM statement, Sybase runs the SQL Server one, and
 * isIgnoreException returns false.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade61_ModifyFormFilesTable extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "修改WFC_FORMFILES表，更改EXT1长度为2000。";
	}

	@Override
	public String getDate() {
		return "2018-04-12";
	}

	@Override
	public String getName() {
		return "修改WFC_FORMFILES表字段长度";
	}

	@Override
	public void forDM() {
		DBSql.update("ALTER TABLE WFC_FORMFILES MODIFY EXT1 VARCHAR(2000)");
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE WFC_FORMFILES MODIFY EXT1 NVARCHAR2(2000)");
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE WFC_FORMFILES MODIFY COLUMN EXT1 NVARCHAR(2000)");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL changes a column's type only through the ALTER COLUMN ... TYPE form.
		DBSql.update("ALTER TABLE WFC_FORMFILES ALTER COLUMN EXT1 TYPE VARCHAR(2000)");
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE WFC_FORMFILES ALTER COLUMN EXT1 NVARCHAR(2000)");
	}

	@Override
	public void forInformix() {
		// Informix uses LVARCHAR because its plain VARCHAR stops at 255 bytes.
		DBSql.update("ALTER TABLE WFC_FORMFILES MODIFY EXT1 LVARCHAR(2000)");
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE WFC_FORMFILES ALTER EXT1 SET DATA TYPE NVARCHAR(2000)");
		// The reorg follows the type change because DB2 can leave a table in reorg-pending state
		// after ALTER ... SET DATA TYPE.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
	}

	@Override
	public void forSybase() {
		forSQLServer();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
