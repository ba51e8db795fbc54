/*
 * Widens WFC_FORMFILES.FILENAME to 500 characters on each supported dialect, one ALTER per dialect
 * method. Oscar reuses the DM branch and Sybase reuses the SQL Server branch. On DB2 the ALTER is
 * followed by a REORG of the same table.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade45_ModifyWFCFORMFILES extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加WFC_FORMFILES表字段FILENAME长度到500。";
    }

    @Override
    public String getDate() {
        return "2017-08-14";
    }

    @Override
    public String getName() {
        return "增加WFC_FORMFILES表字段FILENAME长度到500";
    }

    /**
     * 达梦
     */
    @Override
    public void forDM() {
        String sql = "ALTER TABLE WFC_FORMFILES MODIFY FILENAME VARCHAR(500)";
        // Unlike the other branches, which call DBSql.update directly, DM and Oscar run their
        // statement through the inherited execSQL.
        execSQL(sql);
    }

    @Override
    public void forOscar() {
        //达梦
        forDM();
    }

    /**
     * oracle
     */
    @Override
    public void forOracle() {
        String sql = "ALTER TABLE WFC_FORMFILES MODIFY FILENAME NVARCHAR2(500)";
        DBSql.update(sql);
    }

    /**
     * MySQL
     */
    @Override
    public void forMySQL() {
        String sql = "ALTER TABLE WFC_FORMFILES MODIFY COLUMN FILENAME NVARCHAR(500)";
        DBSql.update(sql);
    }

    /**
     * postgresql
     */
    @Override
    public void forPostgreSQL() {
        String sql = "ALTER TABLE WFC_FORMFILES ALTER COLUMN FILENAME TYPE VARCHAR(500)";
        DBSql.update(sql);
    }

    /**
     * SQL server
     */
    @Override
    public void forSQLServer() {
        String sql = "ALTER TABLE WFC_FORMFILES ALTER COLUMN FILENAME NVARCHAR(500)";
        DBSql.update(sql);
    }

    /**
     * Informix
     */
    @Override
    public void forInformix() {
        // Informix needs LVARCHAR because its VARCHAR tops out at 255 bytes, below the 500
        // required here.
        String sql = "ALTER TABLE WFC_FORMFILES MODIFY FILENAME LVARCHAR(500)";
        DBSql.update(sql);
    }

    /**
     * DB2
     */
    @Override
    public void forDB2() {
        String sql = "ALTER TABLE WFC_FORMFILES ALTER FILENAME SET DATA TYPE  NVARCHAR(500)";
        DBSql.update(sql);
        // This has to come after the ALTER: DB2 marks WFC_FORMFILES reorg-pending after a column
        // type change, and this REORG clears that state.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_FORMFILES')");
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
