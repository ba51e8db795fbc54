/*
 * Migration step that adds a 36-character WORKCANLENDAR column to ORGDEPARTMENT. Each supported
 * database has its own ALTER TABLE statement, run through DBSql.update. The statements differ in
 * whether the column list is wrapped in parentheses, whether DB2's ADD COLUMN form is used, and
 * whether the column is VARCHAR, NVARCHAR or NVARCHAR2. Oscar is the only database that delegates,
 * reusing the DM statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 *  组织部门表增加一个字段WORKCANLENDAR
 */
public class Upgrade6_OrgDeptAddWorkCanlendarField extends BootstrapDBUpgradeAbst {

    @Override
    public String getDesc() {
        return "增加字段：ORGDEPARTMENT增加WORKCANLENDAR字段，用于一个部门设置一个工作日历";
    }

    @Override
    public String getDate() {
        return "2015-11-09";
    }

    @Override
    public String getName() {
        return "修改表ORGDEPARTMENT，增加WORKCANLENDAR字段";
    }

    @Override
    public void forOscar() {
        // Oscar runs the DM statement, so a change to forDM also changes Oscar's column.
        forDM();
    }

    @Override
    public void forDM() {
        StringBuilder sql=new StringBuilder();
        // DM wraps the new column in parentheses and uses VARCHAR, the same as MySQL.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD (WORKCANLENDAR VARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public void forOracle() {
        StringBuilder sql=new StringBuilder();
        // Oracle uses NVARCHAR2, inside the parenthesised column list.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD (WORKCANLENDAR NVARCHAR2(36))");
        DBSql.update(sql.toString());

    }

    @Override
    public void forPostgreSQL() {
        StringBuilder sql=new StringBuilder();
        // PostgreSQL gets no parentheses around the column definition.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD WORKCANLENDAR VARCHAR(36)");
        DBSql.update(sql.toString());

    }

    @Override
    public void forInformix() {
        StringBuilder sql=new StringBuilder();
        // Informix uses NVARCHAR within parentheses.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD (WORKCANLENDAR NVARCHAR(36))");
        DBSql.update(sql.toString());

    }

    @Override
    public void forMySQL() {
        StringBuilder sql=new StringBuilder();
        sql.append("ALTER TABLE ORGDEPARTMENT ADD (WORKCANLENDAR VARCHAR(36))");
        DBSql.update(sql.toString());

    }

    @Override
    public void forSQLServer() {
        StringBuilder sql=new StringBuilder();
        // SQL Server uses NVARCHAR without parentheses.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD WORKCANLENDAR NVARCHAR(36)");
        DBSql.update(sql.toString());

    }

    @Override
    public void forDB2() {
        StringBuilder sql=new StringBuilder();
        // DB2 uses ADD COLUMN and, unlike the newer steps, runs no REORG after the ALTER.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD COLUMN WORKCANLENDAR NVARCHAR(36)");
        DBSql.update(sql.toString());
    }

    @Override
    public void forSybase() {
    	StringBuilder sql=new StringBuilder();
        // Sybase uses the same parenthesised NVARCHAR statement as Informix.
        sql.append("ALTER TABLE ORGDEPARTMENT ADD (WORKCANLENDAR NVARCHAR(36))");
        DBSql.update(sql.toString());
    }

    @Override
    public boolean isIgnoreException() {
        return false;
    }

}
