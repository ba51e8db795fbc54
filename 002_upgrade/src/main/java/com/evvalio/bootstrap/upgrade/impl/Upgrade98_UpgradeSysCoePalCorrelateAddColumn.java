/*
 * Adds three columns, PLVERSIONID, CORRELATETYPE and ISCORRELATE, to SYS_COE_PAL_CORRELATE, with
 * one ALTER TABLE statement per dialect. No method checks whether the columns already exist. Oscar
 * delegates to DM, which delegates to MySQL, so all three run the same statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade98_UpgradeSysCoePalCorrelateAddColumn extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "增加字段:PLVERSIONID,CORRELATETYPE,ISCORRELATE";
    }

    @Override
    public String getDate() {
        return "2019-10-28";
    }

    @Override
    public String getName() {
        return "修改表：SYS_COE_PAL_CORRELATE";
    }

    @Override
    public void forInformix() {
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD (PLVERSIONID NVARCHAR(36),CORRELATETYPE SMALLINT(1),ISCORRELATE SMALLINT(1))";
        DBSql.update(sql);
    }

    @Override
    public void forOscar() {
        // This goes through forDM to forMySQL, so Oscar runs the MySQL statement.
        forDM();
    }

    @Override
    public void forPostgreSQL() {
        // PostgreSQL needs a separate ADD keyword for each column.
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD PLVERSIONID VARCHAR(36),ADD CORRELATETYPE SMALLINT,ADD ISCORRELATE SMALLINT";
        DBSql.update(sql);
    }

    @Override
    public void forOracle() {
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD (PLVERSIONID NVARCHAR2(36),CORRELATETYPE NUMBER(1),ISCORRELATE NUMBER(1))";
        DBSql.update(sql);
    }

    @Override
    public void forMySQL() {
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD (PLVERSIONID VARCHAR(36),CORRELATETYPE SMALLINT(1),ISCORRELATE SMALLINT(1))";
        DBSql.update(sql);
    }

    @Override
    public void forDM() {
        forMySQL();
    }

    @Override
    public void forSQLServer() {
        // SQL Server takes a single ADD followed by a comma-separated list, with no parentheses.
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD PLVERSIONID NVARCHAR(36),CORRELATETYPE SMALLINT,ISCORRELATE SMALLINT";
        DBSql.update(sql);
    }

    @Override
    public void forDB2() {
        // DB2 chains ADD COLUMN clauses separated by spaces, not commas.
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD COLUMN PLVERSIONID NVARCHAR(36) ADD COLUMN CORRELATETYPE SMALLINT ADD COLUMN ISCORRELATE SMALLINT";
        DBSql.update(sql);
        // Runs a DB2 table reorganisation through the SYSPROC.ADMIN_CMD procedure and must follow
        // the ALTER, because it reorganises the table in its altered form.
        sql = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_CORRELATE')";
        DBSql.update(sql);
    }

    @Override
    public void forSybase() {
        String sql = "ALTER TABLE SYS_COE_PAL_CORRELATE ADD PLVERSIONID NVARCHAR(36),CORRELATETYPE SMALLINT(1),ISCORRELATE SMALLINT(1)";
        DBSql.update(sql);
    }
}
