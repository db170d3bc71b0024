// Stand-in for Minecraft's Fireworks (1.21, official names): a rocket's flight duration and explosions.
package net.minecraft.world.item.component;

import java.util.List;

public record Fireworks(int flightDuration, List<?> explosions) {
}
