/*
 * Adds a SECURITYLEVEL column with default 0 to WFC_FORMFILES, then sets it to 0 on every existing
 * row. Each forX method holds the statements for one database dialect. DM and Oscar both end up
 * running the Oracle statements, and PostgreSQL and Informix reuse the SQL Server ones. The DB2
 * variant brackets the change with table reorganizations.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 升级表WFC_FORMFILES，增加字段：securityLevel
 */
public class Upgrade50_FormFileAddSecurityLevel extends BootstrapDBUpgradeAbst
{

	@Override
	public String getDesc()
	{
		return "增加字段：securityLevel";
	}

	@Override
	public String getDate()
	{
		return "2017-11-17";
	}

	@Override
	public String getName()
	{
		return "修改表WFC_FORMFILES";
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
		sql.append("ALTER TABLE WFC_FORMFILES ADD (SECURITYLEVEL NUMBER(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		// Existing rows are set to 0 explicitly rather than relying on how the dialect applies the
		// column default to rows that predate the ALTER.
		DBSql.update("UPDATE WFC_FORMFILES SET SECURITYLEVEL = 0  ");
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
		sql.append("ALTER TABLE WFC_FORMFILES ADD (SECURITYLEVEL SMALLINT(1) DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET SECURITYLEVEL = 0 ");
	}

	@Override
	public void forSQLServer()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_FORMFILES ADD SECURITYLEVEL SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET SECURITYLEVEL = 0 ");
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
		sql.append("ALTER TABLE WFC_FORMFILES ADD SECURITYLEVEL SMALLINT DEFAULT 0");
		// On DB2 the reorg runs once before the ALTER and again after the UPDATE, so the data
		// change is followed by a reorganization of the table.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET SECURITYLEVEL = 0 ");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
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
		sql.append("ALTER TABLE WFC_FORMFILES ADD (SECURITYLEVEL SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE WFC_FORMFILES SET SECURITYLEVEL = 0  ");
	}

	@Override
	public boolean isIgnoreException()
	{
		return false;
	}
}
