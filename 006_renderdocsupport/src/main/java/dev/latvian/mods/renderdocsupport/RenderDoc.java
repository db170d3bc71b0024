package dev.latvian.mods.renderdocsupport;

import com.sun.jna.Function;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

// RenderDoc's in-application API (renderdoc_app.h), reached through JNA
public class RenderDoc {
	private static final int API_VERSION_1_0_0 = 10000;
	// Index of MaskOverlayBits(uint32_t And, uint32_t Or) in the API's table of function pointers
	private static final int MASK_OVERLAY_BITS = 8;
	// Loaded on first use, after RenderDocSupport has set jna.library.path
	private static final Pointer API = loadAPI();

	private static Pointer loadAPI() {
		try {
			Function getAPI = NativeLibrary.getInstance("renderdoc").getFunction("RENDERDOC_GetAPI");
			PointerByReference api = new PointerByReference();
			return getAPI.invokeInt(new Object[]{API_VERSION_1_0_0, api}) == 1 ? api.getValue() : null;
		} catch (UnsatisfiedLinkError e) {
			return null;
		}
	}

	public static boolean isAvailable() {
		return API != null;
	}

	public static void disableOverlayOptions(OverlayOption... options) {
		int mask = 0;

		for (OverlayOption option : options) {
			mask |= option.bit;
		}

		Function.getFunction(API.getPointer((long) MASK_OVERLAY_BITS * Native.POINTER_SIZE)).invokeVoid(new Object[]{~mask, 0});
	}
}
