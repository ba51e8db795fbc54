/*
 * Widens ORGCOMPANY.COMPANYTYPE to a 128-character string and gives ORGUSER.SESSIONTIME a small
 * numeric type, with one method per database dialect supplying that dialect's ALTER syntax. Each
 * method runs its statements in order through DBSql.update. Oscar reuses the DM statements and
 * Sybase reuses the SQL Server ones, so editing either of those branches changes its reuser too.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade42_ModifyOrgTableFields extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "修改ORGCOMPANY表，更改COMPANYTYPE长度为128；修改ORGUSER表，更改SESSIONTIME长度为6。";
    }

    @Override
    public String getDate() {
        return "2017-08-01";
    }

    @Override
    public String getName() {
        return "修改ORGCOMPANY表，修改ORGUSER表";
    }

    /**
     * 达梦
     */
    @Override
    public void forDM() {
        DBSql.update("ALTER TABLE ORGCOMPANY MODIFY COMPANYTYPE VARCHAR(128)");
        // NUMBER(6) holds whole numbers of up to six digits, so a value above 999999 would not
        // fit.
        DBSql.update("ALTER TABLE ORGUSER MODIFY SESSIONTIME NUMBER(6)");
    }

    /**
     * oracle
     */
    @Override
    public void forOracle() {
        DBSql.update("ALTER TABLE ORGCOMPANY MODIFY COMPANYTYPE NVARCHAR2(128)");
        DBSql.update("ALTER TABLE ORGUSER MODIFY SESSIONTIME NUMBER(6)");
    }

    @Override
    public void forOscar() {
        forDM();
    }

    /**
     * MySQL
     */
    @Override
    public void forMySQL() {
        DBSql.update("ALTER TABLE ORGCOMPANY MODIFY COLUMN COMPANYTYPE NVARCHAR(128)");
        // The (6) on SMALLINT is only a MySQL display width; the stored range stays that of
        // SMALLINT.
        DBSql.update("ALTER TABLE ORGUSER MODIFY COLUMN SESSIONTIME SMALLINT(6)");
    }

    /**
     * SQL server
     */
    @Override
    public void forSQLServer() {
        DBSql.update("ALTER TABLE ORGCOMPANY ALTER COLUMN COMPANYTYPE NVARCHAR(128)");
        // SQL Server SMALLINT holds -32768 to 32767, a narrower range than the NUMBER(6) used on
        // Oracle and DM.
        DBSql.update("ALTER TABLE ORGUSER ALTER COLUMN SESSIONTIME SMALLINT");
    }

    /**
     * postgresql
     */
    @Override
    public void forPostgreSQL() {
        DBSql.update("ALTER TABLE ORGCOMPANY ALTER COLUMN COMPANYTYPE TYPE VARCHAR(128)");
        DBSql.update("ALTER TABLE ORGUSER ALTER COLUMN SESSIONTIME TYPE SMALLINT");
    }

    /**
     * Informix
     */
    @Override
    public void forInformix() {
        DBSql.update("ALTER TABLE ORGCOMPANY MODIFY COMPANYTYPE LVARCHAR(128)");
        DBSql.update("ALTER TABLE ORGUSER MODIFY SESSIONTIME SMALLINT");
    }

    /**
     * DB2
     */
    @Override
    public void forDB2() {
        // DB2 puts a table into reorg-pending state after a column type change, so each ALTER is
        // followed by a REORG of the same table before the next table is altered.
        DBSql.update("ALTER TABLE ORGCOMPANY ALTER COMPANYTYPE SET DATA TYPE  NVARCHAR(128)");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGCOMPANY')");
        DBSql.update("ALTER TABLE ORGUSER ALTER SESSIONTIME SET DATA TYPE  SMALLINT");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
    }

    /**
     * Sybase
     */
    @Override
    public void forSybase() {
        forSQLServer();
    }

    @Override
    public boolean isIgnoreException() {
        return false;
    }

}
