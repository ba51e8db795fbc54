/*
 * Creates SYS_MD5_VALUE, a two-column table keyed by a 64-character ID with a value column V of up
 * to 2000 characters. Each dialect method builds one CREATE TABLE statement and runs it through
 * DBSql.update. DM runs the MySQL statement, Oscar reaches it through DM, and Sybase uses the SQL
 * Server one. The dialects differ only in their string types, such as NVARCHAR2 on Oracle and
 * LVARCHAR for V on Informix.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade43_AddMD5TableForLongFileName extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加SYS_MD5_VALUE通用表，存放MD5和原始值。目前应用场景是解决DC加密文件名在Linux超过255文件名长度，将原始文件名转换成MD5串";
    }

    @Override
    public String getDate() {
        return "2017-08-04";
    }

    @Override
    public String getName() {
        return "增加SYS_MD5_VALUE";
    }


    /**
     * 达梦
     */
    @Override
    public void forDM() {
        forMySQL();
    }

    /**
     * oracle
     */
    @Override
    public void forOracle() {
        // ID is the primary key, so inserting the same ID twice fails; V has no NOT NULL and may
        // be left null.
        String sql = " CREATE TABLE SYS_MD5_VALUE(ID NVARCHAR2(64) NOT NULL," +
                "V NVARCHAR2(2000)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    @Override
    public void forOscar() {
        //达梦
        forDM();
    }

    /**
     * MySQL
     */
    @Override
    public void forMySQL() {
        String sql = " CREATE TABLE SYS_MD5_VALUE(ID VARCHAR(64) NOT NULL," +
                "V VARCHAR(2000)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);

    }

    /**
     * SQL server
     */
    @Override
    public void forSQLServer() {
        String sql = " CREATE TABLE SYS_MD5_VALUE(ID NVARCHAR(64) NOT NULL," +
                "V NVARCHAR(2000)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    /**
     * postgresql
     */
    @Override
    public void forPostgreSQL() {
        String sql = " CREATE TABLE SYS_MD5_VALUE(ID VARCHAR(64) NOT NULL," +
                "V VARCHAR(2000)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    /**
     * Informix
     */
    @Override
    public void forInformix() {
        // V uses LVARCHAR because Informix VARCHAR cannot exceed 255 bytes, far below the 2000
        // needed here; ID at 64 fits NVARCHAR.
        String sql = " CREATE TABLE SYS_MD5_VALUE(ID NVARCHAR(64) NOT NULL," +
                "V LVARCHAR(2000)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    /**
     * DB2
     */
    @Override
    public void forDB2() {
        String sql = " CREATE TABLE SYS_MD5_VALUE(ID NVARCHAR(64) NOT NULL," +
                "V NVARCHAR(2000)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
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
