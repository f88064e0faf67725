/*
 * Builds a JSON body with a single content field on the caller's thread and posts it from a Bukkit
 * async task through one shared HttpClient. The caller gets no result. Failures are only logged as
 * warnings, including a bad URL, a refused connection, an interrupted wait or a status of 300 or
 * more.
 */
package com.tellelin.slotmachine.premium;

import com.google.gson.JsonObject;
import com.tellelin.slotmachine.SlotMachinePlugin;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.bukkit.Bukkit;

/**
 * Publica un mensaje en un webhook de Discord, fuera del hilo principal.
 */
public final class WebhookUtil {
    /**
     * One client is reused for every post instead of being built per message.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private WebhookUtil() {
    }

    public static void send(SlotMachinePlugin plugin, String url, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        // send returns at once, and the request runs later on a scheduler thread, so tests have to
        // wait for the post to arrive.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                        .build();
                int status = CLIENT.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
                // A 204 passes silently, while a 404 or a redirect is logged.
                if (status >= 300) plugin.getLogger().warning("Webhook de Discord: HTTP " + status);
            } catch (IOException | IllegalArgumentException | InterruptedException e) {
                plugin.getLogger().warning("Webhook de Discord: " + e);
            }
        });
    }
}
