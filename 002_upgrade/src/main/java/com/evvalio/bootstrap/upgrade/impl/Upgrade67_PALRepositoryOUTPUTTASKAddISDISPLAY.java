/*
 * Migration step that adds a two-character ISDISPLAY column to SYS_COE_PAL_OUTPUT_TASK. Several
 * databases delegate to another database's method instead of writing their own SQL: DM goes to
 * MySQL, Oscar goes to DM, Informix goes to MySQL, and PostgreSQL goes to Oracle. Each method that
 * does its own work wraps its ALTER in an isExistTable check. The DB2 method also reorganises the
 * table both before and after the ALTER.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 *  PAL报告生成器增加是否显示该条数据
 *
 */
public class Upgrade67_PALRepositoryOUTPUTTASKAddISDISPLAY extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "PAL报告生成器增加是否显示该条数据字段";
    }

    @Override
    public String getDate() {
        return "2018-07-30";
    }

    @Override
    public String getName() {
        return "修改表SYS_COE_PAL_OUTPUT_TASK";
    }

    @Override
    public void forDM() {
        // DM and Informix run the MySQL statement, and Oscar reaches it through forDM, so an edit
        // to forMySQL changes all four databases.
        forMySQL();
    }

    @Override
	public void forOscar() {
    	forDM();
	}

    @Override
    public void forOracle() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_OUTPUT_TASK ADD ISDISPLAY VARCHAR(2)");
            DBSql.update(sql.toString());
        }
    }

    @Override
	public void forPostgreSQL() {
		// PostgreSQL runs the Oracle statement, which uses VARCHAR(2) like MySQL.
		forOracle();
	}

    @Override
    public void forMySQL() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_OUTPUT_TASK ADD ISDISPLAY VARCHAR(2)");
            DBSql.update(sql.toString());
        }
    }

    @Override
    public void forInformix() {
        forMySQL();
    }

    @Override
    public void forSQLServer() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            // SQL Server, DB2 and Sybase add the column as NVARCHAR(2) instead of VARCHAR(2).
            sql.append("ALTER TABLE SYS_COE_PAL_OUTPUT_TASK ADD ISDISPLAY NVARCHAR(2)");
            DBSql.update(sql.toString());
        }
    }

    @Override
    public void forDB2() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_OUTPUT_TASK ADD ISDISPLAY NVARCHAR(2)");
            // The statement is only built here and runs after the first REORG. The order is:
            // reorganise, then ALTER, then reorganise again, all through SYSPROC.ADMIN_CMD.
            DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_OUTPUT_TASK')");
            DBSql.update(sql.toString());
            DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_OUTPUT_TASK')");
        }
    }

    @Override
    public void forSybase() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_OUTPUT_TASK ADD ISDISPLAY NVARCHAR(2)");
            DBSql.update(sql.toString());
        }
    }

    private boolean isExistTable() {
        return true;
    }
}
