/*
 * Adds an ORDERINDEX small-integer column with default 0 to SYS_COE_PAL_ATTRIBUTE and
 * SYS_COE_PAL_SHAPE_ATTRIBUTE. Each dialect method alters the attribute table first and the
 * shape-attribute table second. DM reuses the MySQL statements and Oscar goes through forDM, so
 * Oscar receives MySQL syntax too; DB2 reorganizes each table after its ALTER.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade95_UpgradeSysCoePalAttributeAddOrderIndex extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "增加字段:ORDERINDEX";
    }

    @Override
    public String getDate() {
        return "2019-08-12";
    }

    @Override
    public String getName() {
        return "修改表：SYS_COE_PAL_ATTRIBUTE，SYS_COE_PAL_SHAPE_ATTRIBUTE";
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ");
        // With DEFAULT 0, an insert that omits ORDERINDEX stores 0 rather than null.
        sql.append("ADD (ORDERINDEX SMALLINT(3) DEFAULT 0)");
        DBSql.update(sql.toString());
        // Clears the builder so the second ALTER starts from empty text.
        sql.setLength(0);

        sql.append("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ");
        sql.append("ADD (ORDERINDEX SMALLINT(3) DEFAULT 0)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forOscar() {
        // Oscar goes to forDM, which calls forMySQL.
        forDM();
    }

    @Override
    public void forPostgreSQL() {
        // PostgreSQL SMALLINT takes no width, so the (3) used for Informix and MySQL is left out.
        DBSql.update("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ADD ORDERINDEX SMALLINT DEFAULT 0");
        DBSql.update("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ADD ORDERINDEX SMALLINT DEFAULT 0");
    }



    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ");
        // NUMBER(3) limits ORDERINDEX to three digits, -999 to 999.
        sql.append("ADD (ORDERINDEX NUMBER(3) DEFAULT 0)");
        DBSql.update(sql.toString());
        sql.setLength(0);

        sql.append("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ");
        sql.append("ADD (ORDERINDEX NUMBER(3) DEFAULT 0)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ");
        // The (3) is a MySQL display width; the stored range is still -32768 to 32767.
        sql.append("ADD (ORDERINDEX SMALLINT(3) DEFAULT 0)");
        DBSql.update(sql.toString());
        sql.setLength(0);

        sql.append("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ");
        sql.append("ADD (ORDERINDEX SMALLINT(3) DEFAULT 0)");
        DBSql.update(sql.toString());
    }



    @Override
    public void forDM() {
        forMySQL();
    }

    @Override
    public void forSQLServer() {

        DBSql.update("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ADD ORDERINDEX SMALLINT DEFAULT 0");
        DBSql.update("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ADD ORDERINDEX SMALLINT DEFAULT 0");
    }

    @Override
    public void forDB2() {

        // DB2 requires the COLUMN keyword after ADD in this form.
        DBSql.update("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ADD COLUMN ORDERINDEX SMALLINT DEFAULT 0");
        // The REORG of each table follows its own ALTER, so the first table is reorganized before
        // the second is altered.
        String reorgCmd = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_ATTRIBUTE')";
        DBSql.update(reorgCmd);
        DBSql.update("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ADD COLUMN ORDERINDEX SMALLINT DEFAULT 0");
        reorgCmd = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_SHAPE_ATTRIBUTE')";
        DBSql.update(reorgCmd);
    }

    @Override
    public void forSybase() {
        // Sybase gets the same single-column form as SQL Server, but keeps the (3) width on
        // SMALLINT.
        DBSql.update("ALTER TABLE SYS_COE_PAL_ATTRIBUTE ADD ORDERINDEX SMALLINT(3) DEFAULT 0");
        DBSql.update("ALTER TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE ADD ORDERINDEX SMALLINT(3) DEFAULT 0");
    }
}
