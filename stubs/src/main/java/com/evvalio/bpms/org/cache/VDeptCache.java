/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.org.model.VDeptModel;

import java.util.List;

/** The virtual departments, read from VORGDEPT on each call. */
public class VDeptCache {

	public static List<VDeptModel> getListOfCompany(String companyId) {
		return OrgRows.list(VDeptModel::new, "SELECT ID,ADMINISTRATORS FROM VORGDEPT WHERE COMPANYID=? ORDER BY ID", companyId);
	}
}
