/*
 * Checks, with the real RenderDoc library loaded in this JVM, that ServiceLoader finds the
 * renderdoc-support early window provider, that constructing it logs the PID and availability, and
 * that afterwards the overlay's enabled bit reads as cleared.
 */
package dev.latvian.mods.renderdocsupport;

import com.sun.jna.Function;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;
import net.neoforged.neoforgespi.earlywindow.ImmediateWindowProvider;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ServiceLoader;

import static org.junit.jupiter.api.Assertions.*;

// Runs against the real librenderdoc, loaded into this plain JVM
class RenderDocSupportTest {
	@Test
	void hostFindsProviderWhichDisablesTheOverlay() {
		// Constructing the provider writes its log lines to stderr, so stderr is captured before
		// ServiceLoader instantiates it.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		ImmediateWindowProvider provider;

		try {
			provider = ServiceLoader.load(ImmediateWindowProvider.class).stream().map(ServiceLoader.Provider::get)
					.filter(p -> p.name().equals("renderdoc-support")).findFirst().orElseThrow();
		} finally {
			// Restored in finally so a failing constructor doesn't leave stderr captured.
			System.setErr(err);
		}

		assertInstanceOf(RenderDocSupport.class, provider);
		assertTrue(log.toString().contains("PID: " + ProcessHandle.current().pid()), log::toString);
		assertTrue(log.toString().contains("RenderDoc Available"), log::toString);

		// GetOverlayBits, the entry before MaskOverlayBits in RenderDoc's API table
		PointerByReference api = new PointerByReference();
		assertEquals(1, NativeLibrary.getInstance("renderdoc").getFunction("RENDERDOC_GetAPI").invokeInt(new Object[]{10000, api}));
		// The slot offset is 7 × Native.POINTER_SIZE, 56 bytes with 8-byte pointers, the same
		// arithmetic RenderDoc uses for slot 8.
		int bits = Function.getFunction(api.getValue().getPointer(7L * Native.POINTER_SIZE)).invokeInt(new Object[0]);
		assertEquals(0, bits & OverlayOption.ENABLED.bit);
		// The other bits (frame rate, frame number, capture list) stay set
		assertEquals(0xE, bits);
	}
}
