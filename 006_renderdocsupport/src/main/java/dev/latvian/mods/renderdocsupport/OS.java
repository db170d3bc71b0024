/*
 * Picks WINDOWS when the os.name property starts with Windows, else OTHER.
 */
package dev.latvian.mods.renderdocsupport;

public enum OS {
	WINDOWS,
	OTHER;

	public static final OS CURRENT = System.getProperty("os.name", "").startsWith("Windows") ? WINDOWS : OTHER;
}
