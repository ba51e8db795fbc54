/*
 * Creates WFC_SHAREDATA_MAPPING with a CHAR(36) primary key ID and four CHAR(36) columns:
 * PARENTINSTID, PARENTBOID, SUBINSTID and SUBBOID. Each dialect method that builds SQL issues the
 * same CREATE TABLE text through DBSql.update, since each of these dialects accepts CHAR(36). DM
 * runs the Oracle branch, Oscar runs DM and so Oracle as well, and Sybase runs SQL Server. Only ID
 * is NOT NULL, so a row may leave any of the four other columns empty.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade46_AddTableForCallactivityMapping extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加WFC_SHAREDATA_MAPPING通用表，存放BO数据IN/OUT映射";
    }

    @Override
    public String getDate() {
        return "2017-10-23";
    }

    @Override
    public String getName() {
        return "增加WFC_SHAREDATA_MAPPING";
    }


    /**
     * oracle
     */
    @Override
    public void forOracle() {
        // CHAR(36) is fixed width: shorter values are blank-padded to 36 characters, and longer
        // ones do not fit.
        String sql = " CREATE TABLE WFC_SHAREDATA_MAPPING(ID CHAR(36) NOT NULL," +
                "PARENTINSTID CHAR(36)," +
                "PARENTBOID CHAR(36)," +
                "SUBINSTID CHAR(36)," +
                "SUBBOID CHAR(36)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }


    /**
     * MySQL
     */
    @Override
    public void forMySQL() {
        String sql = " CREATE TABLE WFC_SHAREDATA_MAPPING(ID CHAR(36) NOT NULL," +
                "PARENTINSTID CHAR(36)," +
                "PARENTBOID CHAR(36)," +
                "SUBINSTID CHAR(36)," +
                "SUBBOID CHAR(36)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);

    }

    /**
     * The chain Oscar to DM to Oracle means any edit to forOracle also changes the table created
     * on DM and Oscar.
     */
    @Override
    public void forOscar() {
        //达梦
        forDM();
    }

    @Override
    public void forDM() {
        forOracle();
    }

    /**
     * SQL server
     */
    @Override
    public void forSQLServer() {
        String sql = " CREATE TABLE WFC_SHAREDATA_MAPPING(ID CHAR(36) NOT NULL," +
                "PARENTINSTID CHAR(36)," +
                "PARENTBOID CHAR(36)," +
                "SUBINSTID CHAR(36)," +
                "SUBBOID CHAR(36)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    /**
     * postgresql
     */
    @Override
    public void forPostgreSQL() {
        String sql = " CREATE TABLE WFC_SHAREDATA_MAPPING(ID CHAR(36) NOT NULL," +
                "PARENTINSTID CHAR(36)," +
                "PARENTBOID CHAR(36)," +
                "SUBINSTID CHAR(36)," +
                "SUBBOID CHAR(36)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    /**
     * Informix
     */
    @Override
    public void forInformix() {
        String sql = " CREATE TABLE WFC_SHAREDATA_MAPPING(ID CHAR(36) NOT NULL," +
                "PARENTINSTID CHAR(36)," +
                "PARENTBOID CHAR(36)," +
                "SUBINSTID CHAR(36)," +
                "SUBBOID CHAR(36)," +
                " PRIMARY KEY (ID))";
        DBSql.update(sql);
    }

    /**
     * DB2
     */
    @Override
    public void forDB2() {
        // This text is identical in every branch, and they share no constant, so a schema change
        // has to be repeated in each method.
        String sql = " CREATE TABLE WFC_SHAREDATA_MAPPING(ID CHAR(36) NOT NULL," +
                "PARENTINSTID CHAR(36)," +
                "PARENTBOID CHAR(36)," +
                "SUBINSTID CHAR(36)," +
                "SUBBOID CHAR(36)," +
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
