/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.repository.model;

/** A PAL model: a row of SYS_COE_PAL_REPOSITORY. */
public class PALRepositoryModel {

	private final String id;
	private final boolean publish;

	public PALRepositoryModel(String id, boolean publish) {
		this.id = id;
		this.publish = publish;
	}

	public String getId() {
		return id;
	}

	public boolean isPublish() {
		return publish;
	}
}
