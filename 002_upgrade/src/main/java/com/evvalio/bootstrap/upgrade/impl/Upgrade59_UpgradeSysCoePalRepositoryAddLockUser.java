/*
 * Adds a LOCKUSER text column to SYS_COE_PAL_REPOSITORY and sets it to '' on every existing row,
 * with one method per dialect. Oscar forwards to DM, and PostgreSQL forwards to Informix. No
 * method checks whether the column already exists, so each run issues the ALTER. The UPDATE must
 * follow the ALTER because it references the new column.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade59_UpgradeSysCoePalRepositoryAddLockUser extends BootstrapDBUpgradeAbst

{

    /**
     * Returns false instead of the base class's answer, so errors from these statements are not
     * marked as ignorable.
     */
    @Override
    public boolean isIgnoreException() {
        return false;
    }

    @Override
    public String getName() {
        return "修改表：SYS_COE_PAL_REPOSITORY";
    }

    @Override
    public String getDesc() {
        return "增加字段:LOCKUSER";
    }

    @Override
    public String getDate() {
        return "2018-03-29";
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forDM() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD LOCKUSER VARCHAR(225)");
        DBSql.update(sql.toString());
        // There is no WHERE clause, so every row present at upgrade time is set to ''.
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD LOCKUSER NVARCHAR2(225)");
        DBSql.update(sql.toString());
        // Oracle stores '' as NULL, so on this dialect the rows hold NULL after the update.
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
    }

    @Override
    public void forPostgreSQL() {
        // PostgreSQL reuses the Informix VARCHAR(255) statement.
        forInformix();
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD LOCKUSER VARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD LOCKUSER VARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD LOCKUSER NVARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD COLUMN LOCKUSER NVARCHAR(255)");
        // DB2 runs REORG both before the ALTER and after the UPDATE. Each goes through ADMIN_CMD
        // so it can be issued as an SQL call on the same update path.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD LOCKUSER NVARCHAR(255)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE SYS_COE_PAL_REPOSITORY SET LOCKUSER = ''");
    }

}
