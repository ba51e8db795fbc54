/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.exec.component;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A data-view event script. */
public class DVScript {

	private static final Pattern FUNCTION = Pattern.compile("^\\s*function\\s*[\\w$]*\\s*\\([^)]*\\)\\s*\\{(.*)\\}\\s*$", Pattern.DOTALL);

	private final String script;

	public DVScript(String script) {
		this.script = script;
	}

	/** The text between the outermost braces of a "function (...) { ... }" script; "" when the script is no function. */
	public String getFunctionBody() {
		Matcher m = FUNCTION.matcher(script == null ? "" : script);
		return m.matches() ? m.group(1) : "";
	}
}
