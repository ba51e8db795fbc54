/*
 * Moves the data of column VALUE in SYS_COE_PAL_SPECIAL_PROPERTY under the name VALUETEXT, using
 * each dialect's rename syntax. Oracle and PostgreSQL use RENAME COLUMN, and SQL Server uses
 * SP_RENAME. MySQL uses CHANGE, which DM, Oscar, Informix and Sybase reuse. DB2 instead adds a
 * separate VALUETEXT NVARCHAR(2000) column between two table reorgs.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade77_UpgradeSysCoePalSpecialPropertyAlterColumn extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：SYS_COE_PAL_SPECIAL_PROPERTY";
	}

	@Override
	public String getDesc() {
		return "修改字段:VALUE TO VALUETEXT";
	}

	@Override
	public String getDate() {
		return "2019-01-14";
	}
	
	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOscar() {
		forDM();
	}
	
	@Override
	public void forOracle() {
		String sql = "ALTER TABLE SYS_COE_PAL_SPECIAL_PROPERTY RENAME COLUMN VALUE TO VALUETEXT";
		DBSql.update(sql);
	}
	@Override
	public void forPostgreSQL() {
		forOracle();
	}

	@Override
	public void forMySQL() {
		// MySQL's CHANGE must restate the column type, so after the rename the column is TEXT
		// whatever its earlier type was.
		String sql = "ALTER TABLE SYS_COE_PAL_SPECIAL_PROPERTY CHANGE VALUE VALUETEXT TEXT";
		DBSql.update(sql);
	}

	@Override
	public void forInformix() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		String sql = "EXEC SP_RENAME 'SYS_COE_PAL_SPECIAL_PROPERTY.VALUE','VALUETEXT'";
		DBSql.update(sql);
	}

	@Override
	public void forDB2() {
		String sql = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_SPECIAL_PROPERTY')";
		DBSql.update(sql);
		// This adds a column rather than renaming, so VALUE stays in place on DB2 next to the new
		// empty VALUETEXT.
		sql = "ALTER TABLE SYS_COE_PAL_SPECIAL_PROPERTY ADD VALUETEXT NVARCHAR(2000)";
		DBSql.update(sql);
		sql = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_SPECIAL_PROPERTY')";
		DBSql.update(sql);
	}
	
	@Override
	public void forSybase() {
		forMySQL();
	}

}
