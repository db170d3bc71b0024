/*
 * An empty base class with no fields or methods; OxClient extends it.
 */
package dev.latvian.mods.ox;

public class OxCommon {
}
