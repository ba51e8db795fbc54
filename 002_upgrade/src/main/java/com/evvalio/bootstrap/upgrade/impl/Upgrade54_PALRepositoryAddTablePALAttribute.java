/*
 * Creates the SYS_COE_PAL_ATTRIBUTE table, keyed by ID, unless a table with that name already
 * exists. Every dialect method that issues DDL first calls isExistTable, which reads JDBC
 * metadata, so re-running the upgrade against a database that already has the table does nothing.
 * DM, Oscar and Informix all end up on the MySQL statement with VARCHAR columns, and PostgreSQL
 * reuses the SQL Server statement. Oracle, DB2 and Sybase use national-character column types
 * instead.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class Upgrade54_PALRepositoryAddTablePALAttribute extends
        BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "新建数据库表SYS_COE_PAL_ATTRIBUTE，分类保存流程固定属性";
    }

    @Override
    public String getDate() {
        return "2017-12-07";
    }

    @Override
    public String getName() {
        return "新建数据库表SYS_COE_PAL_ATTRIBUTE";
    }

    @Override
    public void forDM() {
        // Oscar delegates to DM, which lands here, so the MySQL DDL also serves both of those
        // dialects.
        forMySQL();
    }

    @Override
    public void forOracle() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_ATTRIBUTE (ID CHAR(36) NOT NULL,  WSID CHAR(36),  ATTRID NVARCHAR2(100),  ATTRNAME NVARCHAR2(100),  ATTRVALUE NVARCHAR2(2000), CATEGORY NVARCHAR2(36), METHODID NVARCHAR2(36), TYPE NVARCHAR2(36), ISDELETE NVARCHAR2(10), CONSTRAINT SYS_COE_PAL_ATTRIBUTE_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forOscar() {
        forDM();
    }

    @Override
    public void forMySQL() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_ATTRIBUTE (ID VARCHAR(36) NOT NULL,  WSID VARCHAR(36),  ATTRID VARCHAR(100),  ATTRNAME VARCHAR(100),  ATTRVALUE VARCHAR(2000), CATEGORY VARCHAR(36), METHODID VARCHAR(36), TYPE VARCHAR(36), ISDELETE VARCHAR(10), CONSTRAINT SYS_COE_PAL_ATTRIBUTE_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forSQLServer() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_ATTRIBUTE (ID CHAR(36) NOT NULL,  WSID CHAR(36),  ATTRID VARCHAR(100),  ATTRNAME VARCHAR(100),  ATTRVALUE VARCHAR(2000), CATEGORY VARCHAR(36), METHODID VARCHAR(36), TYPE VARCHAR(36), ISDELETE VARCHAR(10), CONSTRAINT SYS_COE_PAL_ATTRIBUTE_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forPostgreSQL() {
        forSQLServer();
    }

    @Override
    public void forDB2() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_ATTRIBUTE (ID CHAR(36) NOT NULL,  WSID CHAR(36),  ATTRID NVARCHAR(100),  ATTRNAME NVARCHAR(100),  ATTRVALUE NVARCHAR(2000), CATEGORY NVARCHAR(36), METHODID NVARCHAR(36), TYPE NVARCHAR(36), ISDELETE NVARCHAR(10), CONSTRAINT SYS_COE_PAL_ATTRIBUTE_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forSybase() {
        if (!isExistTable()) {
            String sql = "CREATE TABLE SYS_COE_PAL_ATTRIBUTE (ID CHAR(36) NOT NULL,  WSID CHAR(36),  ATTRID NVARCHAR(100),  ATTRNAME NVARCHAR(100),  ATTRVALUE NVARCHAR(2000), CATEGORY NVARCHAR(36), METHODID NVARCHAR(36), TYPE NVARCHAR(36), ISDELETE NVARCHAR(10), CONSTRAINT SYS_COE_PAL_ATTRIBUTE_PK PRIMARY KEY (ID))";
            DBSql.update(sql);
        }
    }

    @Override
    public void forInformix() {
        forMySQL();
    }

    /**
     * Scans every table the connection can see, across all catalogs and schemas, and matches names
     * case-insensitively.
     */
    private boolean isExistTable() {
        // The connection comes from DBSql and is handed back through DBSql.close in the finally
        // block, on both the normal and the error path.
        Connection conn = DBSql.open();
        DatabaseMetaData dbmd = null;
        boolean tableExist = false;
        ResultSet rs = null;
        try {
            dbmd = conn.getMetaData();
            // Only entries of type TABLE are returned, so a view with this name does not count. A
            // table of this name in any schema the connection sees also counts, which skips the
            // CREATE even if the new table would go into a different schema.
            rs = dbmd.getTables(null, null, null, new String[] { "TABLE" });
            while (rs.next()) {
                String tableName = rs.getString("TABLE_NAME");
                // Lower-casing lets the check match whether the database reports the name as
                // SYS_COE_PAL_ATTRIBUTE or as sys_coe_pal_attribute.
                if (tableName.toLowerCase().equals("sys_coe_pal_attribute")) {
                    tableExist = true;
                    break;
                }
            }
        } catch (Exception ex) {
            // On a metadata error the flag keeps its last value, which is false unless a match was
            // already found, so the caller goes on to attempt the CREATE.
            ex.printStackTrace(System.err);
        } finally {
            DBSql.close(conn);
        }
        return tableExist;
    }

}
