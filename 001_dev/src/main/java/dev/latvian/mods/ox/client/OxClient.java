/*
 * A subclass of OxCommon that adds no members or behaviour of its own.
 */
package dev.latvian.mods.ox.client;

import dev.latvian.mods.ox.OxCommon;

public class OxClient extends OxCommon {
}
