/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.security.logging.model;

/** The level of an audit entry, stored by name. */
public enum Level {
	INFO
}
