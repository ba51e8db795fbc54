/*
 * A data upgrade, not a schema upgrade: it moves data from SYS_COE_PROPERTY into
 * SYS_COE_PAL_CORRELATE. All the work is done by one static call to
 * CoeProcessLevelUtil.updateCorrelateData.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.coe.pal.repository.util.CoeProcessLevelUtil;

public class Upgrade99_UpdateCoePalCorrelateAndPropertyData extends BootstrapBizUpgradeAbst {

    @Override
    public String getDesc() {
        return "更新SYS_COE_PAL_CORRELATE表数据，SYS_COE_PROPERTY表数据转移至SYS_COE_PAL_CORRELATE";
    }

    @Override
    public String getDate() {
        return "2019-11-01";
    }

    @Override
    public String getName() {
        return "更新SYS_COE_PAL_CORRELATE，SYS_COE_PROPERTY表数据";
    }

    @Override
    public void execute() {
        // Takes no arguments, so the utility reads and writes the data by itself.
        CoeProcessLevelUtil.updateCorrelateData();
    }

    @Override
    public boolean isAppLaunched() {
        return true;
    }
}
