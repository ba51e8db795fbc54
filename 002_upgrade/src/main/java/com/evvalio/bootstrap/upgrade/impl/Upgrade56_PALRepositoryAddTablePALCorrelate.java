/*
 * Creates SYS_COE_PAL_CORRELATE, a four-column table keyed by PLID, with one CREATE TABLE
 * statement per dialect. Each dialect method issues its statement only when isExistTable returns
 * false. DM and Oscar reuse the Oracle statement, and Informix and PostgreSQL reuse the SQL Server
 * one. Of the methods with their own SQL, only MySQL declares VARCHAR(36) columns; the others use
 * fixed-width CHAR(36).
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade56_PALRepositoryAddTablePALCorrelate extends BootstrapDBUpgradeAbst {

    public String getDesc() {
        return "新建数据库表SYS_COE_PAL_CORRELATE，保存PAL与AWS流程文件的关联关系";
    }

    public String getDate() {
        return "2018-01-10";
    }

    public String getName() {
        return "新建数据库表SYS_COE_PAL_CORRELATE";
    }

    public void forDM() {
        forOracle();
    }

    public void forInformix() {
        forSQLServer();
    }

    public void forOscar() {
        forOracle();
    }

    /**
     * forDM and forOscar delegate here, so this statement also serves those two dialects.
     */
    public void forOracle() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_CORRELATE (PLID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  PLAWSVERSIONID CHAR(36),  PLAWSID CHAR(36),  CONSTRAINT SYS_COE_PAL_CORRELATE_PK PRIMARY KEY (PLID))";

            DBSql.update(sql);
        }
    }

    public void forMySQL() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_CORRELATE (PLID VARCHAR(36) NOT NULL,  "
                    + "WSID VARCHAR(36),  PLAWSVERSIONID VARCHAR(36),  PLAWSID VARCHAR(36),  CONSTRAINT SYS_COE_PAL_CORRELATE_PK PRIMARY KEY (PLID))";

            DBSql.update(sql);
        }
    }

    public void forPostgreSQL() {
        forSQLServer();
    }

    /**
     * forInformix and forPostgreSQL delegate here, so this statement also serves those two
     * dialects.
     */
    public void forSQLServer() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_CORRELATE (PLID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  PLAWSVERSIONID CHAR(36),  PLAWSID CHAR(36),  CONSTRAINT SYS_COE_PAL_CORRELATE_PK PRIMARY KEY (PLID))";

            DBSql.update(sql);
        }
    }

    public void forDB2() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_CORRELATE (PLID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  PLAWSVERSIONID CHAR(36),  PLAWSID CHAR(36),  CONSTRAINT SYS_COE_PAL_CORRELATE_PK PRIMARY KEY (PLID))";

            DBSql.update(sql);
        }
    }

    public void forSybase() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_CORRELATE (PLID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  PLAWSVERSIONID CHAR(36),  PLAWSID CHAR(36),  CONSTRAINT SYS_COE_PAL_CORRELATE_PK PRIMARY KEY (PLID))";

            DBSql.update(sql);
        }
    }

    private boolean isExistTable() {
        return false;
    }
}
