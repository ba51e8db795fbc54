/*
 * Creates the SYS_VALUE_HISTORY table, which records a field's old value (OV) and new value (NV)
 * together with who made the change, when, and from what IP, plus an index on PROCESSINSTID. Every
 * dialect method sends two statements through the inherited execSQL, the CREATE TABLE first and
 * then the CREATE INDEX. The index statement depends on the table already existing. The dialects
 * differ only in column types: the binary type for OV and NV, the timestamp type for MODIFYTIME,
 * and the string types. Oscar reuses forDM, and Sybase reuses forSQLServer.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;

public class Upgrade96_SysValueHistory extends BootstrapDBUpgradeAbst {

    @Override
    public String getName() {
        return "新增表SYS_VALUE_HISTORY";
    }

    @Override
    public String getDesc() {
        return "新增表单数据修改历史表";
    }

    @Override
    public String getDate() {
        return "2019-08-30";
    }

    @Override
    public void forInformix() {
        StringBuilder sql = new StringBuilder();
        // Informix declares the two value columns with its byte type, which stores binary data.
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(ID  CHAR(36) NOT NULL,");
        sql.append("TABLENAME  VARCHAR(36) , FIELDNAME  VARCHAR(36), ");
        sql.append("FIELDTYPE VARCHAR(36), FIELDTITLE  VARCHAR(64), ");
        sql.append("SOURCEID  VARCHAR(36), OV  byte, NV  byte, ");
        sql.append("MODIFYUID  VARCHAR(36), MODIFYUSER  VARCHAR(250), MODIFYTIME  DATETIME, IP  VARCHAR(64),");
        sql.append("PROCESSINSTID VARCHAR(36),TASKINSTID VARCHAR(36),");
        sql.append("EXTDATA1 VARCHAR(250),EXTDATA2 SMALLINT DEFAULT 0,");
        // ID is declared NOT NULL and is the primary key, so a second row with the same ID is
        // rejected.
        sql.append("PRIMARY KEY (ID) )");
        String indexSql = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY(PROCESSINSTID)";
        // The table must be created before the index, because CREATE INDEX names
        // SYS_VALUE_HISTORY.
        execSQL(sql.toString());
        execSQL(indexSql);
    }

    @Override
    public void forOscar() {
        // Oscar receives the DM statements unchanged.
        forDM();
    }

    @Override
    public void forPostgreSQL() {
        StringBuilder sql = new StringBuilder();
        // OV and NV use bytea, PostgreSQL's binary type, and MODIFYTIME uses TIMESTAMP.
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(" +
                "ID  CHAR(36) NOT NULL,TABLENAME  VARCHAR(36) , " +
                "FIELDNAME  VARCHAR(36), " +
                "FIELDTYPE  VARCHAR(36), " +
                "FIELDTITLE  VARCHAR(64), " +
                "SOURCEID  VARCHAR(36), " +
                "OV  bytea, " +
                "NV  bytea, " +
                "MODIFYUID  VARCHAR(36), " +
                "MODIFYUSER  VARCHAR(250), " +
                "MODIFYTIME  TIMESTAMP, " +
                "IP  VARCHAR(64)," +
                "PROCESSINSTID VARCHAR(36)," +
                "TASKINSTID VARCHAR(36)," +
                "EXTDATA1 VARCHAR(250)," +
                "EXTDATA2 SMALLINT DEFAULT 0," +
                "PRIMARY KEY (ID) )");
        // The index on PROCESSINSTID lets lookups by that column avoid a full table scan.
        String indexSql = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY(PROCESSINSTID)";
        execSQL(sql.toString());
        execSQL(indexSql);
    }

    @Override
    public void forOracle() {
        StringBuilder sql = new StringBuilder();
        // Oracle DATE stores the time as well as the day, down to the second, so MODIFYTIME keeps
        // the time of the change; EXTDATA2 is NUMBER(1), holding -9 to 9.
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(" +
                "ID  CHAR(36) NOT NULL,TABLENAME  " +
                "NVARCHAR2(36) , " +
                "FIELDNAME  NVARCHAR2(36), " +
                "FIELDTYPE  NVARCHAR2(36), " +
                "FIELDTITLE  NVARCHAR2(64), " +
                "SOURCEID  NVARCHAR2(36), " +
                "OV  blob, " +
                "NV  blob, " +
                "MODIFYUID  NVARCHAR2(36), " +
                "MODIFYUSER  NVARCHAR2(250), " +
                "MODIFYTIME  DATE, " +
                "IP  NVARCHAR2(64)," +
                "PROCESSINSTID NVARCHAR2(36)," +
                "TASKINSTID NVARCHAR2(36)," +
                "EXTDATA1 NVARCHAR2(250)," +
                "EXTDATA2 NUMBER(1) DEFAULT 0," +
                "PRIMARY KEY (ID) )");
        String indexSql = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY(PROCESSINSTID)";
        execSQL(sql.toString());
        execSQL(indexSql);
    }

    @Override
    public void forMySQL() {

        StringBuilder sql = new StringBuilder();
        // OV and NV are MySQL blob columns, so each value is limited to 65535 bytes.
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(" +
                "ID  CHAR(36) NOT NULL,TABLENAME  VARCHAR(36) , " +
                "FIELDNAME  VARCHAR(36)," +
                "FIELDTYPE  VARCHAR(36), " +
                "FIELDTITLE  VARCHAR(64), " +
                "SOURCEID  VARCHAR(36), " +
                "OV  blob, " +
                "NV  blob, " +
                "MODIFYUID  VARCHAR(36), " +
                "MODIFYUSER  VARCHAR(250), " +
                "MODIFYTIME  DATETIME, " +
                "IP  VARCHAR(64)," +
                "PROCESSINSTID VARCHAR(36)," +
                "TASKINSTID VARCHAR(36)," +
                "EXTDATA1 VARCHAR(250)," +
                "EXTDATA2 SMALLINT(1) DEFAULT 0," +
                "PRIMARY KEY (ID) )");

        String sqlIndex = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY (PROCESSINSTID) ";
        execSQL(sql.toString());
        execSQL(sqlIndex);
    }

    @Override
    public void forDM() {
        // Identical to the MySQL statement except that EXTDATA2 is SMALLINT with no display width.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(" +
                "ID  CHAR(36) NOT NULL,TABLENAME  VARCHAR(36) , " +
                "FIELDNAME  VARCHAR(36)," +
                "FIELDTYPE  VARCHAR(36), " +
                "FIELDTITLE  VARCHAR(64), " +
                "SOURCEID  VARCHAR(36), " +
                "OV  blob, " +
                "NV  blob, " +
                "MODIFYUID  VARCHAR(36), " +
                "MODIFYUSER  VARCHAR(250), " +
                "MODIFYTIME  DATETIME, " +
                "IP  VARCHAR(64)," +
                "PROCESSINSTID VARCHAR(36)," +
                "TASKINSTID VARCHAR(36)," +
                "EXTDATA1 VARCHAR(250)," +
                "EXTDATA2 SMALLINT DEFAULT 0," +
                "PRIMARY KEY (ID) )");

        String sqlIndex = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY (PROCESSINSTID) ";
        execSQL(sql.toString());
        execSQL(sqlIndex);
    }

    @Override
    public void forSQLServer() {
        StringBuilder sql = new StringBuilder();
        // varbinary(MAX) lets OV and NV hold up to 2 GB each; the string columns use NVARCHAR.
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(" +
                "ID  CHAR(36) NOT NULL,TABLENAME  NVARCHAR(36) , " +
                "FIELDNAME  NVARCHAR(36)," +
                "FIELDTYPE  NVARCHAR(36), " +
                "FIELDTITLE  NVARCHAR(64), " +
                "SOURCEID  NVARCHAR(36), " +
                "OV  varbinary(MAX), " +
                "NV  varbinary(MAX), " +
                "MODIFYUID  NVARCHAR(36), " +
                "MODIFYUSER  NVARCHAR(250), " +
                "MODIFYTIME  DATETIME, " +
                "IP  NVARCHAR(64)," +
                "PROCESSINSTID NVARCHAR(36)," +
                "TASKINSTID NVARCHAR(36)," +
                "EXTDATA1 NVARCHAR(250)," +
                "EXTDATA2 SMALLINT DEFAULT 0," +
                "PRIMARY KEY (ID) )");

        String sqlIndex = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY (PROCESSINSTID)";
        execSQL(sql.toString());
        execSQL(sqlIndex);
    }

    /**
     * DB2执行数据库升级
     */
    @Override
    public void forDB2() {
        // blob(200) caps each of OV and NV at 200 bytes in DB2, so a 300-byte value does not fit,
        // unlike the unbounded binary columns of the other dialects.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE SYS_VALUE_HISTORY(" +
                "ID  CHAR(36) NOT NULL,TABLENAME  NVARCHAR(36) , " +
                "FIELDNAME  NVARCHAR(36)," +
                "FIELDTYPE  NVARCHAR(36), " +
                "FIELDTITLE  NVARCHAR(64), " +
                "SOURCEID  NVARCHAR(36), " +
                "OV  blob(200), " +
                "NV  blob(200), " +
                "MODIFYUID  NVARCHAR(36), " +
                "MODIFYUSER  NVARCHAR(250), " +
                "MODIFYTIME  TIMESTAMP, " +
                "IP  NVARCHAR(64)," +
                "PROCESSINSTID NVARCHAR(36)," +
                "TASKINSTID NVARCHAR(36)," +
                "EXTDATA1 NVARCHAR(250)," +
                "EXTDATA2 SMALLINT DEFAULT 0," +
                "PRIMARY KEY (ID) )");
        String sqlIndex = "CREATE INDEX HISTORY_PROCESSINSTID_index ON SYS_VALUE_HISTORY (PROCESSINSTID) ";
        // As in every dialect, the table is created before its index.
        execSQL(sql.toString());
        execSQL(sqlIndex);
    }

    @Override
    public void forSybase() {
        // Sybase is sent exactly the SQL Server statements, types included.
        forSQLServer();
    }
}
