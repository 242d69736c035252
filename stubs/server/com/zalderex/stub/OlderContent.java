/*
 * Stand-in for the older app's content API under /older/: index, wait times, shows (behind the
 * Basic auth that the older config sends), restaurant status, train schedule and the custom
 * directions graph. Data: stubs/server/data/older/*.json, dates relative to today.
 */
package com.zalderex.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalderex.stub.ParkServer.Reply;
import com.zalderex.stub.ParkServer.Request;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;

class OlderContent {
    static final DateTimeFormatter DATES = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    /** The Basic credentials of the older config (config_api_auth_user / config_api_auth_password). */
    static final String SHOWS_AUTH = "Basic " + Base64.getEncoder().encodeToString("guide:showtimes".getBytes(StandardCharsets.UTF_8));

    private final ParkServer server;
    private LocalDate loadedOn;
    private JsonNode index, schedule, waits;

    OlderContent(ParkServer server) {
        this.server = server;
        server.handle("GET", "/older/api/index/{park}", r -> Reply.json(data().index));
        server.handle("GET", "/older/api/shows", this::shows);
        server.handle("GET", "/older/api/waittimes", r -> Reply.json(CurrentContent.waitTimes(data().waits.get("rides"), now())));
        server.handle("GET", "/older/api/restaurants", r -> Reply.json(CurrentContent.waitTimes(data().waits.get("restaurants"), now())));
        server.handle("GET", "/older/api/trainschedule", r -> Reply.json(train(data().waits.get("train"), now())));
        server.handle("GET", "/older/tiles/**", r -> CurrentContent.png(r.path, 256));
        server.handle("GET", "/older/web/**", r -> CurrentContent.page(r.path));
        server.handle("GET", "/older/api/directions.json", r -> Reply.json(CurrentContent.graph(data().waits.get("directions"), 1, "-")));
    }

    private synchronized OlderContent data() throws IOException {
        if (!ParkServer.today().equals(loadedOn)) {
            loadedOn = ParkServer.today();
            index = ParkServer.load("older/index.json", DATES);
            schedule = ParkServer.load("older/schedule.json", DATES);
            waits = ParkServer.load("older/waittimes.json", DATES);
        }
        return this;
    }

    private ZonedDateTime now() {
        return ZonedDateTime.now(server.clock);
    }

    private Reply shows(Request r) throws IOException {
        if (!SHOWS_AUTH.equals(r.header("Authorization"))) return Reply.text(401, "Unauthorized");
        data();
        String park = r.query("parkids");
        return CurrentContent.showDays(r, schedule, DATES, p -> p.equals(park), a -> park != null);
    }

    /** The train's departures of today that are still ahead, with the wait until the next one. */
    static ArrayNode train(JsonNode trains, ZonedDateTime now) {
        DateTimeFormatter display = DateTimeFormatter.ofPattern("yyyy/MM/dd h:mm a", Locale.US);
        ArrayNode result = ParkServer.JSON.createArrayNode();
        for (JsonNode t : trains) {
            ObjectNode entry = result.addObject().put("rideId", t.get("rideId").asInt()).put("rideName", t.get("name").asText())
                    .put("operationStatus", t.get("status").asText()).put("waitTimeDate", now.toInstant().toEpochMilli());
            ArrayNode departures = entry.putArray("scheduleDateTimeDisplay");
            Integer wait = null;
            LocalTime last = LocalTime.parse(t.get("last").asText());
            for (LocalTime time = LocalTime.parse(t.get("first").asText()); !time.isAfter(last); time = time.plusMinutes(t.get("every").asInt())) {
                ZonedDateTime departure = ParkServer.at(now.toLocalDate(), time);
                if (departure.isBefore(now)) continue;
                departures.add(display.format(departure));
                if (wait == null) wait = (int) java.time.Duration.between(now, departure).toMinutes();
            }
            entry.put("waitTime", wait == null ? 0 : wait);
            entry.put("waitTimeDisplay", wait == null ? "No more trains today" : "Next train in " + wait + " min");
        }
        return result;
    }
}
