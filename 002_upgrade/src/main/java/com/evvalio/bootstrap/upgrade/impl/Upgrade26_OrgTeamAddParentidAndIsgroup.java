/*
 * Adds two columns to table ORGTEAM, both defaulting to 0: the string PARENTID of up to 36
 * characters and the small integer ISGROUP. For each database dialect it then runs one UPDATE per
 * column. There is no existence check, so every call issues the ALTER again. DM has its own
 * statement using VARCHAR and NUMBER(1), and Oscar delegates to it; every other dialect has a
 * statement of its own.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 增加字段PARENTID、ISGROUP
 */
public class Upgrade26_OrgTeamAddParentidAndIsgroup extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加字段：PARENTID、ISGROUP";
    }

    @Override
    public String getDate() {
        return "2017-2-7";
    }

    @Override
    public String getName() {
        return "修改表ORGTEAM";
    }

    @Override
	public void forDM() {
    	StringBuilder sql = new StringBuilder();
    	sql.append("ALTER TABLE ORGTEAM ADD (PARENTID VARCHAR(36) DEFAULT 0,ISGROUP NUMBER(1) DEFAULT 0)");
    	DBSql.update(sql.toString());
    	DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
    	DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
	}
    
    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // Oracle stores PARENTID as NVARCHAR2, where DM uses VARCHAR.
        sql.append("ALTER TABLE ORGTEAM ADD (PARENTID NVARCHAR2(36) DEFAULT 0,ISGROUP NUMBER(1) DEFAULT 0)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
        DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
    }

    @Override
    public void forMySQL() {
    	StringBuilder sql = new StringBuilder();
    	sql.append("ALTER TABLE ORGTEAM ADD (PARENTID VARCHAR(36) DEFAULT 0,ISGROUP SMALLINT(1) DEFAULT 0)");
    	DBSql.update(sql.toString());
    	DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
    	DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
    }
    
    @Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		// Only Informix gives PARENTID the quoted string default '0'; the other dialects pass the
		// number 0 to a character column.
		sql.append("ALTER TABLE ORGTEAM ADD (PARENTID VARCHAR(36) DEFAULT '0',ISGROUP SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
		DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		// One ADD covers both columns here, separated by a comma and without parentheses.
		sql.append("ALTER TABLE ORGTEAM ADD PARENTID NVARCHAR(36) DEFAULT 0,ISGROUP SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		// SQL Server leaves existing rows null in the new nullable columns; they start at 0.
		DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NULL");
		DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NULL");
	}

	@Override
	public void forPostgreSQL() {
		StringBuilder sql = new StringBuilder();
		// PostgreSQL needs its own ADD keyword before each column.
		sql.append("ALTER TABLE ORGTEAM ADD PARENTID VARCHAR(36) DEFAULT 0,ADD ISGROUP SMALLINT DEFAULT 0");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
		DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		// DB2 chains the ADD COLUMN clauses with no comma between them.
		sql.append("ALTER TABLE ORGTEAM ADD COLUMN PARENTID NVARCHAR(36) DEFAULT 0 ADD COLUMN ISGROUP SMALLINT DEFAULT 0");
		// Reorganizing before and after the change keeps DB2 from leaving ORGTEAM in reorg-pending
		// state for later statements.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGTEAM')");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
		DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGTEAM')");
	}
    
	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		// Sybase takes both columns in one parenthesized ADD, like Oracle.
		sql.append("ALTER TABLE ORGTEAM ADD (PARENTID NVARCHAR(36) DEFAULT 0, ISGROUP SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE ORGTEAM SET PARENTID = 0 WHERE PARENTID IS NOT NULL");
		DBSql.update("UPDATE ORGTEAM SET ISGROUP = 0 WHERE ISGROUP IS NOT NULL");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
