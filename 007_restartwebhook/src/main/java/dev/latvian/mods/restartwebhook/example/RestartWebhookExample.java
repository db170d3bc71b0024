package dev.latvian.mods.restartwebhook.example;

import dev.latvian.mods.restartwebhook.RestartWebhook;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import standin.forge.ForgeHost;
import standin.webhook.WebhookReceiver;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Forge's part on a dedicated server: loads the mod, loads its server config from the folder given
 * (restartwebhook-server.toml, written with the defaults when absent), posts the server-started event and waits
 * for the webhook thread. Each further argument PORT=STATUS starts a loopback webhook receiver on PORT that
 * answers STATUS.
 * Args: FOLDER [PORT=STATUS ...]
 */
public class RestartWebhookExample {
	public static void main(String[] args) throws Exception {
		List<WebhookReceiver> receivers = new ArrayList<>();

		for (int i = 1; i < args.length; i++) {
			String[] s = args[i].split("=");
			receivers.add(new WebhookReceiver(Integer.parseInt(s[0]), Integer.parseInt(s[1])));
		}

		ForgeHost host = ForgeHost.load(Dist.DEDICATED_SERVER);
		host.loadServerConfigs(Path.of(args[0]));
		System.out.println("loaded " + host.mods.keySet() + ": enabled = " + RestartWebhook.enabled + ", delay = " + RestartWebhook.delay
				+ " ms, webhooks = " + RestartWebhook.webhooks + ", message = " + RestartWebhook.message);

		long start = System.currentTimeMillis();
		MinecraftForge.EVENT_BUS.post(new FMLServerStartedEvent());

		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("Restart Webhook Thread")) {
				t.join();
			}
		}

		System.out.println("webhook thread done after " + (System.currentTimeMillis() - start) + " ms");
		receivers.forEach(WebhookReceiver::close);
	}
}
