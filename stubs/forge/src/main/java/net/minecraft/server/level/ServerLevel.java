// Stand-in for Minecraft's ServerLevel (1.20, SRG names): a world on the server, keeping the entities added to it.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ServerLevel extends Level {
	public final List<Entity> entities = new ArrayList<>();

	/** Adds a new entity to the world. */
	public boolean m_7967_(Entity entity) {
		return entities.add(entity);
	}
}
