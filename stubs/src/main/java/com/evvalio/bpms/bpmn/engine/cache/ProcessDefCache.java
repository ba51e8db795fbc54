/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.bpmn.engine.cache;

import com.evvalio.apps.resource.AppModelFiles;
import com.evvalio.bpms.bpmn.engine.model.def.ProcessDefinition;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Process definitions: &lt;app folder&gt;/process/&lt;id&gt;.json, read on each call. */
public class ProcessDefCache {

	private static final ProcessDefCache INSTANCE = new ProcessDefCache();

	public static ProcessDefCache getInstance() {
		return INSTANCE;
	}

	/** The app's definitions of that process group. */
	public List<ProcessDefinition> getListOfGroupId(String appId, String groupId) {
		List<ProcessDefinition> list = new ArrayList<>();
		for (ProcessDefinition def : AppModelFiles.read(appId, ProcessDefinition.KIND, ProcessDefinition.class)) {
			if (groupId != null && groupId.equals(def.getGroupId())) {
				list.add(def);
			}
		}
		return list;
	}

	/** Oldest first. */
	public void sortByCreateTime(List<ProcessDefinition> list) {
		list.sort(Comparator.comparingLong(ProcessDefinition::getCreateTime));
	}
}
