package dev.latvian.mods.renderdocsupport;

// RenderDoc's overlay bits (RENDERDOC_OverlayBits)
public enum OverlayOption {
	ENABLED(0x1);

	public final int bit;

	OverlayOption(int bit) {
		this.bit = bit;
	}
}
