/*
 * Adds a small integer PAGE column to SYS_DW_USER_PROFILE and sets it to -1 on every existing row,
 * with one method per dialect. DM forwards to Oracle and Oscar to DM, so both use NUMBER(3).
 * PostgreSQL uses the SQL Server statement. isIgnoreException returns false, so failures are not
 * marked as ignorable.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade5_DWDBUpgrade extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加字段：page";
    }

    @Override
    public String getDate() {
        return "2015-11-03";
    }

    @Override
    public String getName() {
        return "修改表SYS_DW_USER_PROFILE";
    }

    @Override
    public void forDM() {
        forOracle();
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // NUMBER(3) holds integers from -999 to 999, so the -1 written next fits.
        sql.append("ALTER TABLE SYS_DW_USER_PROFILE ADD (PAGE NUMBER(3))");
        DBSql.update(sql.toString());
        // Without this step the existing rows would hold NULL in the new column, because the ALTER
        // gives no default.
        DBSql.update("UPDATE SYS_DW_USER_PROFILE SET PAGE = -1");
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        // In MySQL's SMALLINT(3), the 3 is only a display width; the value range stays that of
        // SMALLINT.
        sql.append("ALTER TABLE SYS_DW_USER_PROFILE ADD (PAGE SMALLINT(3))");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_DW_USER_PROFILE SET PAGE = -1");
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_DW_USER_PROFILE ADD (PAGE SMALLINT)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_DW_USER_PROFILE SET PAGE = -1");
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_DW_USER_PROFILE ADD PAGE SMALLINT");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_DW_USER_PROFILE SET PAGE = -1");
    }

    @Override
    public void forPostgreSQL() {
        // PostgreSQL reuses the SQL Server form, which adds the column without parentheses.
        forSQLServer();
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        // The DB2 form spells out ADD COLUMN.
        sql.append("ALTER TABLE SYS_DW_USER_PROFILE ADD COLUMN PAGE SMALLINT");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_DW_USER_PROFILE SET PAGE = -1");
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_DW_USER_PROFILE ADD (PAGE SMALLINT)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_DW_USER_PROFILE SET PAGE = -1");

    }

    @Override
    public boolean isIgnoreException() {
        return false;
    }

}
