/*
 * Creates the SYS_COE_PAL_SHAPE_ATTRIBUTE table, keyed by a 36-character ID, with one CREATE TABLE
 * statement per database dialect. Each dialect method first asks isExistTable, which scans JDBC
 * metadata, so a database that already has the table gets no DDL. Dialects without their own SQL
 * forward to another method: Informix, DM and, through DM, Oscar use the MySQL statement, and
 * PostgreSQL uses the SQL Server one.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class Upgrade55_PALRepositoryAddTablePALShapeAttribute extends BootstrapDBUpgradeAbst {

    public String getDesc() {
        return "新建数据表SYS_COE_PAL_SHAPE_ATTRIBUTE，分类保存文件图形的固定属性";
    }

    public String getDate() {
        return "2017-12-07";
    }

    public String getName() {
        return "新建数据表SYS_COE_PAL_SHAPE_ATTRIBUTE";
    }

    public void forInformix() {
        forMySQL();
    }

    public void forOscar() {
        forDM();
    }

    public void forOracle() {
        // The existence check keeps a rerun from failing on a duplicate table; this variant uses
        // CHAR keys and NVARCHAR2 text columns.
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE (ID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  ATTRID NVARCHAR2(100),  ATTRNAME NVARCHAR2(100),  ATTRVALUE NVARCHAR2(2000), CATEGORY NVARCHAR2(36), METHODID NVARCHAR2(36), TYPE NVARCHAR2(36), SHAPENAME NVARCHAR2(64), CONSTRAINT SYS_COE_PAL_SHAPE_ATTRIBUTE_PK PRIMARY KEY (ID))";

            DBSql.update(sql);
        }
    }

    public void forDM() {
        forMySQL();
    }

    public void forMySQL() {
        // forInformix, forDM and forOscar all land here, so changing this statement changes four
        // dialects.
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE (ID VARCHAR(36) NOT NULL,  "
                    + "WSID VARCHAR(36),  ATTRID VARCHAR(100),  ATTRNAME VARCHAR(100),  ATTRVALUE VARCHAR(2000), CATEGORY VARCHAR(36), METHODID VARCHAR(36), TYPE VARCHAR(36), SHAPENAME VARCHAR(64), CONSTRAINT SYS_COE_PAL_SHAPE_ATTRIBUTE_PK PRIMARY KEY (ID))";

            DBSql.update(sql);
        }
    }

    public void forSQLServer() {
        // forPostgreSQL also lands here; keys are fixed-width CHAR(36) and text columns plain
        // VARCHAR.
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE (ID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  ATTRID VARCHAR(100),  ATTRNAME VARCHAR(100),  ATTRVALUE VARCHAR(2000), CATEGORY VARCHAR(36), METHODID VARCHAR(36), TYPE VARCHAR(36), SHAPENAME VARCHAR(64), CONSTRAINT SYS_COE_PAL_SHAPE_ATTRIBUTE_PK PRIMARY KEY (ID))";

            DBSql.update(sql);
        }
    }

    public void forPostgreSQL() {
        forSQLServer();
    }

    public void forDB2() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE (ID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  ATTRID NVARCHAR(100),  ATTRNAME NVARCHAR(100),  ATTRVALUE NVARCHAR(2000), CATEGORY NVARCHAR(36), METHODID NVARCHAR(36), TYPE NVARCHAR(36), SHAPENAME NVARCHAR(64), CONSTRAINT SYS_COE_PAL_SHAPE_ATTRIBUTE_PK PRIMARY KEY (ID))";

            DBSql.update(sql);
        }
    }

    public void forSybase() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_SHAPE_ATTRIBUTE (ID CHAR(36) NOT NULL,  "
                    + "WSID CHAR(36),  ATTRID NVARCHAR(100),  ATTRNAME NVARCHAR(100),  ATTRVALUE NVARCHAR(2000), CATEGORY NVARCHAR(36), METHODID NVARCHAR(36), TYPE NVARCHAR(36), SHAPENAME NVARCHAR(64), CONSTRAINT SYS_COE_PAL_SHAPE_ATTRIBUTE_PK PRIMARY KEY (ID))";

            DBSql.update(sql);
        }
    }

    /**
     * Opens its own connection and walks every table of type TABLE that the driver reports. The
     * null catalog, schema and name pattern apply no filter, so a table with this name in any
     * schema counts as present.
     */
    private boolean isExistTable() {
        Connection conn = DBSql.open();
        DatabaseMetaData dbmd = null;
        ResultSet rs = null;
        try {
            dbmd = conn.getMetaData();
            rs = dbmd.getTables(null, null, null, new String[] { "TABLE" });
            boolean tableExist = false;
            while (rs.next()) {
                String tableName = rs.getString("TABLE_NAME");
                // Names are lowercased before comparing because drivers report them in the
                // dialect's own case; for example, SYS_COE_PAL_SHAPE_ATTRIBUTE as stored on Oracle
                // still matches.
                if (tableName.toLowerCase().equals("sys_coe_pal_shape_attribute")) {
                    tableExist = true;
                    break;
                }
            }

            return tableExist;
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            return false;
        } finally {
            // The connection is closed here on the found, not-found and failure paths alike.
            DBSql.close(conn);
        }
    }
}
