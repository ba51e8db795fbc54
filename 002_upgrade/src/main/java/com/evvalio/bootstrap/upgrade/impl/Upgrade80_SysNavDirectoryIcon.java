/*
 * Writes an icon value into EXT1 for each of eight SYS_NAV_DIRECTORY rows, each matched by a fixed
 * ID. forMySQL holds all eight plain UPDATE statements. Every other dialect calls it, and DB2 also
 * runs a table reorg before and after. A row whose ID is absent is simply left unchanged, so the
 * upgrade does not fail on partial data.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade80_SysNavDirectoryIcon extends BootstrapDBUpgradeAbst {

    @Override
    public String getName() {
        return "修改表：SYS_NAV_DIRECTORY";
    }

    @Override
    public String getDesc() {
        return "修改字段:VALUE TO EXT1";
    }

    @Override
    public String getDate() {
        return "2019-03-20";
    }

    @Override
    public void forInformix() {
        forMySQL();
    }

    @Override
    public void forOscar() {
        forMySQL();
    }

    @Override
    public void forPostgreSQL() {
        forMySQL();
    }

    @Override
    public void forOracle() {
        forMySQL();
    }

    @Override
    public void forMySQL() {
        // 为各导航目录设置图标字符
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#xeb42;' WHERE ID = 'obj_ce318c5a66d546afbe22db8fa0c2f4eb'");
        // Each statement commits on its own through DBSql.update, so a failure partway leaves the
        // earlier rows already updated.
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#xe7b2;' WHERE ID = 'obj_fead799c3a08824e229cd53849037105'");
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#xe728;' WHERE ID = 'obj_fead799c3a08827271c12fb481382947'");
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#xe7b8;' WHERE ID = 'obj_fead799c3a08826630a0c21ccb7f5770'");
        // This value and the next use the decimal numeric HTML character reference form, and the
        // others use the hexadecimal form. Both are stored as literal text and are not converted.
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#58948;' WHERE ID = 'obj_fead799c3a08838560a233464bfd0482'");
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#59680;' WHERE ID = 'obj_fead799c3a08826630a0c21ccb7f5880'");
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#xe6ea;' WHERE ID = 'obj_fead799c3a0883bf7421de14471d4232'");
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET EXT1 = '&#xe719;' WHERE ID = 'obj_2376d8ca158247eabbf717c61a9fa797'");
    }

    @Override
    public void forDM() {
        forMySQL();
    }

    @Override
    public void forSQLServer() {
        forMySQL();
    }

    @Override
    public void forDB2() {
        // The reorgs bracket the whole set of updates once, not each statement.
        String sql = "Call Sysproc.admin_cmd('reorg Table SYS_NAV_DIRECTORY')";
        DBSql.update(sql);
        forMySQL();
        sql = "Call Sysproc.admin_cmd('reorg Table SYS_NAV_DIRECTORY')";
        DBSql.update(sql);
    }

    @Override
    public void forSybase() {
        forMySQL();
    }

}
