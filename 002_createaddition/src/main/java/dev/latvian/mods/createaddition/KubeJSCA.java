/*
 * Forge mod class for id "kubejsca"; its constructor only logs a line.
 */
package dev.latvian.mods.createaddition;

import net.minecraftforge.fml.common.Mod;

@Mod("kubejsca")
public class KubeJSCA {
    public KubeJSCA() {
        System.out.println("KubeJSCA mod initialized");
    }
}
