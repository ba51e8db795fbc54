/*
 * Widens WFH_TASK.DELEGATEUSER to 128 characters, with one method per database dialect that issues
 * the matching ALTER statement through DBSql.update. Oscar delegates to the DM statement and
 * Sybase to the SQL Server one. Only the type keyword and ALTER syntax differ between dialects;
 * the target length is 128 in each.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade44_ModifyTaskTable extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "修改WFH_TASK表，更改DELEGATEUSER长度为128。";
    }

    @Override
    public String getDate() {
        return "2017-08-14";
    }

    @Override
    public String getName() {
        return "修改WFH_TASK表字段长度";
    }

    /**
     * 达梦
     */
    @Override
    public void forDM() {
        DBSql.update("ALTER TABLE WFH_TASK MODIFY DELEGATEUSER VARCHAR(128)");
    }

    /**
     * oracle
     */
    @Override
    public void forOracle() {
        DBSql.update("ALTER TABLE WFH_TASK MODIFY DELEGATEUSER NVARCHAR2(128)");
    }

    /**
     * MySQL
     */
    @Override
    public void forMySQL() {
        DBSql.update("ALTER TABLE WFH_TASK MODIFY COLUMN DELEGATEUSER NVARCHAR(128)");
    }

    @Override
    public void forOscar() {
        //达梦
        forDM();
    }


    /**
     * SQL server
     */
    @Override
    public void forSQLServer() {
        DBSql.update("ALTER TABLE WFH_TASK ALTER COLUMN DELEGATEUSER NVARCHAR(128)");
    }

    /**
     * postgresql
     */
    @Override
    public void forPostgreSQL() {
        DBSql.update("ALTER TABLE WFH_TASK ALTER COLUMN DELEGATEUSER TYPE VARCHAR(128)");
    }

    /**
     * Informix
     */
    @Override
    public void forInformix() {
        // Informix uses LVARCHAR here, as in the Informix branches of the neighbouring upgrades.
        DBSql.update("ALTER TABLE WFH_TASK MODIFY DELEGATEUSER LVARCHAR(128)");
    }

    /**
     * DB2
     */
    @Override
    public void forDB2() {
        DBSql.update("ALTER TABLE WFH_TASK ALTER DELEGATEUSER SET DATA TYPE  NVARCHAR(128)");
        // This REORG clears the reorg-pending state DB2 sets after a column type change; without
        // it, later access to WFH_TASK can fail.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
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
