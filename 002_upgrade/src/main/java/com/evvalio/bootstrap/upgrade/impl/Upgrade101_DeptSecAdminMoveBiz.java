/*
 * Copies the department administrator lists held on each department record into access-control
 * grants. It runs two passes with the same parsing rules. The first pass covers every company's
 * departments and grants DepartmentACCM types; the second covers every virtual company's virtual
 * departments and grants VDepartmentACCM types. Each administrators string is split on spaces into
 * entries: "id|W" grants MANAGER, "id|" followed by anything else grants VISIT, and a bare "id"
 * grants MANAGER. Entries whose id is empty or not found in UserCache are skipped, and a grant is
 * appended only when havingPermission reports that the user lacks it.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.commons.security.ac.AccessControlAPI;
import com.evvalio.bpms.commons.security.ac.model.DepartmentACCM;
import com.evvalio.bpms.commons.security.ac.model.VDepartmentACCM;
import com.evvalio.bpms.org.cache.CompanyCache;
import com.evvalio.bpms.org.cache.DepartmentCache;
import com.evvalio.bpms.org.cache.UserCache;
import com.evvalio.bpms.org.cache.VCompanyCache;
import com.evvalio.bpms.org.cache.VDeptCache;
import com.evvalio.bpms.org.model.CompanyModel;
import com.evvalio.bpms.org.model.DepartmentModel;
import com.evvalio.bpms.org.model.UserModel;
import com.evvalio.bpms.org.model.VDeptModel;
import com.evvalio.bpms.org.model.VUnitModel;
import com.evvalio.bpms.util.UtilString;

import java.util.Iterator;
import java.util.List;

public class Upgrade101_DeptSecAdminMoveBiz extends BootstrapBizUpgradeAbst {

	@Override
	public String getDate() {
		return "2019-11-26";
	}

	@Override
	public String getDesc() {
		return "迁移部门二级管理员及虚拟部门二级管理员历史数据到AC授权";
	}

	@Override
	public void execute() {
		List<CompanyModel> companyModels = CompanyCache.getList();
		for (CompanyModel company : companyModels) {
			List<DepartmentModel> departmentModels = DepartmentCache.getListOfCompany(company.getId());
            for (DepartmentModel dept : departmentModels) {
                // A null or empty administrators string skips the department, so departments
                // without administrators cause no access-control calls.
                String secondaryAdminStr = dept.getAdministrators();
                if (UtilString.isNotEmpty(secondaryAdminStr)) {
                    // Splitting on a single space turns "u1|W  u2" into ["u1|W", "", "u2"]; the
                    // empty token falls into the bare-id branch and is dropped by the isNotEmpty
                    // check there.
                    String[] secondaryAdminArr = secondaryAdminStr.split(" ");
                    for (String s : secondaryAdminArr) {
                        if (s.contains("|")) {
                            // The pipe has to be escaped because split takes a regex. With the
                            // entry "u1|W", temp becomes ["u1","W"]. The limit -1 keeps the empty
                            // flag of an entry that ends with the pipe, as in "u1|": ["u1",""].
                            String[] temp = s.split("\\|", -1);
                            // An entry such as "|W" has an empty id and is skipped without a
                            // lookup.
                            if (UtilString.isNotEmpty(temp[0])) {
                            	// Ids that UserCache cannot resolve are ignored, so entries for
                            	// users that no longer exist produce no grant.
                            	UserModel user = UserCache.getModel(temp[0]);
                            	if(user!=null){
                                    // Only an exact uppercase "W" maps to MANAGER, so "u1|w",
                                    // "u1|R" and "u1|" all become VISIT. Because the split uses
                                    // limit -1 and the entry contains a pipe, temp[1] is always
                                    // present.
                                    if (temp[1].equals("W")) {
                                        // Checking before appending means that running the
                                        // migration again for the same user, department and
                                        // permission type adds no second grant.
                                        if(!AccessControlAPI.getInstance().havingPermission(temp[0],DepartmentACCM.resourceType, dept.getId(),DepartmentACCM.MANAGER.getType(), true)){
                                            AccessControlAPI.getInstance().appendACResource(dept.getId(),DepartmentACCM.resourceType, DepartmentACCM.MANAGER.getType(), temp[0],"user");
                                        }
                                    } else {
                                        if(!AccessControlAPI.getInstance().havingPermission(temp[0],DepartmentACCM.resourceType, dept.getId(),DepartmentACCM.VISIT.getType(), true)){
                                            AccessControlAPI.getInstance().appendACResource(dept.getId(),DepartmentACCM.resourceType, DepartmentACCM.VISIT.getType(), temp[0],"user");
                                        }
                                    }
								}
							}
						}else{
							// An entry without a pipe is treated as a manager; there is no
							// visit-only form without the flag.
							if(UtilString.isNotEmpty(s)){
								UserModel user = UserCache.getModel(s);
								if(user!=null){
                                    if (!AccessControlAPI.getInstance().havingPermission(s,DepartmentACCM.resourceType, dept.getId(),DepartmentACCM.MANAGER.getType(), true)) {
                                        AccessControlAPI.getInstance().appendACResource(dept.getId(),DepartmentACCM.resourceType, DepartmentACCM.MANAGER.getType(), s,"user");
                                    }
								}
							}
						}
					}
				}
			}
		}
        // Virtual companies come from an iterator sorted by SORT_ORDERINDEX, and that order only
        // decides the order in which grants are appended.
        Iterator<VUnitModel> i = VCompanyCache.getCache().iteratorSorted(VCompanyCache.SORT_ORDERINDEX);
        while(i.hasNext()){
            VUnitModel vc = i.next();
                // Virtual departments are looked up by the virtual company's id, in the same way
                // that departments are looked up by company id in the first pass.
                List<VDeptModel> vDeptModels = VDeptCache.getListOfCompany(vc.getId());
                for (VDeptModel vDept : vDeptModels) {
                    String secondaryAdminStr = vDept.getAdministrators();
                    if (UtilString.isNotEmpty(secondaryAdminStr)) {
                        String[] secondaryAdminArr = secondaryAdminStr.split(" ");
                        for (String s : secondaryAdminArr) {
                            if(s.contains("|")){
                                // This is the same pipe split with limit -1 as the first pass, so
                                // "u1|" again yields an empty flag and a VISIT grant.
                                String[] temp = s.split("\\|", -1);
                                if(UtilString.isNotEmpty(temp[0])){
                                    UserModel user = UserCache.getModel(temp[0]);
                                    if(user!=null){
                                        if(temp[1].equals("W")){
                                            // These calls use the VDepartmentACCM resource and
                                            // types with the virtual department's id, which keeps
                                            // virtual grants apart from real department grants.
                                            if(!AccessControlAPI.getInstance().havingPermission(temp[0],VDepartmentACCM.resourceType, vDept.getId(),VDepartmentACCM.MANAGER.getType(), true)){
                                                AccessControlAPI.getInstance().appendACResource(vDept.getId(),VDepartmentACCM.resourceType, VDepartmentACCM.MANAGER.getType(), temp[0],"user");
                                            }
                                        }else{
                                            if(!AccessControlAPI.getInstance().havingPermission(temp[0],VDepartmentACCM.resourceType, vDept.getId(),VDepartmentACCM.VISIT.getType(), true)){
                                                AccessControlAPI.getInstance().appendACResource(vDept.getId(),VDepartmentACCM.resourceType, VDepartmentACCM.VISIT.getType(), temp[0],"user");
                                            }
                                        }
                                    }
                                }
                            }else{
                                if(UtilString.isNotEmpty(s)){
                                    UserModel user = UserCache.getModel(s);
                                    if (user != null) {
                                        // A bare id on a virtual department gets MANAGER, as it
                                        // does in the first pass.
                                        if (!AccessControlAPI.getInstance().havingPermission(s, VDepartmentACCM.resourceType, vDept.getId(), VDepartmentACCM.MANAGER.getType(), true)) {
                                            AccessControlAPI.getInstance().appendACResource(vDept.getId(), VDepartmentACCM.resourceType, VDepartmentACCM.MANAGER.getType(), s,"user");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
	}

	/**
	 * getName returns the same text as getDesc.
	 */
	@Override
	public String getName() {
		return "迁移部门二级管理员及虚拟部门二级管理员历史数据到AC授权";
	}

	@Override
	public boolean isAppLaunched() {
		return true;
	}
}
