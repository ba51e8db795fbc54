/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** A file of the server: a relative path is taken from the server home (the working directory, user.dir). */
public class UtilFile extends File {

	public UtilFile(String path) {
		super(Paths.get(System.getProperty("user.dir")).resolve(path).normalize().toString());
	}

	/** Copies the file's bytes to the target, replacing a target file already there. */
	public static void copyFile(File source, File target) throws IOException {
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Moves the file to the target, replacing a target file already there. */
	public static void moveFile(File source, File target) throws IOException {
		Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
