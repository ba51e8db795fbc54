/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.exception;

/** A database access failure. */
public class AWSDataAccessException extends AWSException {

	public AWSDataAccessException(String message) {
		super(message);
	}

	public AWSDataAccessException(Throwable cause) {
		super(cause);
	}
}
