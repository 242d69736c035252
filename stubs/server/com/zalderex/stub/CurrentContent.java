/*
 * Stand-in for the current app's content API (index, daily schedule, media, scavenger hunts, offline
 * menus), its wait-time feed, routing graphs, map tiles and the images, audio and web pages the
 * content links to. Data: stubs/server/data/current/*.json, dates relative to today.
 */
package com.zalderex.stub;

import static com.zalderex.stub.ParkServer.JSON;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalderex.stub.ParkServer.Reply;
import com.zalderex.stub.ParkServer.Request;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

class CurrentContent {
    static final DateTimeFormatter DATES = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private LocalDate loadedOn;
    private JsonNode index, media, hunts, menus, schedule, waits, routes;

    CurrentContent(ParkServer server) {
        server.handle("GET", "/api/destination/activitiesbysite/{site}", r -> Reply.json(data().index));
        server.handle("GET", "/api/park/dailyschedulebytime", this::schedule);
        server.handle("GET", "/api/mobilemedia/mediabysite/{site}", r -> Reply.json(data().media));
        server.handle("GET", "/api/scavenger/huntsbysite/{site}", r -> Reply.json(data().hunts));
        server.handle("GET", "/api/menus/menuitemsbysite/{site}", r -> Reply.json(data().menus));
        server.handle("GET", "/api/waittimes", r -> Reply.json(waitTimes(data().waits, ZonedDateTime.now(ParkServer.ZONE))));
        server.handle("GET", "/api/routing/{method}", this::routing);
        server.handle("GET", "/tiles/**", r -> png(r.path, 256));
        server.handle("GET", "/images/**", r -> png(r.path, 96));
        server.handle("GET", "/media/**", CurrentContent::media);
        server.handle("GET", "/pages/**", r -> page(r.path));
    }

    /** The data files, read again when the day has changed so that relative dates stay right. */
    private synchronized CurrentContent data() throws IOException {
        if (!ParkServer.today().equals(loadedOn)) {
            loadedOn = ParkServer.today();
            index = ParkServer.load("current/index.json", DATES);
            media = ParkServer.load("current/media.json", DATES);
            hunts = ParkServer.load("current/hunts.json", DATES);
            menus = ParkServer.load("current/menus.json", DATES);
            schedule = ParkServer.load("current/schedule.json", DATES);
            waits = ParkServer.load("current/waittimes.json", DATES);
            routes = ParkServer.load("current/routes.json", DATES);
        }
        return this;
    }

    /** ShowDays for the requested parks, from date on for days days. */
    private Reply schedule(Request r) throws IOException {
        data();
        List<String> parks = r.query.getOrDefault("parkids", List.of());
        return showDays(r, schedule, DATES, park -> parks.isEmpty() || parks.contains(park),
                activity -> parks.isEmpty() || parks.contains(propertyOf(activity)));
    }

    /**
     * The days of a schedule file from the request's date (default today) on, for its days count
     * (default 1): the hours of the parks that parks accepts and the events of the activities that
     * activities accepts. Flags go out both as "isFeatured" and as "featured", the two names the
     * apps' mappers may read.
     */
    static Reply showDays(Request r, JsonNode schedule, DateTimeFormatter format, Predicate<String> parks,
                          Predicate<String> activities) throws IOException {
        LocalDate from = r.query("date") == null ? ParkServer.today() : LocalDate.parse(r.query("date"));
        int days = r.query("days") == null ? 1 : Integer.parseInt(r.query("days"));
        if (days < 1 || days > 60) return Reply.text(400, "days must be 1..60");
        ArrayNode result = JSON.createArrayNode();
        for (int d = 0; d < days; d++) {
            LocalDate day = from.plusDays(d);
            ObjectNode showDay = result.addObject();
            showDay.put("date", format.format(ParkServer.at(day, LocalTime.MIDNIGHT)));
            ArrayNode hours = showDay.putArray("parkHours");
            for (JsonNode h : schedule.get("parkHours")) {
                if (!parks.test(h.get("cmsKey").asText())) continue;
                ObjectNode entry = hours.addObject().put("cmsKey", h.get("cmsKey").asText());
                if (h.path("isAllDay").asBoolean()) {
                    entry.put("isAllDay", true).put("allDay", true);
                } else if (onDay(h, day)) {
                    entry.put("from", time(day, h.get("from"), format)).put("to", time(day, h.get("to"), format));
                }
            }
            ArrayNode events = showDay.putArray("activities");
            for (JsonNode a : schedule.get("activities")) {
                if (!activities.test(a.get("cmsKey").asText()) || !onDay(a, day)) continue;
                ObjectNode entry = events.addObject().put("cmsKey", a.get("cmsKey").asText());
                for (String flag : new String[] {"isFeatured", "isInfoHours", "isDailySchedule", "isFestival", "toBeDetermined", "isAllDayEvent"}) {
                    boolean value = a.path(flag).asBoolean();
                    entry.put(flag, value);
                    if (flag.startsWith("is")) entry.put(Character.toLowerCase(flag.charAt(2)) + flag.substring(3), value);
                }
                ArrayNode times = entry.putArray("events");
                for (JsonNode t : a.path("times")) {
                    ObjectNode event = times.addObject().put("from", time(day, t.get(0), format));
                    if (t.size() > 1) event.put("to", time(day, t.get(1), format));
                }
            }
            if (schedule.has("calendarContent")) {
                ArrayNode contents = showDay.putArray("calendarContent");
                for (JsonNode c : schedule.get("calendarContent")) {
                    if (!onDay(c, day)) continue;
                    ObjectNode content = ((ObjectNode) c.deepCopy()).without("days");
                    content.put("mobileAppDisplayDate", day.format(DateTimeFormatter.ofPattern("MMMM d")));
                    contents.addObject().putObject("activityHours").set("content", content);
                }
            }
        }
        return Reply.json(result);
    }

    /** Whether an entry of schedule.json runs on day: its weekdays, its day range, its closed days. */
    private static boolean onDay(JsonNode entry, LocalDate day) {
        DayOfWeek weekday = day.getDayOfWeek();
        long offset = ParkServer.today().until(day, java.time.temporal.ChronoUnit.DAYS);
        if (entry.has("days") && !entry.get("days").toString().contains(weekday.name())) return false;
        if (entry.has("closedOn") && entry.get("closedOn").toString().contains(weekday.name())) return false;
        if (entry.has("fromDay") && offset < entry.get("fromDay").asInt()) return false;
        return !entry.has("toDay") || offset <= entry.get("toDay").asInt();
    }

    private static String time(LocalDate day, JsonNode hhmm, DateTimeFormatter format) {
        return format.format(ParkServer.at(day, LocalTime.parse(hhmm.asText())));
    }

    private String propertyOf(String activityId) {
        ObjectNode activity = ParkServer.find(index.get("activities"), "id", activityId);
        return activity == null ? "" : activity.path("property").asText();
    }

    /** Waits follow the time of day: the base wait at noon, longer towards 3 pm, short at opening. */
    static ArrayNode waitTimes(JsonNode waits, ZonedDateTime now) {
        double hour = now.getHour() + now.getMinute() / 60.0;
        double factor = Math.max(0.3, 1.3 - Math.abs(hour - 15) / 8);
        ArrayNode result = JSON.createArrayNode();
        for (JsonNode w : waits) {
            ObjectNode entry = result.addObject();
            boolean ride = w.has("rideId");
            entry.set(ride ? "rideId" : "foodServiceId", w.get(ride ? "rideId" : "foodServiceId"));
            entry.put(ride ? "rideName" : "foodServiceName", w.get("name").asText());
            String status = w.get("status").asText();
            entry.put("operationStatus", status);
            boolean open = status.equals("OPEN") || status.startsWith("FULL");
            int wait = open ? (int) Math.round(w.get("base").asInt() * factor / 5.0) * 5 : 0;
            entry.put("waitTime", wait);
            entry.put("waitTimeDisplay", open ? wait + " min" : "Closed");
            entry.put("waitTimeDate", now.toInstant().toEpochMilli());
        }
        return result;
    }

    /**
     * The graph of routes.json for one routing method: edges marked ",s" (stairs) are left out of
     * accessible routes, edges marked ",w" (walkways) out of bike routes; bikes go three times as
     * fast, accessible routes take half as long again.
     */
    private Reply routing(Request r) throws IOException {
        data();
        String method = r.params.get("method").replaceAll("\\.json$", "");
        double factor;
        String excluded;
        switch (method) {
            case "walking": factor = 1; excluded = "-"; break;
            case "accessible": factor = 1.5; excluded = "s"; break;
            case "biking": factor = 1 / 3.0; excluded = "w"; break;
            default: return Reply.text(404, "No routing method " + method);
        }
        return Reply.json(graph(routes, factor, excluded));
    }

    /** The nodes of a graph file with their edges' costs times factor, less the edges marked excluded. */
    static ObjectNode graph(JsonNode routes, double factor, String excluded) {
        ObjectNode graph = JSON.createObjectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> node = it.next();
            ArrayNode edges = graph.putObject(node.getKey()).put("p", node.getValue().get("p").asText()).putArray("c");
            for (JsonNode edge : node.getValue().get("c")) {
                String[] parts = edge.asText().split(",");
                if (parts.length > 2 && parts[2].equals(excluded)) continue;
                edges.add(parts[0] + "," + Math.round(Double.parseDouble(parts[1]) * factor * 10) / 10.0);
            }
        }
        return graph;
    }

    /** A small PNG whose colour follows the path, with the path's last part written on tiles. */
    static Reply png(String path, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int hash = path.hashCode();
        g.setColor(new Color(0x80 | (hash & 0x7f), 0x80 | (hash >> 8 & 0x7f), 0x80 | (hash >> 16 & 0x7f)));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, size - 1, size - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** Audio is one second of a tone whose pitch follows the name (WAV); other media are not served. */
    static Reply media(Request r) {
        if (!r.path.endsWith(".wav")) return Reply.text(404, "Only audio is served: " + r.path);
        int rate = 8000;
        double pitch = 220 + Math.floorMod(r.path.hashCode(), 440);
        ByteBuffer wav = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate)));
        return new Reply(200, "audio/wav", wav.array());
    }

    /** A web page titled after its path. */
    static Reply page(String path) {
        String name = path.replaceAll(".*/|\\.html$", "").replace('-', ' ');
        String html = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
