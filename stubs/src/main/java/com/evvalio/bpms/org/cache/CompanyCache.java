/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.org.model.CompanyModel;

import java.util.List;

/** The companies, read from ORGCOMPANY on each call. */
public class CompanyCache {

	public static List<CompanyModel> getList() {
		return OrgRows.list(CompanyModel::new, "SELECT ID FROM ORGCOMPANY ORDER BY ID");
	}
}
