// Stand-in for ProjectE's BlockEntityTypeRegistryObject (NeoForge 1.21): a block entity type looked up by key.
package moze_intel.projecte.gameObjs.registration.impl;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class BlockEntityTypeRegistryObject<T extends BlockEntity> extends DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> {
	public BlockEntityTypeRegistryObject(ResourceKey<BlockEntityType<?>> key) {
		super(key);
	}
}
