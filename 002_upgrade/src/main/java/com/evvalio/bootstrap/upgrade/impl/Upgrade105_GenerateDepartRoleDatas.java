/*
 * Fills ORGDEPARTMENTROLE with one row per distinct department-and-role pair found in the user
 * data, then reloads DepartmentRoleCache to pick up the new rows. getDatas gathers pairs first
 * from each department's user list and then from UserMapCache. It skips pairs already seen or with
 * a blank id and numbers rows within each department through ORDERINDX. Rows come back in chunks
 * of 200, and batchInsert sends each chunk as one batch.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.org.cache.DepartmentCache;
import com.evvalio.bpms.org.cache.DepartmentRoleCache;
import com.evvalio.bpms.org.cache.UserCache;
import com.evvalio.bpms.org.cache.UserMapCache;
import com.evvalio.bpms.org.model.DepartmentModel;
import com.evvalio.bpms.org.model.UserMapModel;
import com.evvalio.bpms.org.model.UserModel;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;
import com.evvalio.bpms.util.UtilString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Upgrade105_GenerateDepartRoleDatas extends BootstrapBizUpgradeAbst {

	@Override
	public String getDesc() {
		return "根据用户数据生成部门角色关系数据";
	}

	@Override
	public String getDate() {
		return "2019-12-12";
	}

	@Override
	public String getName() {
		return "生成部门角色关系数据";
	}

	@Override
	public void execute() {
		batchInsert();
		DepartmentRoleCache.getCache().reload();
	}

	@Override
	public boolean isAppLaunched() {
		return true;
	}
	
	private List<List<Map<String,?>>> getDatas() {
		List<List<Map<String,?>>> all = new ArrayList<List<Map<String,?>>>();
		List<Map<String,?>> lmso = new ArrayList<Map<String,?>>();
		int count = 0;
		int size = 200;
		// noRepeatMap is shared by both loops, so a pair met in the department pass is not
		// inserted again from the user map. countMap keeps the last ORDERINDX given per department
		// so the second loop can continue the numbering.
		Map<String,Boolean> noRepeatMap = new HashMap<String,Boolean>();
		Map<String,Integer> countMap = new HashMap<String,Integer>();
		for(Iterator<DepartmentModel> it = DepartmentCache.getCache().iterator() ; it.hasNext() ; ) {
			DepartmentModel model = it.next();
			int i = 0;
			for(Iterator<UserModel>lum = UserCache.getUserListOfDepartment(model.getId()) ; lum.hasNext() ; ) {
				UserModel um = lum.next();
				String noRepeatKey = um.getDepartmentId() + "~" + um.getRoleId();
				// The duplicate check runs before the blank-id check, and a blank pair is never
				// stored in noRepeatMap, so it is skipped again each time it appears.
				if(noRepeatMap.containsKey(noRepeatKey)) {
					continue;
				}
				Map<String,Object> mso = new HashMap<String,Object>();
				mso.put("DEPTID", um.getDepartmentId());
				mso.put("ROLEID", um.getRoleId());
				if(UtilString.isEmpty(um.getRoleId()) || UtilString.isEmpty(um.getDepartmentId())) {
					continue;
				} else {
					noRepeatMap.put(noRepeatKey, true);
				}
				mso.put("ID", UUIDGener.getUUID());
				mso.put("ORDERINDX", i);
				// Post-increment stores the index just used: the first row stores 0 and leaves i
				// at 1.
				countMap.put(model.getId(), i++);
				lmso.add(mso);
				count++;
				// Flushes a full chunk whenever the running total reaches a multiple of 200. count
				// carries over into the second loop, so a chunk can hold rows from both sources.
				if(count % size == 0) {
					all.add(lmso);
					lmso = new ArrayList<Map<String,?>>();
				}
			}
		}
		
		for(Iterator<UserMapModel> it = UserMapCache.getCache().iterator() ; it.hasNext() ; ) {
			UserMapModel model = it.next();
			String noRepeatKey = model.getDepartmentId() + "~" + model.getRoleId();
			if(noRepeatMap.containsKey(noRepeatKey)) {
				continue;
			}
			Map<String,Object> mso = new HashMap<String,Object>();
			mso.put("DEPTID", model.getDepartmentId());
			mso.put("ROLEID", model.getRoleId());
			if(UtilString.isEmpty(model.getRoleId()) || UtilString.isEmpty(model.getDepartmentId())) {
				continue;
			} else {
				noRepeatMap.put(noRepeatKey, true);
			}
			mso.put("ID", UUIDGener.getUUID());
			int index = 0;
			// Continues the department's numbering: if the first pass ended at ORDERINDX 2, this
			// row gets 3, and a department not yet seen starts at 0.
			if(countMap.containsKey(model.getDepartmentId())) {
				index = countMap.get(model.getDepartmentId())+1;
			}
			countMap.put(model.getDepartmentId(), index);
			mso.put("ORDERINDX", index);
			lmso.add(mso);
			count++;
			if(count % size == 0) {
				all.add(lmso);
				lmso = new ArrayList<Map<String,?>>();
			}
		}

		// The remainder is appended even when empty: 450 rows give chunks of 200, 200 and 50, and
		// 400 rows give 200, 200 and an empty list that batchInsert skips.
		all.add(lmso);

		return all;
	}

	private void batchInsert() {
		String sql = "INSERT INTO ORGDEPARTMENTROLE(ID,DEPARTMENTID,ROLEID,ORDERINDEX) VALUES(:ID,:DEPTID,:ROLEID,:ORDERINDX)";
		for(List<Map<String,?>> lmso : getDatas()) {
			if(lmso.size() > 0) {
				DBSql.batchUpdate(sql, lmso);
			}
		}
	}
}
