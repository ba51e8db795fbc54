/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.util;

/** JavaScript's escape and unescape. */
public class JavascriptEscape {

	/** Left as they are by escape, with the ASCII letters and digits. */
	private static final String UNRESERVED = "@*_+-./";

	/** %XX for other characters below 256, %uXXXX for the rest. */
	public static String escape(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c < 128 && (Character.isLetterOrDigit(c) || UNRESERVED.indexOf(c) >= 0)) {
				out.append(c);
			} else {
				out.append(String.format(c < 256 ? "%%%02X" : "%%u%04X", (int) c));
			}
		}
		return out.toString();
	}

	/** Decodes %uXXXX and %XX; a % not followed by such hex digits stays as it is. */
	public static String unescape(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int hexStart = i + 1 < s.length() && s.charAt(i + 1) == 'u' ? i + 2 : i + 1;
			int hexLength = hexStart == i + 2 ? 4 : 2;
			if (c == '%' && isHex(s, hexStart, hexLength)) {
				out.append((char) Integer.parseInt(s.substring(hexStart, hexStart + hexLength), 16));
				i = hexStart + hexLength - 1;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	private static boolean isHex(String s, int start, int length) {
		if (start + length > s.length()) {
			return false;
		}
		for (int i = start; i < start + length; i++) {
			if ("0123456789abcdefABCDEF".indexOf(s.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}
}
