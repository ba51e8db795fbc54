/*
 * Adds an EXTENDAPPS text column to SYS_COE_TEAMMEMBER_PERM, then sets that column to an empty
 * string on every existing row. Each dialect override runs its own ALTER and then the same UPDATE.
 * The ALTER has to succeed first, or the UPDATE finds no such column. PostgreSQL reuses the
 * Informix statements and Oscar reuses the DM ones, while the name, description and date getters
 * only return fixed strings.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade60_SysCoeTeammemberPermAddExtendApps extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：SYS_COE_TEAMMEMBER_PERM";
	}

	@Override
	public String getDesc() {
		return "增加字段: EXTENDAPPS";
	}

	@Override
	public String getDate() {
		return "2018-04-11";
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD EXTENDAPPS VARCHAR(255)");
		DBSql.update(sql.toString());
		// The UPDATE has no WHERE clause, so it reaches every row, including rows where the new
		// column would otherwise hold NULL after the ALTER.
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD EXTENDAPPS NVARCHAR2(225)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD EXTENDAPPS VARCHAR(255)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL accepts the same ADD ... VARCHAR(255) text, so the Informix body runs here
		// unchanged.
		forInformix();
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD EXTENDAPPS VARCHAR(225)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD EXTENDAPPS NVARCHAR(255)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		// DB2 takes the COLUMN keyword in this form; the builder only holds the text here, and it
		// runs after the first admin_cmd call below.
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD COLUMN EXTENDAPPS NVARCHAR(255)");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_COE_TEAMMEMBER_PERM ADD EXTENDAPPS NVARCHAR(255)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE SYS_COE_TEAMMEMBER_PERM SET EXTENDAPPS = ''");
	}

}
