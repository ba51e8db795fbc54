/*
 * Adds a small integer column ISUNIT with default 0 to table ORGDEPARTMENT, issuing an ALTER
 * followed by an UPDATE for each database dialect. No method checks whether the column already
 * exists, so every call issues the ALTER again. Oscar runs through forDM to the Oracle statements.
 * PostgreSQL and Informix reuse the SQL Server statements.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 增加字段isunit
 */
public class Upgrade25_OrgdepartmentAddIsUnitField extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加字段：isunit";
    }

    @Override
    public String getDate() {
        return "2017-1-13";
    }

    @Override
    public String getName() {
        return "修改表orgdepartment";
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // NUMBER(1) holds one decimal digit, enough for the 0 default.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD (ISUNIT NUMBER(1) DEFAULT 0)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGDEPARTMENT SET ISUNIT = 0 WHERE ISUNIT IS NOT NULL");
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forMySQL() {
    	StringBuilder sql = new StringBuilder();
    	// In SMALLINT(1) the 1 is only a MySQL display width, not a limit on the stored range.
    	sql.append("ALTER TABLE ORGDEPARTMENT ADD (ISUNIT SMALLINT(1) DEFAULT 0)");
    	DBSql.update(sql.toString());
    	DBSql.update("UPDATE ORGDEPARTMENT SET ISUNIT = 0 WHERE ISUNIT IS NOT NULL");
    }
    
    @Override
	public void forSQLServer() {
    	StringBuilder sql = new StringBuilder();
    	sql.append("ALTER TABLE ORGDEPARTMENT ADD ISUNIT SMALLINT DEFAULT 0");
    	DBSql.update(sql.toString());
    	// SQL Server leaves existing rows null in the new nullable column; they start at 0.
    	DBSql.update("UPDATE ORGDEPARTMENT SET ISUNIT = 0 WHERE ISUNIT IS NULL");
	}
    
    @Override
	public void forPostgreSQL() {
		// PostgreSQL accepts the SQL Server form: a single ADD with no parentheses around the
		// column.
		forSQLServer();
	}

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGDEPARTMENT ADD ISUNIT SMALLINT DEFAULT 0");
        // Reorganization brackets the ALTER and the UPDATE so DB2 does not leave ORGDEPARTMENT in
        // reorg-pending state.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGDEPARTMENT')");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGDEPARTMENT SET ISUNIT = 0 WHERE ISUNIT IS NOT NULL");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGDEPARTMENT')");
    }
    
	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forInformix() {
		forSQLServer();
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGDEPARTMENT ADD (ISUNIT SMALLINT DEFAULT 0)");
		DBSql.update(sql.toString());
		DBSql.update("UPDATE ORGDEPARTMENT SET ISUNIT = 0 WHERE ISUNIT IS NOT NULL");
	}
}
