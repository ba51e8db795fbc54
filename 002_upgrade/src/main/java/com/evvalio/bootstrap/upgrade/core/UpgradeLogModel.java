/*
 * Plain bean for one row of the patch log: it has fields with getters and setters, and it checks
 * nothing.
 */
package com.evvalio.bootstrap.upgrade.core;

import java.sql.Timestamp;

/**
 * SYS_PATCH_BOOTSTRAP中的一条补丁执行记录
 */
public class UpgradeLogModel {

	/**
	 * UpgradeLogDao.insert replaces any given id with a new 36-character value and writes it back
	 * into this object, as UpgradeLogDaoTest checks.
	 */
	private String id;
	private String className;
	private String patchName;
	private String patchDesc;
	/**
	 * Kept as text, for example "2015-09-15".
	 */
	private String patchDate;
	private Timestamp beginTime;
	/**
	 * Left unset by insert in the tests; it is filled once updateState is called.
	 */
	private Timestamp endTime;
	/**
	 * Values the tests use: 0 at insert, 1 for a patch that ended OK, 2 for a failure that was
	 * ignored, 3 for a failure that ended the run. A row with 9 is run again by the controller.
	 */
	private int state;
	/**
	 * Holds the exception's toString, for example "java.lang.IllegalStateException: boom"; it
	 * reads back as null when empty text was stored.
	 */
	private String errLog;
	/**
	 * Insert sets this from instance.name in the conf and drops the caller's value.
	 */
	private String instName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getPatchName() {
		return patchName;
	}

	public void setPatchName(String patchName) {
		this.patchName = patchName;
	}

	public String getPatchDesc() {
		return patchDesc;
	}

	public void setPatchDesc(String patchDesc) {
		this.patchDesc = patchDesc;
	}

	public String getPatchDate() {
		return patchDate;
	}

	public void setPatchDate(String patchDate) {
		this.patchDate = patchDate;
	}

	public Timestamp getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Timestamp beginTime) {
		this.beginTime = beginTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getErrLog() {
		return errLog;
	}

	public void setErrLog(String errLog) {
		this.errLog = errLog;
	}

	public String getInstName() {
		return instName;
	}

	public void setInstName(String instName) {
		this.instName = instName;
	}
}
