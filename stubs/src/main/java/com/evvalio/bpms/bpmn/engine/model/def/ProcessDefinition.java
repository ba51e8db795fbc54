/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bpmn.engine.model.def;

/** A process definition (a JSON file of its app). */
public class ProcessDefinition {

	/** The folder of the app that holds these models. */
	public static final String KIND = "process";

	private String groupId;
	private long createTime;
	private String processAdministrator;
	private String categoryName;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/** When it was made, in milliseconds since 1970. */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getProcessAdministrator() {
		return processAdministrator;
	}

	public void setProcessAdministrator(String processAdministrator) {
		this.processAdministrator = processAdministrator;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
