/*
 * Adds a SECURITYLEVEL small-integer column with default 0 to ORGUSER, then sets it to 0 on every
 * existing row. Each dialect method runs the ALTER and then the UPDATE through DBSql.update. DM
 * and Oscar run the Oracle branch, and PostgreSQL and Informix run the SQL Server branch. The
 * UPDATE fills existing rows that the ALTER may have left null, since some dialects apply a column
 * default only to rows inserted later.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 增加字段：ORGUSER表中增加SECURITYLEVEL字段
 */
public class Upgrade49_OrgUserAddSecurityLevel extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加字段：securityLevel";
    }

    @Override
    public String getDate() {
        return "2017-11-16";
    }

    @Override
    public String getName() {
        return "修改表orguser";
    }

    /**
     * 达梦数据库
     */
    @Override
    public void forDM() {
        forOracle();
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // The parenthesised ADD form is Oracle syntax; NUMBER(1) holds a single digit, from -9 to
        // 9.
        sql.append("ALTER TABLE ORGUSER ADD (SECURITYLEVEL NUMBER(1) DEFAULT 0)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET SECURITYLEVEL = 0  ");
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD (SECURITYLEVEL SMALLINT(1) DEFAULT 0)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET SECURITYLEVEL = 0 ");
    }

    @Override
    public void forPostgreSQL() {
        forSQLServer();
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD SECURITYLEVEL SMALLINT DEFAULT 0");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET SECURITYLEVEL = 0 ");
    }

    @Override
    public void forDB2() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD SECURITYLEVEL SMALLINT DEFAULT 0");
        // DB2 runs a REORG both before the ALTER and after the UPDATE; the trailing one clears any
        // reorg-pending state the column change leaves.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET SECURITYLEVEL = 0 ");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
    }

    @Override
    public void forInformix() {
        forSQLServer();
    }

    @Override
    public void forSybase() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER ADD (SECURITYLEVEL SMALLINT DEFAULT 0)");
        DBSql.update(sql.toString());
        DBSql.update("UPDATE ORGUSER SET SECURITYLEVEL = 0  ");
    }

    @Override
    public boolean isIgnoreException() {
        return false;
    }

}
