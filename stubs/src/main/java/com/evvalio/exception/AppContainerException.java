/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.exception;

/** A failure of the app container (installed apps and their files). */
public class AppContainerException extends AWSException {

	public AppContainerException(String message, Throwable cause) {
		super(message, cause);
	}
}
