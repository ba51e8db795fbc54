/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.exception;

/** The server's unchecked exception. */
public class AWSException extends RuntimeException {

	public AWSException(String message) {
		super(message);
	}

	public AWSException(String message, Throwable cause) {
		super(message, cause);
	}

	public AWSException(Throwable cause) {
		super(cause);
	}
}
