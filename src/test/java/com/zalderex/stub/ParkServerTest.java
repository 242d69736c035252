/*
 * Starts ParkServer on port 18080 once for the class and fetches two index paths over plain HTTP.
 * It checks that each answers 200 with more than one activity.
 */
package com.zalderex.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.ClassRule;
import org.junit.Test;

public class ParkServerTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    static JsonNode get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        // Checking the status before reading makes a wrong path fail here, not while parsing.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return ParkServer.JSON.readTree(in);
        }
    }

    @Test
    public void servesBothAppsIndexes() throws IOException {
        JsonNode current = get("//api/destination/activitiesbysite/1");
        assertTrue(current.get("activities").size() > 1);
        JsonNode older = get("/older/api/index/1");
        assertTrue(older.get("activities").size() > 1);
    }
}
