/*
 * Adds a LOG_SUMMARY text column to SYS_AUDIT_LOG with one ALTER TABLE statement per dialect. No
 * method checks whether the column already exists, so each run issues the ALTER. Oscar forwards to
 * DM. The DB2 variant follows the change with a REORG of the table.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade57_UpdateTableSysAuditLog extends BootstrapDBUpgradeAbst {

    /**
     * Returns false instead of the base class's answer, so exceptions from these statements are
     * not marked as ignorable.
     */
    @Override
    public boolean isIgnoreException() {
        return false;
    }

    @Override
    public String getName() {
        return "修改表：SYS_AUDIT_LOG";
    }

    @Override
    public String getDesc() {
        return "增加字段：LOG_SUMMARY";
    }

    @Override
    public String getDate() {
        return "2018-1-29";
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // Oracle uses NVARCHAR2, its national-character type, for the new text column.
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY NVARCHAR2(225)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forDM() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY VARCHAR(225)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forOscar() {
        // Oscar runs the DM statement unchanged.
        forDM();
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY VARCHAR(255)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forPostgreSQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY VARCHAR(255)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY VARCHAR(255)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY NVARCHAR(255)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        // The DB2 form spells out ADD COLUMN.
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD COLUMN LOG_SUMMARY NVARCHAR(255)");
        DBSql.update(sql.toString());
        // ADMIN_CMD lets the REORG TABLE command run as an SQL call through the same update path.
        // It comes after the ALTER so the table is rebuilt with the new column in place.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_AUDIT_LOG')");
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_AUDIT_LOG ADD LOG_SUMMARY NVARCHAR(255)");
        DBSql.update(sql.toString());
    }

}
