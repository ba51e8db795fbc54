/*
 * Adds a 36-character SESSIONID column to MDM_DEVICE, spelling the type and ADD syntax per
 * dialect. Oracle uses NVARCHAR2, and DM and Oscar reuse the Oracle statement. Informix uses
 * LVARCHAR, and MySQL uses VARCHAR inside a parenthesised ADD. SQL Server uses NVARCHAR and
 * PostgreSQL uses VARCHAR, both without parentheses. Sybase uses a parenthesised NVARCHAR. DB2
 * uses ADD COLUMN with NVARCHAR between two table reorgs.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade81_MDMDeviceAddSid extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "增加字段：SESSIONID";
    }

    @Override
    public String getDate() {
        return "2019-3-22";
    }

    @Override
    public String getName() {
        return "表MDM_DEVICE增加字段SESSIONID";
    }

    /**
     * This overrides the base class's ignore-exception hook to return false. How a failed ALTER is
     * then reported is decided by the base class.
     */
    @Override
    public boolean isIgnoreException() {
        return false;
    }

    @Override
    public void forDM() {
        forOracle();
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // The builder only ever holds this one statement, so its text is exactly the string
        // appended.
        sql.append("ALTER TABLE MDM_DEVICE ADD (SESSIONID NVARCHAR2(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forOscar() {
        forOracle();
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE MDM_DEVICE ADD (SESSIONID LVARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE MDM_DEVICE ADD (SESSIONID VARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE MDM_DEVICE ADD SESSIONID NVARCHAR(36)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forPostgreSQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE MDM_DEVICE ADD SESSIONID VARCHAR(36)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        // The statement is built first but runs only after the first reorg call. The second reorg
        // follows the ALTER.
        sql.append("ALTER TABLE MDM_DEVICE ADD COLUMN SESSIONID NVARCHAR(36)");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table MDM_DEVICE')");
        DBSql.update(sql.toString());
        DBSql.update("Call Sysproc.admin_cmd('reorg Table MDM_DEVICE')");
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE MDM_DEVICE ADD (SESSIONID NVARCHAR(36))");
        DBSql.update(sql.toString());
    }
}
