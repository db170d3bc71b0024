/*
 * Posts a configurable message to each configured webhook URL after the server starts. The
 * constructor registers a server config spec and two listeners. When that spec's config event
 * fires, loadConfig copies the config values into static fields. If enabled, serverStarted
 * launches a daemon WebhookThread that reads those fields, waits the delay, then sends one JSON
 * POST per URL. The static fields are the only state shared between the config event and the
 * thread.
 */
package dev.latvian.mods.restartwebhook;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Util;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;

@Mod("restartwebhook")
public class RestartWebhook
{
	/**
	 * Lenient Gson instance, used here only to write the request body.
	 */
	public static final Gson GSON = new GsonBuilder().setLenient().create();

	private static Pair<ServerConfig, ForgeConfigSpec> server;

	public static boolean enabled;
	public static long delay;
	public static List<String> webhooks;
	public static String message;

	public RestartWebhook()
	{
		FMLJavaModLoadingContext.get().getModEventBus().addListener(RestartWebhook::loadConfig);
		MinecraftForge.EVENT_BUS.addListener(RestartWebhook::serverStarted);
		// configure builds the ServerConfig and its spec together; the pair is kept so loadConfig
		// can match incoming events against this exact spec.
		server = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, server.getRight());
	}

	public static void serverStarted(FMLServerStartedEvent event)
	{
		if (enabled)
		{
			new WebhookThread().start();
		}
	}

	public static void loadConfig(ModConfig.ModConfigEvent event)
	{
		ModConfig config = event.getConfig();

		// Config events may arrive for other configs; comparing spec references by identity keeps
		// only this mod's server config.
		if (config.getSpec() == server.getRight())
		{
			ServerConfig c = server.getLeft();
			enabled = c.enabled.get();
			// Stored in milliseconds for Thread.sleep, so the default 30 seconds becomes 30000.
			delay = c.delay.get() * 1000L;
			// Copied into a plain ArrayList of strings that the thread indexes by position.
			webhooks = new ArrayList<>(c.webhooks.get());
			message = c.message.get();
		}
	}

	private static class ServerConfig
	{
		private final ForgeConfigSpec.BooleanValue enabled;
		private final ForgeConfigSpec.LongValue delay;
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> webhooks;
		private final ForgeConfigSpec.ConfigValue<String> message;

		private ServerConfig(ForgeConfigSpec.Builder builder)
		{
			enabled = builder
					.comment("Enables the mod")
					.define("enabled", true);
			delay = builder
					.comment("Delay in seconds to wait before POSTing webhooks (recommended to avoid spam in case of a crash loop).")
					.defineInRange("delay", 30L, 0L, 86400L);
			webhooks = builder
					.comment("List of webhooks to POST when server starts. Example URL provided.")
					.defineList("webhooks", Util.func_200696_a(new ArrayList<>(), l -> l.add("https://discordapp.com/api/webhooks/000000000000000000/ABCDAABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABC")), o -> true);
			message = builder
					.comment("Message that will be sent")
					.define("message", "Server has restarted!");
		}
	}

	public static class WebhookThread extends Thread
	{
		public WebhookThread()
		{
			super("Restart Webhook Thread");
			// Daemon so a pending delay or a slow request does not keep the JVM alive at shutdown.
			setDaemon(true);
		}

		@Override
		public void run()
		{
			try
			{
				if (delay > 0L)
				{
					Thread.sleep(delay);
				}

				for (int i = 0; i < webhooks.size(); i++)
				{
					// Per-URL try, so one failed POST is logged and the loop continues with the
					// next entry.
					try
					{
						String url = webhooks.get(i);

						// Entries equal to the default list entry from ServerConfig are skipped,
						// so an unchanged config posts nothing.
						if (!url.equals("https://discordapp.com/api/webhooks/000000000000000000/ABCDAABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABCDABC"))
						{
							JsonObject json = new JsonObject();

							// URLs with this prefix get the message under "text"; every other URL
							// gets it under "content".
							if (url.startsWith("https://hooks.slack.com/"))
							{
								json.addProperty("text", message);
							}
							else
							{
								json.addProperty("content", message);
							}

							HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
							connection.setDoInput(true);
							connection.setDoOutput(true);
							connection.setRequestMethod("POST");
							connection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
							connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.108 Safari/537.36");
							connection.setRequestProperty("Content-Type", "application/json");

							// Closing the writer flushes the body before getResponseCode reads the
							// reply.
							try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)))
							{
								GSON.toJson(json, writer);
							}

							// Integer division groups by status class: 204 / 100 = 2 passes, while
							// 404 / 100 = 4 is logged.
							if (connection.getResponseCode() / 100 != 2)
							{
								// Webhook numbers are 1-based list positions.
								System.err.println("[Restart Webhook] Error code " + connection.getResponseCode() + " from #" + (i + 1));
							}

							connection.disconnect();
						}
					}
					catch (Exception ex)
					{
						System.err.println("[Restart Webhook] Failed to POST webhook #" + (i + 1));
					}
				}
			}
			catch (Exception ignored)
			{
			}
		}
	}
}
