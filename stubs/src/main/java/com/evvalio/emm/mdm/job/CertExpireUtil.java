/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.emm.mdm.job;

import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;

/** The daily check of the MDM push certificate's expiry, as a job row of SYS_JOB. */
public class CertExpireUtil {

	/** The server's job class that the row names (jobs are not run by the stand-in). */
	public static final String JOB_CLASS = "com.evvalio.emm.mdm.job.CertExpireJob";

	/** Every day at 01:00 (Quartz cron: s m h day-of-month month day-of-week). */
	public static final String DAILY = "0 0 1 * * ?";

	/** Adds the active job row: the server's scheduler runs JOBCLASS by the cron rule JOBRULE. */
	public static void createExpireJob() {
		DBSql.update("INSERT INTO SYS_JOB(ID,JOBNAME,JOBCLASS,JOBRULE,ISACTIVITY) VALUES(?,?,?,?,?)", UUIDGener.getUUID(), "MDM push certificate expiry check", JOB_CLASS, DAILY, 1);
	}
}
