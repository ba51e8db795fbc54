/*
 * Adds SECURITYLEVEL with default 0 to both WFC_TASK and WFH_TASK, then sets every existing row in
 * each table to 0. Each dialect method runs the same steps on WFC_TASK first and on WFH_TASK
 * second. DM and Oscar reach the Oracle statements, while PostgreSQL and Informix reuse the SQL
 * Server ones. Statements run strictly in order, so WFH_TASK is altered only after WFC_TASK's
 * ALTER and UPDATE have been issued.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 升级表WFC_TASK和WFH_TASK，增加字段：securityLevel
 */
public class Upgrade52_TaskAddSecurityLevel extends BootstrapDBUpgradeAbst
{

	@Override
	public String getDesc()
	{
		return "增加字段：securityLevel";
	}

	@Override
	public String getDate()
	{
		return "2017-11-27";
	}

	@Override
	public String getName()
	{
		return "修改表WFC_TASK和WFH_TASK";
	}

	@Override
	public void forDM()
	{
		this.forOracle();
	}

	@Override
	public void forOracle()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (SECURITYLEVEL NUMBER(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET SECURITYLEVEL = 0  ");
		
		// A fresh builder is required here. Appending to the old one would place the second ALTER
		// after the first and send both as one malformed statement.
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (SECURITYLEVEL NUMBER(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET SECURITYLEVEL = 0  ");
	}

	@Override
	public void forOscar()
	{
		this.forDM();
	}

	@Override
	public void forMySQL()
	{
		StringBuilder sql = new StringBuilder();
		// MySQL uses SMALLINT(1) where Oracle uses NUMBER(1) and the other dialects use plain
		// SMALLINT; every dialect gets default 0.
		sql.append("ALTER TABLE WFC_TASK ADD (SECURITYLEVEL SMALLINT(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET SECURITYLEVEL = 0 ");
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (SECURITYLEVEL SMALLINT(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET SECURITYLEVEL = 0 ");
	}

	@Override
	public void forSQLServer()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD SECURITYLEVEL SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET SECURITYLEVEL = 0 ");
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD SECURITYLEVEL SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET SECURITYLEVEL = 0 ");
	}

	@Override
	public void forPostgreSQL()
	{
		forSQLServer();
	}

	@Override
	public void forDB2()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD SECURITYLEVEL SMALLINT DEFAULT 0");
		// Each table gets its own DB2 reorg before its ALTER and after its UPDATE, so four reorgs
		// run in total, two per table.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_TASK')");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET SECURITYLEVEL = 0 ");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_TASK')");
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD SECURITYLEVEL SMALLINT DEFAULT 0");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
		// Same sequence as above, now aimed at WFH_TASK; the builder was replaced so it holds only
		// this table's ALTER.
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET SECURITYLEVEL = 0 ");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
	}

	@Override
	public void forInformix()
	{
		forSQLServer();
	}

	@Override
	public void forSybase()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (SECURITYLEVEL SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_TASK SET SECURITYLEVEL = 0  ");
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (SECURITYLEVEL SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFH_TASK SET SECURITYLEVEL = 0  ");
	}

	@Override
	public boolean isIgnoreException()
	{
		return false;
	}
}
