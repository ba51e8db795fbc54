/*
 * Adds five columns, ISAPPROVAL plus EXT1 to EXT4, to both SYS_COE_PAL_REPOSITORY and
 * SYS_COE_PAL_REPOSITORY_R. Each dialect method sends one ALTER per table, the main table first,
 * in that database's syntax. DM reuses the MySQL text, and Oscar goes through forDM, so Oscar also
 * receives MySQL syntax. DB2 additionally reorganizes each table right after altering it.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade94_UpgradeSysCoePalRepositoryAddExt extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "增加字段:ISAPPROVAL,EXT1,EXT2,EXT3,EXT4";
    }

    @Override
    public String getDate() {
        return "2019-07-09";
    }

    @Override
    public String getName() {
        return "修改表：SYS_COE_PAL_REPOSITORY，SYS_COE_PAL_REPOSITORY_R";
    }

    @Override
    public void forInformix() {
        // Informix takes the new columns as one parenthesized list after a single ADD.
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ");
        sql.append("ADD (ISAPPROVAL SMALLINT(1),EXT1 NVARCHAR(64),EXT2 ");
        sql.append("NVARCHAR(128),EXT3 NVARCHAR(255),EXT4 NVARCHAR(255))");
        DBSql.update(sql.toString());
        // Empties the builder so the second statement does not carry the first one's text in front
        // of it.
        sql.setLength(0);

        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ");
        sql.append("ADD (ISAPPROVAL SMALLINT(1),EXT1 NVARCHAR(64),EXT2 ");
        sql.append("NVARCHAR(128),EXT3 NVARCHAR(255),EXT4 NVARCHAR(255))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forOscar() {
        // Chains Oscar to forDM and from there to forMySQL.
        forDM();
    }

    @Override
    public void forPostgreSQL() {
        // PostgreSQL needs ADD repeated before every column in a multi-column ALTER, and has no
        // display width on SMALLINT.
        String sql_repository = "ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISAPPROVAL SMALLINT," +
                "ADD EXT1 VARCHAR(64), ADD EXT2 VARCHAR(128),ADD EXT3 VARCHAR(255)," +
                "ADD EXT4 VARCHAR(255)";
        String sql_repository_r = "ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISAPPROVAL SMALLINT," +
                "ADD EXT1 VARCHAR(64), ADD EXT2 VARCHAR(128),ADD EXT3 VARCHAR(255)," +
                "ADD EXT4 VARCHAR(255)";
        DBSql.update(sql_repository);
        DBSql.update(sql_repository_r);
    }



    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ");
        // NUMBER(1) holds a single digit, -9 to 9; NVARCHAR2 is Oracle's national-character
        // variable string type.
        sql.append("ADD (ISAPPROVAL NUMBER(1),EXT1 NVARCHAR2(64),EXT2 ");
        sql.append("NVARCHAR2(128),EXT3 NVARCHAR2(255),EXT4 NVARCHAR2(255))");
        DBSql.update(sql.toString());
        sql.setLength(0);

        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ");
        sql.append("ADD (ISAPPROVAL NUMBER(1),EXT1 NVARCHAR2(64),EXT2 ");
        sql.append("NVARCHAR2(128),EXT3 NVARCHAR2(255),EXT4 NVARCHAR2(255))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forMySQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ");
        // Same parenthesized ADD list as Informix, but with VARCHAR, since MySQL sets the
        // character set per column or table rather than through an N type.
        sql.append("ADD (ISAPPROVAL SMALLINT(1),EXT1 VARCHAR(64),EXT2 ");
        sql.append("VARCHAR(128),EXT3 VARCHAR(255),EXT4 VARCHAR(255))");
        DBSql.update(sql.toString());
        sql.setLength(0);

        sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ");
        sql.append("ADD (ISAPPROVAL SMALLINT(1),EXT1 VARCHAR(64),EXT2 ");
        sql.append("VARCHAR(128),EXT3 VARCHAR(255),EXT4 VARCHAR(255))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forDM() {
        // DM receives exactly the MySQL statements, so any change to forMySQL also changes DM and
        // Oscar.
        forMySQL();
    }

    @Override
    public void forSQLServer() {
        // SQL Server takes one ADD followed by a comma-separated list of columns, without
        // repeating ADD.
        String sql_repository = "ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISAPPROVAL SMALLINT," +
                "EXT1 NVARCHAR(64),EXT2 NVARCHAR(128),EXT3 NVARCHAR(255)," +
                "EXT4 NVARCHAR(255)";
        String sql_repository_r = "ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISAPPROVAL SMALLINT," +
                "EXT1 NVARCHAR(64),EXT2 NVARCHAR(128),EXT3 NVARCHAR(255)," +
                "EXT4 NVARCHAR(255)";
        DBSql.update(sql_repository);
        DBSql.update(sql_repository_r);
    }

    @Override
    public void forDB2() {
        // DB2 chains several ADD COLUMN clauses separated by spaces, not commas, in one ALTER.
        String sql = "ALTER TABLE SYS_COE_PAL_REPOSITORY "
                + "ADD COLUMN ISAPPROVAL SMALLINT "
                + "ADD COLUMN EXT1 NVARCHAR(64) "
                + "ADD COLUMN EXT2 NVARCHAR(128) "
                + "ADD COLUMN EXT3 NVARCHAR(255) "
                + "ADD COLUMN EXT4 NVARCHAR(255)";
        DBSql.update(sql);
        // Runs REORG on the table just altered through the SYSPROC.ADMIN_CMD procedure, before the
        // second table is touched; DB2 can leave a table in reorg-pending state after an ALTER,
        // and it cannot be used normally until reorganized.
        String reorgCmd = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')";
        DBSql.update(reorgCmd);

        sql = "ALTER TABLE SYS_COE_PAL_REPOSITORY_R "
                + "ADD COLUMN ISAPPROVAL SMALLINT "
                + "ADD COLUMN EXT1 NVARCHAR(64) "
                + "ADD COLUMN EXT2 NVARCHAR(128) "
                + "ADD COLUMN EXT3 NVARCHAR(255) "
                + "ADD COLUMN EXT4 NVARCHAR(255)";
        DBSql.update(sql);
        reorgCmd = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY_R')";
        DBSql.update(reorgCmd);
    }

    @Override
    public void forSybase() {
        // Here EXT3 and EXT4 are declared 128 characters wide, where the other dialects use 255.
        String sql_repository = "ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISAPPROVAL SMALLINT(1),EXT1 NVARCHAR(64)," +
                "EXT2 NVARCHAR(128),EXT3 NVARCHAR(128),EXT4 NVARCHAR(128)";
        String sql_repository_r = "ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISAPPROVAL SMALLINT(1),EXT1 NVARCHAR(64)," +
                "EXT2 NVARCHAR(128),EXT3 NVARCHAR(128),EXT4 NVARCHAR(128)";
        DBSql.update(sql_repository);
        DBSql.update(sql_repository_r);
    }
}
