/*
 * Adds a 36-character ROLENO column to the ORGROLE table, with one ALTER TABLE statement per
 * dialect. There is no existence check, and isIgnoreException is overridden to return false.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 增加字段ROLENO，用于存储角色代码
 */
public class Upgrade9_OrgRoleAddNoField extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "增加字段：ORGROLE增加ROLENO字段，用于存储角色代码";
    }

    @Override
    public String getDate() {
        return "2016-01-15";
    }

    @Override
    public String getName() {
        return "修改表ORGROLE，增加ROLENO字段";
    }

    @Override
    public void forDM() {
        StringBuilder sql = new StringBuilder();
        // DM accepts the parenthesised column list; MySQL and Informix send the same text, and
        // Oscar reuses it through forDM.
        sql.append("ALTER TABLE ORGROLE ADD (ROLENO VARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // Oracle stores ROLENO as NVARCHAR2.
        sql.append("ALTER TABLE ORGROLE ADD (ROLENO NVARCHAR2(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forPostgreSQL() {
        StringBuilder sql = new StringBuilder();
        // PostgreSQL takes the column without parentheses and as plain VARCHAR.
        sql.append("ALTER TABLE ORGROLE ADD ROLENO VARCHAR(36)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGROLE ADD (ROLENO VARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGROLE ADD (ROLENO VARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        // SQL Server adds the column with no parentheses and as NVARCHAR.
        sql.append("ALTER TABLE ORGROLE ADD ROLENO NVARCHAR(36)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        // DB2 needs the COLUMN keyword. Unlike the SYS_COE_PAL_CORRELATE upgrade, no
        // reorganisation call follows.
        sql.append("ALTER TABLE ORGROLE ADD COLUMN ROLENO NVARCHAR(36)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGROLE ADD (ROLENO NVARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public boolean isIgnoreException() {
        return false;
    }
}
