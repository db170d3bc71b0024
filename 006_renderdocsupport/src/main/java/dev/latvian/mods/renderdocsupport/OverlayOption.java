package dev.latvian.mods.renderdocsupport;

// RenderDoc's overlay bits (RENDERDOC_OverlayBits)
public enum OverlayOption {
	ENABLED(0x1),
	FRAME_RATE(0x2),
	FRAME_NUMBER(0x4),
	CAPTURE_LIST(0x8);

	public final int bit;

	OverlayOption(int bit) {
		this.bit = bit;
	}
}
