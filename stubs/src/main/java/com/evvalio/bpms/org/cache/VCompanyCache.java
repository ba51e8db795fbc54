/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.org.model.VUnitModel;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** The virtual companies, read from VORGCOMPANY on each call. */
public class VCompanyCache {

	public static final Comparator<VUnitModel> SORT_ORDERINDEX = Comparator.comparingInt(VUnitModel::getOrderIndex);

	private static final VCompanyCache CACHE = new VCompanyCache();

	public static VCompanyCache getCache() {
		return CACHE;
	}

	/** Every virtual company, in the order given. */
	public Iterator<VUnitModel> iteratorSorted(Comparator<VUnitModel> order) {
		List<VUnitModel> list = OrgRows.list(VUnitModel::new, "SELECT ID,ORDERINDEX FROM VORGCOMPANY");
		list.sort(order);
		return list.iterator();
	}
}
