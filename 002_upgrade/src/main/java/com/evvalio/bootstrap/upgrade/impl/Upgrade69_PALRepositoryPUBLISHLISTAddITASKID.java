/*
 * Migration step that adds a 36-character TASKID column to SYS_COE_PAL_PUBLISH_LIST. Only the
 * Oracle, MySQL, SQL Server, DB2 and Sybase methods hold SQL; the other databases delegate to
 * them. DM, Oscar and Informix end up in forMySQL, and PostgreSQL ends up in forOracle. Each ALTER
 * runs inside an isExistTable check. DB2 also reorganises the table before and after adding the
 * column.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * PAL流程发布表增加流程手册ID字段
 *
 */
public class Upgrade69_PALRepositoryPUBLISHLISTAddITASKID extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "PAL流程发布表增加流程手册ID字段，方便在流程发布预览手册文档";
    }

    @Override
    public String getDate() {
        return "2018-08-23";
    }

    @Override
    public String getName() {
        return "修改表SYS_COE_PAL_PUBLISH_LIST";
    }

    @Override
    public void forDM() {
        // DM runs the MySQL statement, and Oscar reaches it through this method.
        forMySQL();
    }

    @Override
    public void forOscar() {
        // Oscar goes through forDM to forMySQL, so it gets a VARCHAR(36) column.
        forDM();
    }

    @Override
    public void forOracle() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            // Oracle, PostgreSQL, SQL Server, DB2 and Sybase add TASKID as fixed-length CHAR(36).
            sql.append("ALTER TABLE SYS_COE_PAL_PUBLISH_LIST ADD TASKID CHAR(36)");
            DBSql.update(sql.toString());
        }
    }

    @Override
    public void forPostgreSQL() {
        forOracle();
    }

    @Override
    public void forMySQL() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            // MySQL, DM, Oscar and Informix add TASKID as VARCHAR(36) instead of CHAR(36).
            sql.append("ALTER TABLE SYS_COE_PAL_PUBLISH_LIST ADD TASKID VARCHAR(36)");
            DBSql.update(sql.toString());
        }
    }

    @Override
    public void forInformix() {
        forMySQL();
    }

    @Override
    public void forSQLServer() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_PUBLISH_LIST ADD TASKID CHAR(36)");
            DBSql.update(sql.toString());
        }
    }

    @Override
    public void forDB2() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_PUBLISH_LIST ADD TASKID CHAR(36)");
            // The statement is built above but runs only after this first REORG. The order is
            // REORG, ALTER, then REORG again through SYSPROC.ADMIN_CMD.
            DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_PUBLISH_LIST')");
            DBSql.update(sql.toString());
            DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_PUBLISH_LIST')");
        }
    }

    @Override
    public void forSybase() {
        if (isExistTable()) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE SYS_COE_PAL_PUBLISH_LIST ADD TASKID CHAR(36)");
            DBSql.update(sql.toString());
        }
    }

    private boolean isExistTable() {
        return true;
    }
}
