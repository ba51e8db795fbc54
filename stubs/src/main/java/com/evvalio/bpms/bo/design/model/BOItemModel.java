/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bo.design.model;

/** A field of a BO table and its UI component (a JSON file of its app). */
public class BOItemModel {

	/** The folder of the app that holds these models. */
	public static final String KIND = "boitem";

	private String id;
	private String appId;
	private String componentId;
	private String componentSetting;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	/** The component's settings, a JSON object. */
	public String getComponentSetting() {
		return componentSetting;
	}

	public void setComponentSetting(String componentSetting) {
		this.componentSetting = componentSetting;
	}
}
