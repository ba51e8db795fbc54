/*
 * Removes one navigation menu row from SYS_NAV_FUNCTION by a fixed ID. A plain DELETE runs the
 * same everywhere, so every dialect, including DB2, delegates to forMySQL without any reorg.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade79_MDMRemovePushMenu extends BootstrapDBUpgradeAbst {
    @Override
    public String getDesc() {
        return "删除移动设备管理 - 推送信息菜单";
    }

    @Override
    public String getDate() {
        return "2019-03-18";
    }

    @Override
    public String getName() {
        return "删除移动设备管理 - 推送信息菜单";
    }

    @Override
    public void forDM() {
        forMySQL();
    }

    @Override
    public void forOscar() {
        forMySQL();
    }

    @Override
    public void forOracle() {
        forMySQL();
    }

    @Override
    public void forPostgreSQL() {
        forMySQL();
    }

    @Override
    public void forMySQL() {
        // The match is on ID only. A missing row deletes nothing, so a second run has no further
        // effect.
        String sql = "DELETE FROM SYS_NAV_FUNCTION WHERE ID = 'obj_a31098709d2d4e059e91620e90bd53da'";
        DBSql.update(sql);
    }

    @Override
    public void forInformix() {
        forMySQL();
    }

    @Override
    public void forSQLServer() {
        forMySQL();
    }

    @Override
    public void forDB2() {
        forMySQL();
    }

    @Override
    public void forSybase() {
        forMySQL();
    }
}
