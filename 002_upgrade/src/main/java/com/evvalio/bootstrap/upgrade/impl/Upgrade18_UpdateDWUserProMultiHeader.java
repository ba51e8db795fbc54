/*
 * Changes the type of PROFILE_VAL in SYS_DW_USER_PROFILE to a 2000-character string, using each
 * dialect's own ALTER syntax. The forms are MODIFY, MODIFY COLUMN, ALTER COLUMN, ALTER COLUMN ...
 * TYPE and SET DATA TYPE. Oscar reuses the DM statement, and Sybase reuses the SQL Server one.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade18_UpdateDWUserProMultiHeader extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "更改字段类型：PROFILE_VAL";
	}

	@Override
	public String getDate() {
		return "2016-09-23";
	}

	@Override
	public String getName() {
		return "修改表SYS_DW_USER_PROFILE";
	}

	@Override
	public void forDM() {
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE MODIFY " + " PROFILE_VAL VARCHAR(2000)");
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE MODIFY " + " PROFILE_VAL NVARCHAR2(2000)");
	}

	@Override
	public void forOscar() {
		// Oscar gets plain VARCHAR from the DM form rather than Oracle's NVARCHAR2.
		forDM();
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE MODIFY COLUMN " + "PROFILE_VAL NVARCHAR(2000)");
	}

	@Override
	public void forPostgreSQL() {
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE ALTER COLUMN PROFILE_VAL " + "TYPE VARCHAR(2000)");
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE ALTER COLUMN PROFILE_VAL NVARCHAR(2000)");
	}

	@Override
	public void forInformix() {
		// Informix uses LVARCHAR because its VARCHAR tops out at 255 bytes, below the 2000 needed.
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE MODIFY " + " PROFILE_VAL LVARCHAR(2000)");
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE SYS_DW_USER_PROFILE ALTER PROFILE_VAL SET DATA TYPE " + " NVARCHAR(2000)");
		// The REORG on SYS_DW_USER_PROFILE runs as its own call, after the data type change.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_DW_USER_PROFILE')");
	}

	@Override
	public void forSybase() {
		// Sybase runs the SQL Server ALTER COLUMN statement unchanged.
		forSQLServer();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
