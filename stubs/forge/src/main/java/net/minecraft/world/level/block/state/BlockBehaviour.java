// Stand-in for Minecraft's BlockBehaviour (1.20, SRG names): the base of Block, made from block properties.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
	public BlockBehaviour(Properties properties) {
	}

	public static class Properties {
		/** New, default properties. */
		public static Properties m_284310_() {
			return new Properties();
		}
	}
}
