/*
 * Widens the SECURITYLEVEL column of WFC_TASK, WFH_TASK, WFC_FORMFILES and ORGUSER, and the
 * SECURITYLAYER column of WFC_PROCESS, to a three-digit integer type. Only the Oracle and MySQL
 * methods issue statements; each of the other dialect methods is empty or, for Oscar, hands off to
 * the empty DM method. Both active methods build their ALTER text from the same five table-name
 * fields, and each statement touches a different table, so their order within a method carries no
 * dependency.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade93_UpdateSecurityLength extends BootstrapDBUpgradeAbst {

    /**
     * Read by forOracle and forMySQL and never reassigned; the value is spliced directly into the
     * ALTER text.
     */
    private String tableName_Active="WFC_TASK";

    private String tableName_History="WFH_TASK";

    /**
     * The one table whose column is named SECURITYLAYER rather than SECURITYLEVEL, so its
     * statements name a different column.
     */
    private String tableName_Process="WFC_PROCESS";

    private String tableName_Orguser="ORGUSER";

    private String tableName_Formfile="WFC_FORMFILES";

    @Override
    public String getName() {
        return "SECURITYLEVEL,SECURITYLAYER密级字段长度更新";
    }

    @Override
    public String getDesc() {
        return "SECURITYLEVEL,SECURITYLAYER密级字段长度更新密级字段长度更新";
    }

    @Override
    public String getDate() {
        return "2019-7-17";
    }

    @Override
    public void forInformix() {

    }

    @Override
    public void forOscar() {
        // Oscar takes whatever forDM does, and forDM issues no statement here.
        forDM();
    }

    @Override
    public void forPostgreSQL() {

    }

    @Override
    public void forOracle() {

        // NUMBER(3) allows at most three digits, so the column holds -999 to 999.
        String sql_active = "ALTER TABLE "+tableName_Active+" MODIFY SECURITYLEVEL NUMBER(3)";
        String sql_history = "ALTER TABLE "+tableName_History+" MODIFY SECURITYLEVEL NUMBER(3)";
        String sql_formfile = "ALTER TABLE "+tableName_Formfile+" MODIFY SECURITYLEVEL NUMBER(3)";
        String sql_orguser = "ALTER TABLE "+tableName_Orguser+" MODIFY SECURITYLEVEL NUMBER(3)";
        String sql_process = "ALTER TABLE "+tableName_Process+" MODIFY SECURITYLAYER NUMBER(3)";


        DBSql.update(sql_active);
        DBSql.update(sql_history);
        DBSql.update(sql_formfile);
        DBSql.update(sql_orguser);
        DBSql.update(sql_process);

    }

    @Override
    public void forMySQL() {

        // In MySQL the (3) is a display width only, so the range stays -32768 to 32767; a value of
        // 5000 fits here but not in Oracle's NUMBER(3).
        String sql_process = "ALTER TABLE "+tableName_Process+" MODIFY COLUMN SECURITYLAYER SMALLINT(3)";
        String sql_formfile = "ALTER TABLE "+tableName_Formfile+" MODIFY COLUMN SECURITYLEVEL SMALLINT(3)";
        String sql_active = "ALTER TABLE "+tableName_Active+" MODIFY COLUMN SECURITYLEVEL SMALLINT(3)";
        String sql_history = "ALTER TABLE "+tableName_History+" MODIFY COLUMN SECURITYLEVEL SMALLINT(3)";
        String sql_orguser = "ALTER TABLE "+tableName_Orguser+" MODIFY COLUMN SECURITYLEVEL SMALLINT(3)";

        DBSql.update(sql_process);
        DBSql.update(sql_formfile);
        DBSql.update(sql_active);
        DBSql.update(sql_history);
        DBSql.update(sql_orguser);

    }

    @Override
    public void forDM() {

    }

    @Override
    public void forSQLServer() {

    }

    @Override
    public void forDB2() {

    }

    @Override
    public void forSybase() {

    }
}
