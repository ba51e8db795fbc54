/*
 * Adds a USER_SUMMARY text column to ORGUSER, then sets it to an empty string on every existing
 * row, with one method per dialect. Oscar forwards to DM, and PostgreSQL forwards to Informix. The
 * ALTER must precede the UPDATE because the UPDATE names the new column. The DB2 variant wraps
 * both statements between two REORG calls.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade58_UpgradeOrgUserAddField extends BootstrapDBUpgradeAbst {

    /**
     * Returns false instead of the base class's answer, so failures in these statements are not
     * marked as ignorable.
     */
    @Override
    public boolean isIgnoreException() {
        return false;
    }

    @Override
    public String getName() {
        return "修改表：ORGUSER";
    }

    @Override
    public String getDesc() {
        return "增加字段：USER_SUMMARY";
    }

    @Override
    public String getDate() {
        return "2018-1-29";
    }

    @Override
    public void forDM() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD USER_SUMMARY VARCHAR(225)");
        DBSql.update(sql.toString());
        // There is no WHERE clause, so every row present at upgrade time gets '' in the new
        // column.
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD USER_SUMMARY NVARCHAR2(225)");
        DBSql.update(sql.toString());
        // Oracle treats the '' literal as NULL, so on this dialect the rows still hold NULL after
        // the update.
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD USER_SUMMARY VARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
    }

    @Override
    public void forPostgreSQL() {
        // PostgreSQL shares the Informix VARCHAR(255) statement.
        forInformix();
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD USER_SUMMARY VARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD USER_SUMMARY NVARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD COLUMN USER_SUMMARY NVARCHAR(255)");
        // A REORG runs before the ALTER as well as after the UPDATE, so the table is reorganized
        // on both sides of the column change.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD USER_SUMMARY NVARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET USER_SUMMARY = ''");
    }
}
