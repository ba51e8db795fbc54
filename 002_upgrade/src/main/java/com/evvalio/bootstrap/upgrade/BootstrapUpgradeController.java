/*
 * Runs bootstrap upgrade patches that have no finished record in the patch history table.
 * exec(boolean) creates that table if needed, gets pending patches for the current launch phase
 * from getUpgradeCount, prints their names, then runs each through exec(upgrade). exec(upgrade)
 * logs a begin row, runs the patch and updates the row's state. An ignorable failure is logged as
 * WARN and the loop goes on; any other failure is logged, triggers server shutdown and ends the
 * loop.
 */
package com.evvalio.bootstrap.upgrade;

import com.evvalio.bootstrap.upgrade.core.BootstrapUpgradeInterface;
import com.evvalio.bootstrap.upgrade.core.UpgradeLogDao;
import com.evvalio.bootstrap.upgrade.core.UpgradeLogModel;
import com.evvalio.bootstrap.upgrade.impl.Upgrade0_InstallBootStrapTable;
import com.evvalio.bpms.server.ShutdownAWSServer;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UtilString;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 补丁发布控制器
 */
public final class BootstrapUpgradeController {
	
	/**
	 * Written before a patch runs; getUpgradeCount counts rows in this state as installed, so a
	 * patch that died mid-run is not retried.
	 */
	private static final int STATE_BEGIN=0;
	
	private static final int STATE_OK=1;
	private static final int STATE_WARN=2;
	
	private static final int STATE_SHUTDOWN=3;
	
	/**
	 * Only log rows in this state are left out of the install history, so their patches run again.
	 */
	private static final int STATE_TRY=9;
	
	/**
	 * 执行尚未安装的补丁；补丁历史表不存在时先创建
	 */
	public static void exec(boolean isAppLaunched) {
		// The table must exist before getUpgradeCount queries it.
		if(!DBSql.isExists("SYS_PATCH_BOOTSTRAP","ID")){
			new Upgrade0_InstallBootStrapTable().execute();
		}
		List<BootstrapUpgradeInterface> readyPatch = getUpgradeCount(isAppLaunched);
		if(!readyPatch.isEmpty()){
			System.out.println(" ");
			System.out.println("******** Upgrade Patch("+readyPatch.size()+") REVIEW ********");
			int i = 1;
			for (BootstrapUpgradeInterface bu : readyPatch) {
				System.out.println(i + "." + bu.getName());
				i++;
			}
			i = 1;
			System.out.println(" ");
			System.out.println("******** Upgrade Patch("+readyPatch.size()+") BEGIN ********");
			for (BootstrapUpgradeInterface bu : readyPatch) {
				System.out.println(i +".准备执行["+ bu.getName()+"]。"+ "发布日期:" + bu.getDate());
				System.out.println(bu.getDesc());
				long startTime = System.currentTimeMillis();
				int state = exec(bu);
				String stateStr = "OK";
				if(state==STATE_WARN){
					stateStr = "WARN";
				}else if(state==STATE_OK){
					stateStr = "OK";
				}else if(state==STATE_SHUTDOWN){
					stateStr = "ERROR";
				}else{
					// Unknown state codes print as their number.
					stateStr = Integer.toString(state);
				}
				// Integer division gives whole seconds, so 1999 ms prints as 1.
				System.out.println("结果["+ stateStr +"]，耗时[" + (System.currentTimeMillis() - startTime)/1000 + "秒]");
				System.out.println(" ");
				i++;
				if(state==STATE_SHUTDOWN){
					break;
				}
			}
			System.out.println("******** Upgrade Patch("+readyPatch.size()+") END ********");
		}
	}

	public static List<BootstrapUpgradeInterface> getUpgradeCount(boolean isAppLaunched){
		List<UpgradeLogModel> logs = new UpgradeLogDao().query().list();
		List<String> installHistory = new ArrayList<String>();
		for(UpgradeLogModel log:logs){
			if(log.getState()!=STATE_TRY){
				installHistory.add(log.getClassName());
			}
		}

		List<BootstrapUpgradeInterface> list = BootstrapUpgradeRegister.getList();
		List<BootstrapUpgradeInterface> readyPatch = new ArrayList<BootstrapUpgradeInterface>();
		for (BootstrapUpgradeInterface bu : list) {
			// Matching uses the fully qualified class name, the same value exec(upgrade) stores in
			// the log.
			if(installHistory.contains(bu.getClass().getName())){
				continue;
			}
			// A patch is picked only when its flag equals the argument; a call with true skips
			// patches returning false.
			if(isAppLaunched != bu.isAppLaunched()){
				continue;
			}
			readyPatch.add(bu);
		}
		return readyPatch;
	}
	
	private static int exec(BootstrapUpgradeInterface upgrade){
		// Stays empty if the insert fails, so the catch then skips the state update.
		String logId = "";
		try{
			UpgradeLogModel log = new UpgradeLogModel();
			log.setPatchName(upgrade.getName());
			log.setPatchDesc(upgrade.getDesc());
			log.setClassName(upgrade.getClass().getName());
			log.setBeginTime(new Timestamp(System.currentTimeMillis()));
			log.setPatchDate(upgrade.getDate());
			log.setState(STATE_BEGIN);
			new UpgradeLogDao().insert(log);
			logId = log.getId();
			upgrade.execute();
			new UpgradeLogDao().updateState(logId, STATE_OK,null);
			return STATE_OK;
		}catch(Throwable e){
			if(upgrade.isIgnoreException()){
				if(!UtilString.isEmpty(logId)){
					new UpgradeLogDao().updateState(logId, STATE_WARN,e.toString());
				}
				e.printStackTrace(System.out);
				return STATE_WARN;
			}else{
				if(!UtilString.isEmpty(logId)){
					new UpgradeLogDao().updateState(logId, STATE_SHUTDOWN,e.toString());
				}
				// If errDown returns, control reaches the final return, and the caller's loop
				// stops on STATE_SHUTDOWN.
				ShutdownAWSServer.errDown("Execute Auto Upgrade Error!("+e.toString()+")");
			}
		}
		return STATE_SHUTDOWN;
	}
	
}
