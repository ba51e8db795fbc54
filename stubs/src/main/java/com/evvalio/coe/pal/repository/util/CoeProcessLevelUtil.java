/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.repository.util;

import com.evvalio.bpms.util.DBSql;

public class CoeProcessLevelUtil {

	/** Gives each PAL/BPM correlation that has no model version (SYS_COE_PAL_CORRELATE) the version of its PAL model. */
	public static void updateCorrelateData() {
		DBSql.update("UPDATE SYS_COE_PAL_CORRELATE SET PLVERSIONID=(SELECT R.PLVERSIONID FROM SYS_COE_PAL_REPOSITORY R"
				+ " WHERE R.ID=SYS_COE_PAL_CORRELATE.PLID) WHERE PLVERSIONID IS NULL");
	}
}
