/*
 * Supplies the name, description and date of an upgrade step. Each per-database method, including
 * forOscar and forSybase through their delegation, returns without issuing any statement, so
 * running this step leaves the database unchanged.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;

public class Upgrade86_UpdateWFCProcess_SecurityType extends BootstrapDBUpgradeAbst {

	private String tableName_Active = "WFC_TASK";
	private String tableName_History = "WFH_TASK";
	private String tableColumn_SECURITYLEVEL = "SECURITYLEVEL";

	@Override
	public String getName() {
		return "字段加密功能预留";
	}

	@Override
	public String getDesc() {
		return "字段加密功能预留";
	}

	@Override
	public String getDate() {
		return "2019-4-11";
	}

	@Override
	public void forOracle() {
	}

	private void oracleAddAndRemove(String table, String column) {
	}


	@Override
	public void forDM() {

	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forMySQL() {

	}

	@Override
	public void forPostgreSQL() {

	}

	@Override
	public void forInformix() {

	}

	@Override
	public void forSQLServer() {

	}

	@Override
	public void forDB2() {

	}

	@Override
	public void forSybase() {
		// Delegates to forSQLServer, so Sybase always gets whatever forSQLServer does.
		forSQLServer();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	private void deleteConstraint(String table, String column) {

	}
}
