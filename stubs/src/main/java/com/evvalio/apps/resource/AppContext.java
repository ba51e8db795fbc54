/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.apps.resource;

import java.nio.file.Path;

/** An app: its folder under apps/install or apps/uninstall of the server home; the id is the folder name. */
public class AppContext {

	private final Path path;

	public AppContext(Path path) {
		this.path = path;
	}

	public String getId() {
		return path.getFileName().toString();
	}

	public Path getPath() {
		return path;
	}
}
