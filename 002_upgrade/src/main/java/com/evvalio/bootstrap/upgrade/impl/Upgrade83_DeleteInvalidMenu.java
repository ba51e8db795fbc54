/*
 * Deletes one navigation menu row, chosen by a fixed ID, from SYS_NAV_FUNCTION. Every database
 * runs the DELETE in forOracle, and if the row is already gone the statement simply affects no
 * rows.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade83_DeleteInvalidMenu extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "删除小门户服务的导航菜单";
	}

	@Override
	public String getDate() {
		return "2019-03-31";
	}

	@Override
	public String getName() {
		return "删除无效的导航菜单";
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forOracle() {
		DBSql.update("DELETE FROM SYS_NAV_FUNCTION WHERE ID='obj_eea6258980a8427fb12cbf743b0a01f3'");
	}

	@Override
	public void forMySQL() {
		forOracle();
	}

	@Override
	public void forInformix() {
		forOracle();
	}

	@Override
	public void forSQLServer() {
		forOracle();
	}

	@Override
	public void forPostgreSQL() {
		forOracle();
	}

	@Override
	public void forDB2() {
		// forDB2 places the shared DELETE between two table reorg calls made through
		// Sysproc.admin_cmd, so SYS_NAV_FUNCTION is reorganized both before and after the row is
		// removed.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_FUNCTION')");
		forOracle();
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_FUNCTION')");
	}

	@Override
	public void forSybase() {
		forOracle();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
