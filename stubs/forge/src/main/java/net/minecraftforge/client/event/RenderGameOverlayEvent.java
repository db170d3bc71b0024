// Stand-in for Forge's RenderGameOverlayEvent (1.15): Text is posted while the debug screen's text is
// gathered; listeners add lines to its left column.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;

public class RenderGameOverlayEvent extends Event {
	public static class Text extends RenderGameOverlayEvent {
		private final ArrayList<String> left = new ArrayList<>();

		public ArrayList<String> getLeft() {
			return left;
		}
	}
}
