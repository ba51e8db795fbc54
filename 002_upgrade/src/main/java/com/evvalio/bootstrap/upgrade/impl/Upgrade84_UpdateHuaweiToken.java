/*
 * Widens the token column of MDM_HW_PUSH to 160 characters with one ALTER statement per database,
 * because each dialect spells a column type change differently. forOscar reuses forDM's VARCHAR
 * statement and forSybase reuses forSQLServer's.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade84_UpdateHuaweiToken extends BootstrapDBUpgradeAbst {
	@Override
	public String getDesc() {
		return "更改字段长度：HUAWEITOKEN";
	}

	@Override
	public String getDate() {
		return "2019-4-03";
	}

	@Override
	public String getName() {
		return "修改表MDM_HW_PUSH 字段HUAWEITOKEN长度";
	}

	@Override
	public void forDM() {
		DBSql.update("ALTER TABLE MDM_HW_PUSH MODIFY  HUAWEITOKEN VARCHAR(160)");
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE MDM_HW_PUSH MODIFY  HUAWEITOKEN NVARCHAR2(160)");
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE MDM_HW_PUSH MODIFY COLUMN HUAWEITOKEN NVARCHAR(160)");
	}

	@Override
	public void forPostgreSQL() {
		// Only this variant changes the type through the ALTER COLUMN ... TYPE form.
		DBSql.update("ALTER TABLE MDM_HW_PUSH ALTER COLUMN HUAWEITOKEN TYPE VARCHAR(160)");
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE MDM_HW_PUSH ALTER COLUMN HUAWEITOKEN NVARCHAR(160)");
	}

	@Override
	public void forInformix() {
		// Here the widened column is declared as LVARCHAR rather than VARCHAR.
		DBSql.update("ALTER TABLE MDM_HW_PUSH MODIFY  HUAWEITOKEN LVARCHAR(160)");
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE MDM_HW_PUSH ALTER HUAWEITOKEN SET DATA TYPE  NVARCHAR(160)");
		// The reorg must run after the ALTER above, so the table is reorganized in its new shape
		// before later statements use it.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table MDM_HW_PUSH')");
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
