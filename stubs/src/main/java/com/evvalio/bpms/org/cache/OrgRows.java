/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.util.DBSql;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The org caches read their table on each call: the rows of a query, each made a model. */
final class OrgRows {

	private OrgRows() {
	}

	static <T> List<T> list(Function<RowMap, T> model, String sql, Object... args) {
		List<T> list = new ArrayList<>();
		for (RowMap row : DBSql.getMaps(sql, args)) {
			list.add(model.apply(row));
		}
		return list;
	}
}
