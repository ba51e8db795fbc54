/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.org.model.DepartmentModel;

import java.util.Iterator;
import java.util.List;

/** The departments, read from ORGDEPARTMENT on each call. */
public class DepartmentCache {

	private static final DepartmentCache CACHE = new DepartmentCache();

	public static DepartmentCache getCache() {
		return CACHE;
	}

	public static List<DepartmentModel> getListOfCompany(String companyId) {
		return OrgRows.list(DepartmentModel::new, "SELECT ID,ADMINISTRATORS FROM ORGDEPARTMENT WHERE COMPANYID=? ORDER BY ID", companyId);
	}

	/** Every department. */
	public Iterator<DepartmentModel> iterator() {
		return OrgRows.list(DepartmentModel::new, "SELECT ID,ADMINISTRATORS FROM ORGDEPARTMENT ORDER BY ID").iterator();
	}
}
