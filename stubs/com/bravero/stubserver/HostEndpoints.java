package com.bravero.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The backend stand-in's endpoints for the host part's jobs (see BackendServer): the images the
 * start config points at (bottom-tab icons, the kaiping splash ad, the tanping gift pop) and the mine
 * menu's icons, and the seeds that point at them with their {server} URLs filled in (host-config.json:
 * bottom_tabs and pops; common-menu.json), which the common part's config fetch and menu answer with
 * {@link #seed(BackendServer, String)}.
 */
final class HostEndpoints {
    /** Written in seed files where the server's own base URL goes. */
    static final String SERVER = "{server}";

    private HostEndpoints() {
    }

    static void register(BackendServer server) {
        File[] images = new File(BackendServer.dataDir(), "host-img").listFiles();
        if (images == null) {
            return;
        }
        for (File image : images) {
            server.on("/host/img/" + image.getName(), request -> readAll(image));
        }
    }

    /** A seed (stubs/server/NAME) with its image and link URLs pointing at this server. */
    static JsonElement seed(BackendServer server, String name) {
        String json = BackendServer.seed(name).toString().replace(SERVER, server.baseUrl());
        return new JsonParser().parse(json);
    }

    private static byte[] readAll(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
