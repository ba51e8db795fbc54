/*
 * Creates the SYS_COE_PAL_SHAPE_CONFIG table, with one CREATE TABLE statement per database
 * dialect, each sent through DBSql.update. Every dialect method that builds its own statement
 * first calls isExistTable and skips the CREATE when the table is already there, so running this
 * upgrade again does nothing. Oscar reuses the DM statement and PostgreSQL reuses the SQL Server
 * one. The dialects differ in column types and in the size of ATTRIBUTE.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class Upgrade97_PALRepositoryAddTableShapeConfig extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "新建数据库表SYS_COE_PAL_SHAPE_CONFIG，保存形状配置信息";
    }

    @Override
    public String getDate() {
        return "2019-10-14";
    }

    @Override
    public String getName() {
        return "新建数据库表SYS_COE_PAL_SHAPE_CONFIG";
    }

    @Override
    public void forDM() {
        if (!isExistTable()) {
            // ID is the only NOT NULL column and the named primary key; the other columns accept
            // nulls.
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID CHAR(36) NOT NULL,  WSID CHAR(36),  METHODID VARCHAR(36),  SHAPEID VARCHAR(100),  ATTRIBUTE VARCHAR(255), ORDERINDEX NUMBER(3),CONSTRAINT SYS_COE_PAL_SHAPE_CONFIG_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forOracle() {
        if (!isExistTable()) {
            // Oracle uses NVARCHAR2 for the text columns; the key columns stay CHAR(36).
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID CHAR(36) NOT NULL,  WSID CHAR(36),  METHODID NVARCHAR2(36),  SHAPEID NVARCHAR2(100),  ATTRIBUTE NVARCHAR2(255), ORDERINDEX NUMBER(3),CONSTRAINT SYS_COE_PAL_SHAPE_CONFIG_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forOscar() {
        // Oscar runs the DM statement unchanged, including the existence check.
        forDM();
    }


    @Override
    public void forMySQL() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID VARCHAR(36) NOT NULL,  WSID VARCHAR(36),  METHODID VARCHAR(36),  SHAPEID VARCHAR(100),  ATTRIBUTE VARCHAR(255), ORDERINDEX SMALLINT(3), CONSTRAINT SYS_COE_PAL_SHAPE_CONFIG_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }


    @Override
    public void forPostgreSQL() {
        // PostgreSQL gets the SQL Server statement, so on PostgreSQL ATTRIBUTE is VARCHAR(500)
        // rather than 255.
        forSQLServer();
    }

    @Override
    public void forInformix() {
        if (!isExistTable()) {
            // Informix uses an unnamed PRIMARY KEY and an LVARCHAR column for ATTRIBUTE.
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID CHAR(36) NOT NULL,  WSID CHAR(36),  METHODID VARCHAR(36),  SHAPEID VARCHAR(100),  ATTRIBUTE LVARCHAR(255), ORDERINDEX SMALLINT,PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forSQLServer() {
        if (!isExistTable()) {
            // ATTRIBUTE is 500 characters here, twice the 255 used by most other dialects.
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID CHAR(36) NOT NULL,  WSID CHAR(36),  METHODID VARCHAR(36),  SHAPEID VARCHAR(100),  ATTRIBUTE VARCHAR(500), ORDERINDEX SMALLINT,CONSTRAINT SYS_COE_PAL_SHAPE_CONFIG_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forDB2() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID CHAR(36) NOT NULL,  WSID CHAR(36),  METHODID NVARCHAR(36),  SHAPEID NVARCHAR(100),  ATTRIBUTE NVARCHAR(255), ORDERINDEX SMALLINT,CONSTRAINT SYS_COE_PAL_SHAPE_CONFIG_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forSybase() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_CONFIG (ID CHAR(36) NOT NULL,  WSID CHAR(36),  METHODID NVARCHAR(36),  SHAPEID NVARCHAR(100), ATTRIBUTE NVARCHAR(255), ORDERINDEX SMALLINT,CONSTRAINT SYS_COE_PAL_SHAPE_CONFIG_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    /**
     * Scans every table visible through JDBC metadata with no catalog, schema or name filter, and
     * matches the name case-insensitively.
     */
    private boolean isExistTable() {
        // Opens its own connection and closes it in the finally block, so it holds no connection
        // once the check returns.
        Connection conn = DBSql.open();
        DatabaseMetaData dbmd = null;
        ResultSet rs = null;
        try {
            dbmd = conn.getMetaData();
            rs = dbmd.getTables(null, null, null, new String[]{"TABLE"});
            boolean tableExist = false;
            while (rs.next()) {
                String tableName = rs.getString("TABLE_NAME");
                // For example, a catalog that stores the name as SYS_COE_PAL_SHAPE_CONFIG still
                // matches.
                if (tableName.toLowerCase().equals("sys_coe_pal_shape_config")) {
                    tableExist = true;
                    break;
                }
            }
            return tableExist;
        } catch (Exception ex) {
            // If the metadata lookup throws, the method falls through to return false, so the
            // caller goes on to try the CREATE.
            ex.printStackTrace(System.err);
        } finally {
            DBSql.close(conn);
        }
        return false;
    }
}
