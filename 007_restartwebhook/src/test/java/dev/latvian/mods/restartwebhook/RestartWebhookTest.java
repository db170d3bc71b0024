/*
 * Drives the restart-webhook mod through ForgeHost on a dedicated server: each test writes a
 * server config into a fresh temp folder, posts the server-started event, waits for the webhook
 * thread, then checks stderr and the bodies the loopback receivers got. The receivers and the host
 * are created once per class, while their bodies are cleared before every test.
 */
package dev.latvian.mods.restartwebhook;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.forge.ForgeHost;
import standin.webhook.WebhookReceiver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RestartWebhookTest {
	/**
	 * The placeholder URL the default config holds; the mod skips it, so it never reaches a
	 * receiver.
	 */
	static final String EXAMPLE = "https://discordapp.com/api/webhooks/000000000000000000/ABCDAABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABC";
	static ForgeHost host;
	static WebhookReceiver ok, error, https;
	@TempDir
	Path dir;

	@BeforeAll
	static void load() throws Exception {
		ok = new WebhookReceiver(0, 204);
		error = new WebhookReceiver(0, 500);
		https = new WebhookReceiver(0, 204);
		// No test reaches outside: every https URL goes to the loopback receiver `https`.
		URL.setURLStreamHandlerFactory(p -> !p.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws java.io.IOException {
				// Appends the target's host and path to the receiver's URL, so the receiver sees
				// which address was meant; a query string is not carried over.
				return new URL(https.url() + u.getHost() + u.getPath()).openConnection();
			}
		});
		host = ForgeHost.load(Dist.DEDICATED_SERVER);
	}

	@BeforeEach
	void clear() {
		List.of(ok, error, https).forEach(r -> r.bodies.clear());
	}

	private void loadConfig(String toml) throws Exception {
		Files.writeString(dir.resolve("restartwebhook-server.toml"), toml);
		host.loadServerConfigs(dir);
	}

	/** Posts server-started, waits for the webhook thread and returns what it reported. */
	private String serverStarted() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true));

		try {
			MinecraftForge.EVENT_BUS.post(new FMLServerStartedEvent());

			// Joins every live thread with that name; a thread that has already finished is absent
			// from the snapshot and needs no join.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getName().equals("Restart Webhook Thread")) {
					t.join();
				}
			}
		} finally {
			System.setErr(err);
		}

		return buf.toString();
	}

	@Test
	void absentConfigIsWrittenWithDefaultsAndLoaded() throws Exception {
		host.loadServerConfigs(dir);
		String file = Files.readString(dir.resolve("restartwebhook-server.toml"));
		assertTrue(file.contains("#Enables the mod") && file.contains("delay = 30") && file.contains(EXAMPLE), file);
		assertEquals(true, RestartWebhook.enabled);
		// The file's delay = 30 is held in milliseconds, 30 × 1000 = 30000.
		assertEquals(30000L, RestartWebhook.delay);
		assertEquals(List.of(EXAMPLE), RestartWebhook.webhooks);
		assertEquals("Server has restarted!", RestartWebhook.message);
	}

	@Test
	void postsTheMessageAfterTheDelaySkippingTheExampleUrl() throws Exception {
		// Of the three URLs, the placeholder is skipped, the other https one is routed to the
		// https receiver, and ok gets the third.
		loadConfig("delay = 1\nwebhooks = [\"" + EXAMPLE + "\", \"https://hooks.slack.com/services/T0/B0/X\", \"" + ok.url() + "\"]\nmessage = \"Back up\"\n");
		long start = System.currentTimeMillis();
		assertEquals("", serverStarted());
		assertTrue(System.currentTimeMillis() - start >= 1000L);
		assertEquals(List.of("{\"content\":\"Back up\"}"), ok.bodies);
		assertEquals(List.of("{\"text\":\"Back up\"}"), https.bodies);
	}

	@Test
	void errorStatusAndFailureAreReportedByNumberAndTheRestStillPost() throws Exception {
		// Webhooks are numbered from 1 in list order: the 500 receiver is #1 and the malformed
		// entry #2; message is absent, so the default text is posted.
		loadConfig("delay = 0\nwebhooks = [\"" + error.url() + "\", \"not a url\", \"" + ok.url() + "\"]\n");
		String err = serverStarted();
		assertTrue(err.contains("Error code 500 from #1") && err.contains("Failed to POST webhook #2"), err);
		assertEquals(1, error.bodies.size());
		assertEquals(List.of("{\"content\":\"Server has restarted!\"}"), ok.bodies);
	}
}
