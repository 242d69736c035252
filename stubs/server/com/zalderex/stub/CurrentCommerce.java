/*
 * Stand-in for the current app's commerce/account API v3 (/commerce/v3/...), its payment tokeniser
 * (/freedompay/...) and its wallet-pass service (/wallet/...), over in-memory state: sessions with
 * token rotation, accounts made through sign-up (plus those of the data file), carts, orders,
 * tickets and entitlements. Payment goes to the billing stand-in (ParkServer's /billing), which
 * declines. Data: stubs/server/data/current/commerce.json, dates relative to today.
 */
package com.zalderex.stub;

import static com.zalderex.stub.ParkServer.JSON;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalderex.stub.ParkServer.Reply;
import com.zalderex.stub.ParkServer.Request;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Routes each commerce path through api(), which checks the x-api-key, finds or starts a session
 * from the x-commerce-session-token header, runs the handler under the object's lock and wraps its
 * value or refusal in a JSON envelope that carries the session's next token. Call finds the
 * signed-in account from the bearer access token, and a handler calls account() only when it needs
 * one. The cart lives on the session; submit() turns it into an order, charges it through the
 * server's billing and has issue() write tickets onto the account. Prices, capacity levels and
 * pickup windows are worked out on each request from the clock and the orders so far, so none of
 * them is stored.
 */
class CurrentCommerce {
    /**
     * Month and day are not padded and the year has four digits; the data file's dates and the
     * ticket and entitlement dates the app reads use this form.
     */
    static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US);
    /**
     * Twelve-hour time with AM or PM, used for show times and the bounds of pickup windows.
     */
    static final DateTimeFormatter US_TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    /**
     * Offset timestamps for expiries, window bounds and order dates; status(), commit() and
     * orderDetails() read them back with ZonedDateTime.parse.
     */
    static final DateTimeFormatter DATES = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    /**
     * Tax rate for lines that carry no unitTax of their own, which are ticket lines: a 92.00 line
     * adds 5.98.
     */
    static final double TICKET_TAX = 0.065;

    /** A failed call: its message goes out in the envelope. */
    static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    /** A call that needs a signed-in user without a valid access token: HTTP 401. */
    static final class Unauthorized extends Exception {
    }

    /**
     * Per-device state, stored in sessions under its current token: the cart lines, the chosen
     * food venue and window, the checkout settings and the id of the last order, which
     * order/details reads back.
     */
    static final class Session {
        String token;
        /**
         * Set to thirty minutes after the last rotation; once it has passed, api() starts a new
         * empty session instead of using this one.
         */
        ZonedDateTime expires;
        final List<ObjectNode> cart = new ArrayList<>();
        ObjectNode venue;
        /**
         * Filled from cart/settings input; totals() reads deliveryMethodId from it, submit() reads
         * the phone number, and cart() echoes the contact fields.
         */
        final ObjectNode settings = JSON.createObjectNode();
        String lastOrder;
    }

    /** One call: its request, input, session and (when signed in) account. */
    final class Call {
        final Request request;
        final JsonNode in;
        final Session session;
        /**
         * Null when the bearer token is missing, unknown or expired, or when its account has been
         * deleted.
         */
        final ObjectNode account;

        /**
         * Parses the input once; the session may be null for routes outside the envelope, such as
         * the pass photo and the account page.
         */
        Call(Request request, Session session) throws Exception {
            this.request = request;
            this.in = request.input();
            this.session = session;
            String auth = request.header("Authorization");
            // "Bearer at-1" gives "at-1"; any other header gives an empty token, which has no
            // expiry, so the call is anonymous.
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            ZonedDateTime expiry = accessExpiry.get(token);
            // An expired token counts as no token rather than an error, so only handlers that need
            // an account fail, through account().
            String email = expiry != null && expiry.isAfter(now()) ? accessTokens.get(token) : null;
            this.account = email == null ? null : accounts.get(email);
        }

        ObjectNode account() throws Unauthorized {
            // api() turns this into a plain-text 401 reply with no envelope.
            if (account == null) throw new Unauthorized();
            return account;
        }

        /**
         * A missing field, a JSON null and an empty string all give null, so handlers test a
         * single case.
         */
        String text(String field) {
            JsonNode node = in.get(field);
            return node == null || node.isNull() || node.asText().isEmpty() ? null : node.asText();
        }
    }

    /**
     * A handler: api() turns its return value into JSON with valueToTree for the envelope's value,
     * and a Refused into a failed envelope.
     */
    interface Api {
        Object call(Call call) throws Exception;
    }

    private final ParkServer server;
    /**
     * The loaded catalogue: products, venues, passes, delivery and payment methods, countries and
     * states, along with the seed accounts.
     */
    private final JsonNode data;
    /**
     * Maps a session token to its session; rotate() keeps the key in step with the session's
     * current token.
     */
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * Keyed by lower-cased email, so sign-in matches any letter case; insertion order keeps the
     * data file's accounts ahead of sign-ups.
     */
    private final Map<String, ObjectNode> accounts = new LinkedHashMap<>();
    /** Access token -> email, with the expiry of each token. */
    private final Map<String, String> accessTokens = new HashMap<>();
    /**
     * Call checks this expiry; expired entries stay in both maps and just fail the isAfter test.
     */
    private final Map<String, ZonedDateTime> accessExpiry = new HashMap<>();
    /**
     * Maps a refresh token to its email; refreshToken() removes the entry it uses, so each refresh
     * token works once.
     */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /**
     * Order id to order in the order they were placed; sold() scans it for seat counts and
     * accountHistory() lists it oldest first.
     */
    private final Map<String, ObjectNode> orders = new LinkedHashMap<>();
    /** Orders per food time slot, to fill slots up. */
    private final Map<String, Integer> slotOrders = new HashMap<>();
    /**
     * One counter for every nextId prefix, so ids never repeat across kinds: an address made first
     * and then a ticket get ad1001 and t1002.
     */
    private int counter = 1000;

    CurrentCommerce(ParkServer server) {
        this.server = server;
        try {
            data = ParkServer.load("current/commerce.json", US_DATE);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Deep copies let sign-ups, purchases, redemptions and password changes alter accounts
        // without touching the loaded data.
        for (JsonNode account : data.get("accounts")) accounts.put(account.get("emailAddress").asText().toLowerCase(Locale.ROOT), (ObjectNode) account.deepCopy());

        // Needs no body: api() always starts a new session for this path, and the envelope returns
        // the new token.
        api("session/init/mobile", c -> null);
        api("session/refresh", this::refreshSession);
        api("account/login", this::login);
        api("account/refresh-token", this::refreshToken);
        api("account/create-user-account", this::createAccount);
        api("account/password-reset", this::passwordReset);
        api("account/delete-account", this::deleteAccount);
        api("account/ticket", this::tickets);
        api("account/link-pass", this::linkPass);
        api("profile/contact-details", c -> contactDetails(c.account()));
        api("profile/change-password", this::changePassword);
        api("profile/billing-address", this::billingAddress);
        api("profile/stored-payment-method", c -> c.account().get("storedPayment"));
        api("profile/account-history", this::accountHistory);
        // Marketing tokens come from jwt(): a signed-in user's token names the account's email,
        // and a visitor's token names the uniqueId sent.
        api("integration/marketing/auth-token", c -> JSON.createObjectNode().put("token", jwt("user", c.account().get("emailAddress").asText())));
        api("integration/marketing/anon-token", c -> JSON.createObjectNode().put("token", jwt("anonymous", required(c, "uniqueId"))));
        api("product/multi", this::products);
        api("product/entitlement", c -> entitlements(c.account()));
        api("performance/dynamic", this::dynamicPricing);
        api("performance/performance-detail", this::performanceDetail);
        api("performance/product-date", this::productDates);
        api("performance/product-date-performance", this::datePerformances);
        api("cart", c -> cart(c.session));
        api("cart/add", this::addToCart);
        api("cart/modify", this::modifyCart);
        api("cart/clear", this::clearCart);
        api("cart/settings", this::cartSettings);
        api("cart/select-venue-time-slot", this::selectTimeSlot);
        // Delivery and payment methods go out just as the data file has them.
        api("cart/delivery-method", c -> data.get("deliveryMethods"));
        api("cart/payment-method", c -> data.get("paymentMethods"));
        api("venue", c -> venues());
        // The venue id comes from the {venueId} part of the path; an unknown id is refused by
        // venue().
        api("venue/{venueId}/today-time-slot", c -> timeSlots(venue(c.request.params.get("venueId"))));
        api("venue/{venueId}/menu", c -> JSON.createObjectNode().set("categories", venue(c.request.params.get("venueId")).get("categories")));
        // The payment session id is ps- plus the current session token; tokenizeCard() checks only
        // that prefix.
        api("payment/payment-session", c -> JSON.createObjectNode().put("paymentSessionId", "ps-" + c.session.token));
        // A null stored card makes submit() require a new paymentKey from the input.
        api("order/submit", c -> submit(c, null));
        api("order/submit-saved-payment", c -> submit(c, c.account().get("storedPayment")));
        api("order/details", c -> orderDetails(order(c.session.lastOrder)));
        // Guest orders are found by the token id and value that submit() returned.
        api("order/external", c -> orderDetails(guestOrder(c.text("extOrderTokenId"), c.text("token"), c.text("phoneNumber"))));
        api("order/details/my/{orderId}", c -> orderDetails(myOrder(c)));
        api("order/cancel", c -> cancel(guestOrder(c.text("tokenId"), c.text("tokenValue"), c.text("phoneNumber"))));
        api("order/my/{orderId}/cancel", c -> cancel(myOrder(c)));
        api("order/commit", c -> commit(guestOrder(c.text("tokenId"), c.text("tokenValue"), c.text("phoneNumber"))));
        api("order/my/{orderId}/commit", c -> commit(myOrder(c)));
        api("order/update-time-slot", c -> updateTimeSlot(c, guestOrder(c.text("tokenId"), c.text("tokenValue"), c.text("phoneNumber"))));
        api("order/my/{orderId}/update-time-slot", c -> updateTimeSlot(c, myOrder(c)));
        // Returns image bytes with no envelope and needs no session, only a signed-in bearer
        // token.
        server.handle("*", "/commerce/v3/ticket/account/{ticketId}/image", this::passPhoto);
        // The address lists are read as bare arrays, without the envelope or a session.
        server.handle("*", "/commerce/v3/address/country", r -> keyed(r, () -> Reply.json(data.get("countries"))));
        server.handle("*", "/commerce/v3/address/state-province", r -> keyed(r, () -> Reply.json(data.get("states"))));
        server.handle("POST", "/freedompay/api/consumers/tokens", this::tokenizeCard);
        server.handle("POST", "/wallet/passAndroid", this::walletPass);
        // Reached from the web view with only the access token, so neither the x-api-key check nor
        // a session applies here.
        server.handle("GET", "/account/api/login/transfer", this::accountPage);
    }

    /** The account web site the web view opens with the access token: a page for the signed-in user. */
    private synchronized Reply accountPage(Request r) throws Exception {
        // Call only keeps the session, so null is fine here.
        Call c = new Call(r, null);
        if (c.account == null) return Reply.text(401, "Sign in again");
        // Only the last path segment of returnUrl names the page: a/b/orders shows orders.
        String page = r.query("returnUrl") == null ? "account" : r.query("returnUrl").replaceAll(".*/", "");
        // The add-on count is the number of entitlement products on the account, whatever their
        // status.
        String html = "<html><body><h1>" + c.account.get("firstName").asText() + "'s " + page + "</h1><p>" + c.account.get("emailAddress").asText()
                + "</p><p>" + entitlements(c.account).size() + " add-ons</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- the envelope ------------------------------------------------------------------------

    interface Answer {
        Reply get() throws Exception;
    }

    /**
     * Any non-empty x-api-key is accepted; a missing or empty one gets 403 before the answer is
     * built.
     */
    static Reply keyed(Request r, Answer answer) throws Exception {
        String key = r.header("x-api-key");
        return key == null || key.isEmpty() ? Reply.text(403, "Missing x-api-key") : answer.get();
    }

    private void api(String path, Api api) {
        if (api == null) return;
        server.handle("*", "/commerce/v3/" + path, r -> keyed(r, () -> {
            Session session;
            // Session lookup and creation run under the lock because sessions is a plain HashMap
            // shared by every request.
            synchronized (this) {
                session = sessions.get(r.header("x-commerce-session-token"));
                // session/init/mobile always starts over, even with a valid token; an unknown or
                // expired token also gets a new session, and the reply carries its token.
                if (session == null || session.expires.isBefore(now()) || path.equals("session/init/mobile")) {
                    session = new Session();
                    rotate(session);
                }
            }
            ObjectNode envelope = JSON.createObjectNode();
            try {
                Object value;
                // Handlers run one at a time under the same lock, since carts, orders, accounts
                // and the counter live in unsynchronised collections and fields.
                synchronized (this) {
                    value = api.call(new Call(r, session));
                }
                // A handler that returns null, such as those for session, password and cancel
                // calls, ends up with a JSON null as its value.
                envelope.put("success", true).set("value", JSON.valueToTree(value));
            } catch (Unauthorized e) {
                // The reply is plain text with no envelope and no new session token.
                return Reply.text(401, "Sign in again");
            } catch (Refused e) {
                // A refusal is still HTTP 200: success is false and the message goes out, together
                // with the session token.
                envelope.put("success", false).put("message", e.getMessage());
            }
            // Every envelope reports the current token and its expiry, so the client follows
            // rotations and new sessions from any reply.
            envelope.put("newSessionToken", session.token).put("newSessionExpiration", DATES.format(session.expires))
                    .put("traceIdentifier", UUID.randomUUID().toString());
            return Reply.json(envelope);
        }));
    }

    /**
     * Drops the old token first so it no longer finds this session, then gives the session a new
     * cs- token that lives 30 minutes; cart and settings stay with the session.
     */
    private void rotate(Session session) {
        sessions.remove(session.token);
        session.token = "cs-" + UUID.randomUUID();
        session.expires = now().plusMinutes(30);
        sessions.put(session.token, session);
    }

    /**
     * When api() had to create a new session, its token differs from the header's and the refresh
     * is refused; otherwise the same session gets a new token.
     */
    private Object refreshSession(Call c) throws Refused {
        if (!c.session.token.equals(c.request.header("x-commerce-session-token"))) throw new Refused("No session to refresh");
        rotate(c.session);
        return null;
    }

    /**
     * Whole seconds in the park's zone, so formatted timestamps carry no fraction of a second.
     */
    static ZonedDateTime now() {
        return ZonedDateTime.now(ParkServer.ZONE).truncatedTo(ChronoUnit.SECONDS);
    }

    /**
     * Rounds to cents: 10.126 gives 1012.6, which rounds to 1013, and the result is 10.13.
     */
    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * Refuses with "Missing" and the field name for anything text() treats as absent.
     */
    static String required(Call c, String field) throws Refused {
        String value = c.text(field);
        if (value == null) throw new Refused("Missing " + field);
        return value;
    }

    /**
     * Increments first, so with the counter at 1000 the first id is the prefix plus 1001.
     */
    private String nextId(String prefix) {
        return prefix + (++counter);
    }

    // ---- sign-in ---------------------------------------------------------------------------

    private ObjectNode auth(String email) {
        // Each sign-in issues a new access token that lasts one hour and a refresh token with no
        // expiry, both mapped to the email; tokens issued earlier for the same email stay valid.
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        ZonedDateTime expiry = now().plusHours(1);
        accessTokens.put(access, email);
        accessExpiry.put(access, expiry);
        refreshTokens.put(refresh, email);
        return JSON.createObjectNode().put("accessToken", access).put("refreshToken", refresh).put("accessTokenExpiredOn", DATES.format(expiry));
    }

    private Object login(Call c) throws Refused {
        String email = String.valueOf(c.text("userName")).toLowerCase(Locale.ROOT);
        ObjectNode account = accounts.get(email);
        // An unknown email and a wrong password get the same message.
        if (account == null || !account.get("password").asText().equals(c.text("password"))) {
            throw new Refused("The email address or password is incorrect.");
        }
        return auth(email);
    }

    private Object refreshToken(Call c) throws Refused {
        // Removing the refresh token makes it single-use; the new pair from auth() replaces it.
        String email = refreshTokens.remove(String.valueOf(c.text("refreshToken")));
        if (email == null || !accounts.containsKey(email)) throw new Refused("Your session has ended. Please sign in again.");
        return auth(email);
    }

    static void checkPassword(String password) throws Refused {
        // The lookaheads require an upper-case letter, a lower-case letter and a digit, and .{8,}
        // at least eight characters: Passw0rd passes, password1 fails.
        if (password == null || !password.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9]).{8,}")) {
            throw new Refused("Passwords need at least 8 characters with upper and lower case letters and a number.");
        }
    }

    /**
     * Checks run in this order and the first failure is the message: email form, existing account,
     * first and last name, password rule, then the terms flag.
     */
    private Object createAccount(Call c) throws Refused {
        String email = required(c, "emailAddress").toLowerCase(Locale.ROOT);
        // Needs text, one @, text, a dot and text, with no spaces and no second @.
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused("Enter a valid email address.");
        if (accounts.containsKey(email)) throw new Refused("An account with this email address already exists.");
        required(c, "firstName");
        required(c, "lastName");
        checkPassword(c.text("password"));
        // path() gives false for a missing field, so the terms must be sent as true.
        if (!c.in.path("termsAndConditions").asBoolean()) throw new Refused("Please accept the terms and conditions.");
        ObjectNode account = JSON.createObjectNode().put("emailAddress", email).put("password", c.text("password"))
                .put("firstName", c.text("firstName")).put("lastName", c.text("lastName")).put("phoneNumber", c.text("phone"))
                .put("emailOptIn", c.in.path("emailOptIn").asBoolean());
        account.putArray("billingAddresses");
        account.putArray("tickets");
        account.putArray("entitlements");
        accounts.put(email, account);
        // The new account is signed in at once: the reply carries the same tokens login would,
        // under token.
        return JSON.createObjectNode().set("token", auth(email));
    }

    private Object passwordReset(Call c) throws Refused {
        // Only checks that the account exists; nothing about the account changes.
        if (!accounts.containsKey(String.valueOf(c.text("emailAddress")).toLowerCase(Locale.ROOT))) {
            throw new Refused("We couldn't find an account with that email address.");
        }
        return null;
    }

    /**
     * Needs a signed-in user and the current password; the new password must pass the same rule as
     * sign-up.
     */
    private Object changePassword(Call c) throws Exception {
        ObjectNode account = c.account();
        if (!account.get("password").asText().equals(c.text("currentPassword"))) throw new Refused("The current password is incorrect.");
        checkPassword(c.text("newPassword"));
        account.put("password", c.text("newPassword"));
        return null;
    }

    /**
     * Removes the account and every access and refresh token mapped to its email, so later calls
     * with those tokens find no account.
     */
    private Object deleteAccount(Call c) throws Exception {
        String email = c.account().get("emailAddress").asText();
        accounts.remove(email);
        accessTokens.values().removeIf(email::equals);
        refreshTokens.values().removeIf(email::equals);
        return null;
    }

    /**
     * A country is required; a known stateProvinceId adds the state's id and abbreviation,
     * otherwise the free-text otherStateProvince is stored.
     */
    private Object billingAddress(Call c) throws Exception {
        ObjectNode account = c.account();
        ObjectNode address = JSON.createObjectNode().put("id", nextId("ad")).put("city", c.text("city")).put("zip", c.text("zip"));
        JsonNode state = ParkServer.find(data.get("states"), "id", c.text("stateProvinceId"));
        JsonNode country = ParkServer.find(data.get("countries"), "id", c.text("countryId"));
        if (country == null) throw new Refused("Choose a country.");
        address.put("countryId", country.get("id").asInt()).put("country", country.get("name").asText())
                .put("address1", c.text("address1")).put("address2", c.text("address2"));
        if (state != null) address.put("stateProvinceId", state.get("id").asInt()).put("state", state.get("abbreviation").asText());
        else address.put("otherStateProvinceId", c.text("otherStateProvince"));
        account.putArray("billingAddresses").add(address);
        return null;
    }

    /**
     * Copies six profile fields as stored; a field the account lacks goes out as null.
     */
    static ObjectNode contactDetails(ObjectNode account) {
        ObjectNode out = JSON.createObjectNode();
        for (String f : new String[] {"firstName", "lastName", "emailAddress", "phoneNumber", "billingAddresses", "emailOptIn"}) out.set(f, account.get(f));
        return out.put("emailOptInDescription", "Send me news and offers by email");
    }

    /**
     * Header and payload are base64url without padding; the signature part is empty, so the token
     * ends in a dot.
     */
    static String jwt(String subjectType, String subject) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(JSON.createObjectNode().put("sub", subject).put("type", subjectType)
                .put("iat", now().toEpochSecond()).toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".";
    }

    // ---- tickets, passes and entitlements ----------------------------------------------------

    /** A stored ticket as the app reads it: its status follows its dates. */
    static ObjectNode ticket(ObjectNode account, JsonNode stored) {
        // Works on a copy so the derived fields never go back into the stored account.
        ObjectNode t = stored.deepCopy();
        LocalDate today = ParkServer.today();
        LocalDate start = LocalDate.parse(t.path("validityStartDate").asText(), US_DATE);
        LocalDate end = LocalDate.parse(t.path("validityEndDate").asText(), US_DATE);
        int type = t.path("userAccountTicketTypeId").asInt();
        // Checked in this order: used 7, blocked 4, before the start date 6 (Upcoming), after the
        // end date 3 (Expired), else 1 (Active); a ticket valid until yesterday that is neither
        // used nor blocked gets 3.
        int status = t.path("used").asBoolean() ? 7 : t.path("blocked").asBoolean() ? 4 : today.isBefore(start) ? 6 : today.isAfter(end) ? 3 : 1;
        // Indexed by status id; ids 2 and 5 are never produced here.
        String[] statusNames = {"", "Active", "Inactive", "Expired", "Blocked", "", "Upcoming", "Used"};
        // Indexed by userAccountTicketTypeId 1 to 4, the ids that issue() and linkPass() write.
        String[] typeNames = {"", "Linked pass", "Pass", "Entitlement", "Ticket"};
        // Drops the stored-only flags and productId before the ticket goes out.
        t.remove(List.of("used", "blocked", "productId"));
        // The barcode serves as displayId and as QR code; groupingKey puts tickets of one order
        // together, and a ticket with no extOrderId is grouped on its own id; sortKey starts with
        // the ISO start date, so sorting the text sorts by date.
        t.put("userAccountTicketTypeName", typeNames[type]).put("userAccountTicketStatusId", status).put("userAccountTicketStatusName", statusNames[status])
                .put("isActive", status == 1).put("isBlocked", status == 4)
                .put("firstName", account.path("firstName").asText()).put("lastName", account.path("lastName").asText())
                .put("productDisplayName", t.path("productName").asText()).put("productVariantDisplayName", t.path("productVariantName").asText())
                .put("displayName", t.path("productName").asText() + " - " + t.path("productVariantName").asText())
                .put("displayId", t.path("barcode").asText()).put("qrCode", t.path("barcode").asText())
                .put("groupingKey", t.path("extOrderId").asText(t.path("id").asText())).put("sortKey", start.toString() + t.path("id").asText())
                .put("redemptionInstructions", "Show this code at the gate.");
        // Tickets from linkPass() lack this field, so it defaults to false.
        if (t.path("isNonAdmission").isMissingNode()) t.put("isNonAdmission", false);
        return t;
    }

    /**
     * Each include flag defaults to true when absent, so an empty request returns every ticket on
     * the account.
     */
    private Object tickets(Call c) throws Exception {
        ObjectNode account = c.account();
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode stored : account.path("tickets")) {
            ObjectNode t = ticket(account, stored);
            int type = t.get("userAccountTicketTypeId").asInt();
            // Type 1 is a linked pass, 2 a pass, 3 an entitlement; any other type counts as a
            // purchased ticket.
            String include = type == 1 ? "includeLinkedPasses" : type == 2 ? "includePurchasedPasses" : type == 3 ? "includePurchasedEntitlements" : "includePurchasedTickets";
            // Upcoming tickets count as available along with active ones.
            boolean available = t.get("userAccountTicketStatusId").asInt() == 1 || t.get("userAccountTicketStatusId").asInt() == 6;
            if (!c.in.path(include).asBoolean(true) || !available && !c.in.path("includeUnavailableTickets").asBoolean(true)) continue;
            out.add(t);
        }
        return out;
    }

    /**
     * Accepts the passholderId and validationData pair or the code and confirmCode pair, the first
     * name of each when both are sent; a linked pass is valid for one year from today.
     */
    private Object linkPass(Call c) throws Exception {
        ObjectNode account = c.account();
        String id = c.text("passholderId") != null ? c.text("passholderId") : c.text("code");
        String validation = c.text("validationData") != null ? c.text("validationData") : c.text("confirmCode");
        // The pass must be in the data file and its validationData must match exactly.
        JsonNode pass = ParkServer.find(data.get("passes"), "passholderId", id);
        if (pass == null || !pass.get("validationData").asText().equals(validation)) {
            throw new Refused("We couldn't find a pass with that number and phone number.");
        }
        // A linked pass keeps its passholder id as barcode, so linking the same id again is
        // refused.
        for (JsonNode t : account.path("tickets")) {
            if (id.equals(t.path("barcode").asText())) throw new Refused("This pass is already linked to your account.");
        }
        ((ArrayNode) account.withArray("tickets")).addObject().put("id", nextId("t")).put("userAccountTicketTypeId", 1)
                .put("productName", "Season Pass").put("productVariantName", pass.get("level").asText()).put("passLevelName", pass.get("level").asText())
                .put("validityStartDate", US_DATE.format(ParkServer.today())).put("validityEndDate", US_DATE.format(ParkServer.today().plusYears(1)))
                .put("orderDate", US_DATE.format(ParkServer.today())).put("barcode", id);
        return null;
    }

    /** The photo of a pass of the signed-in account (raw image bytes, no envelope). */
    private Reply passPhoto(Request r) throws Exception {
        return keyed(r, () -> {
            Call c = new Call(r, null);
            if (c.account == null) return Reply.text(401, "Sign in again");
            for (JsonNode t : c.account.path("tickets")) {
                // Only linked passes and passes (types 1 and 2) of the signed-in account have a
                // photo; other tickets and ids of other accounts get 404.
                if (t.path("id").asText().equals(r.params.get("ticketId")) && t.path("userAccountTicketTypeId").asInt() <= 2) {
                    return CurrentContent.png("/photo/" + c.account.get("emailAddress").asText() + "/" + t.get("id").asText(), 120);
                }
            }
            return Reply.text(404, "No pass photo");
        });
    }

    /**
     * Each stored entitlement becomes a product with one entitlement entry whose id is the
     * productId plus -1; addToCart() and issue() match redemptions by that prefix.
     */
    static ArrayNode entitlements(ObjectNode account) {
        ArrayNode out = JSON.createArrayNode();
        LocalDate today = ParkServer.today();
        for (JsonNode e : account.path("entitlements")) {
            // performanceProduct is used only by this server, so it is left out of the product
            // sent.
            ObjectNode product = ((ObjectNode) e.deepCopy()).without("performanceProduct");
            LocalDate start = LocalDate.parse(e.get("validityStartDate").asText(), US_DATE);
            LocalDate end = LocalDate.parse(e.get("validityEndDate").asText(), US_DATE);
            int remaining = e.get("remainingQuantity").asInt();
            // Before the start date it is 2, after the end date or once used up it is 3, else 1:
            // with 0 remaining an entitlement is 3 even within its dates.
            int status = today.isBefore(start) ? 2 : today.isAfter(end) || remaining == 0 ? 3 : 1;
            product.putArray("entitlements").addObject().put("id", e.get("productId").asText() + "-1").put("remainingQuantity", remaining)
                    .put("totalQuantity", e.get("totalQuantity").asInt()).put("accountFirstName", account.path("firstName").asText())
                    .put("accountLastName", account.path("lastName").asText()).put("available", status == 1)
                    .put("notAvailableMessage", status == 2 ? "Available from " + e.get("validityStartDate").asText() : status == 3 ? "No longer available" : null)
                    .put("validityStartDate", e.get("validityStartDate").asText()).put("validityEndDate", e.get("validityEndDate").asText())
                    .put("groupingKey", e.get("productId").asText()).put("sortKey", start.toString()).put("userAccountEntitlementStatusId", status);
            out.add(product);
        }
        return out;
    }

    // ---- products and performances -----------------------------------------------------------

    ObjectNode product(String id) throws Refused {
        ObjectNode product = ParkServer.find(data.get("products"), "id", id);
        // An unknown id becomes a Refused, so callers send an envelope message instead of handling
        // a null.
        if (product == null) throw new Refused("This product is not available.");
        return product;
    }

    static ObjectNode productOut(JsonNode p) {
        // Strips the fields only this server uses: tags, dated, times and seats.
        ObjectNode out = ((ObjectNode) p.deepCopy()).without(List.of("tags", "dated", "times", "seats"));
        double base = Double.MAX_VALUE;
        // basePrice is the cheapest variant's displayPrice: variants at 30 and 45 give 30.
        for (JsonNode v : p.get("variants")) base = Math.min(base, v.get("displayPrice").asDouble());
        // hasPerformances marks products that need a date or time chosen: those with show times or
        // dated tickets.
        out.put("basePrice", base).put("hasPerformances", p.has("times") || p.path("dated").asBoolean()).put("hideVariantsInMultiProductView", false).put("hasVariantSalePromotions", false);
        for (JsonNode v : out.get("variants")) {
            ObjectNode variant = (ObjectNode) v;
            // Variants that don't say otherwise are neither passes nor non-admission.
            if (!variant.has("isPass")) variant.put("isPass", false);
            if (!variant.has("isNonAdmission")) variant.put("isNonAdmission", false);
        }
        return out;
    }

    private Object products(Call c) {
        String csv = c.text("tagsCsv");
        List<String> tags = csv == null ? List.of() : List.of(csv.split(","));
        ArrayNode products = JSON.createArrayNode();
        for (JsonNode p : data.get("products")) {
            List<String> productTags = new ArrayList<>();
            p.get("tags").forEach(t -> productTags.add(t.asText()));
            // A product is listed only if it carries every tag in tagsCsv: tickets,summer needs
            // both tags; without tagsCsv every product is listed.
            if (productTags.containsAll(tags)) products.add(productOut(p));
        }
        ObjectNode out = JSON.createObjectNode().put("requiresLoginChallenge", false).put("pageTitle", "Tickets and more")
                .put("pageDescription", products.size() + " products");
        out.set("products", products);
        return out;
    }

    /** Busy days cost more: weekends and the days of the festival's concert. */
    static double dayFactor(LocalDate day) {
        // Saturday (6) and Sunday (7) cost 15% more: a 40.00 variant shows 46.00.
        return day.getDayOfWeek().getValue() >= 6 ? 1.15 : 1.0;
    }

    static int capacity(LocalDate day, int sold) {
        // 40 or more tickets sold for the performance is level 4, sold out, on any day.
        if (sold >= 40) return 4;
        // Otherwise weekends are 3, Fridays 2 and other days 1, so 39 sold on a Tuesday is still
        // level 1.
        return day.getDayOfWeek().getValue() >= 6 ? 3 : day.getDayOfWeek().getValue() == 5 ? 2 : 1;
    }

    /** The performances of a product on a day: its show times, or one all-day entry for dated tickets. */
    List<String> performanceIds(JsonNode product, LocalDate day) {
        List<String> ids = new ArrayList<>();
        if (product.has("times")) {
            // Ids read perf:, the product id, a colon, then the day, T and the show time, such as
            // perf:P1:<day>T14:30.
            for (JsonNode t : product.get("times")) ids.add("perf:" + product.get("id").asText() + ":" + day + "T" + t.asText());
        } else {
            // Dated products without show times get one all-day entry at 09:00.
            ids.add("perf:" + product.get("id").asText() + ":" + day + "T09:00");
        }
        return ids;
    }

    int sold(String performanceId) {
        int sold = 0;
        for (ObjectNode order : orders.values()) {
            for (JsonNode line : order.get("lines")) {
                // Lines without a performanceId give null from asText(null) and never match.
                if (performanceId.equals(line.path("performanceId").asText(null))) sold += line.get("quantity").asInt();
            }
        }
        return sold;
    }

    static ZonedDateTime performanceTime(String performanceId) {
        // The limit of 3 keeps the time's own colon in the third part, so perf:P1:<day>T14:30
        // splits into perf, P1 and <day>T14:30; product ids must hold no colon for this to work.
        String[] parts = performanceId.split(":", 3);
        return java.time.LocalDateTime.parse(parts[2]).atZone(ParkServer.ZONE);
    }

    ObjectNode performance(JsonNode product, String id) {
        ZonedDateTime time = performanceTime(id);
        int sold = sold(id);
        // The capacity level counts tickets in stored orders only, not lines sitting in carts.
        int level = capacity(time.toLocalDate(), sold);
        double factor = dayFactor(time.toLocalDate());
        // performanceTime is filled only for products with show times; dated products are all-day
        // and send null.
        ObjectNode out = JSON.createObjectNode().put("id", id).put("performanceTime", product.has("times") ? US_TIME.format(time) : null)
                .put("capacityLevelId", level).put("capacityDescription", new String[] {"", "Available", "Limited", "Almost full", "Sold out"}[level])
                .put("showId", product.get("id").asText()).put("showName", product.get("productDisplayName").asText())
                .put("selectionIndex", 0).put("performanceDateTime", DATES.format(time)).put("alwaysPromptShow", false).put("alwaysPromptPerformance", product.has("times"));
        ArrayNode variants = out.putArray("variants");
        double min = Double.MAX_VALUE, max = 0;
        for (JsonNode v : product.get("variants")) {
            // Each variant takes its day price, rounded to cents.
            double price = cents(v.get("displayPrice").asDouble() * factor);
            min = Math.min(min, price);
            max = Math.max(max, price);
            variants.addObject().put("id", v.get("id").asText()).put("displayName", v.get("displayName").asText()).put("displayPrice", price)
                    .put("ageRestrictionText", v.path("ageRestrictionText").asText(null)).put("minQuantity", v.path("minQuantity").asInt(0))
                    .put("maxQuantity", Math.min(v.path("maxQuantity").asInt(8), Math.max(0, product.path("seats").asInt(999) - sold)));
        }
        // minPrice and maxPrice span the variants' day prices for this performance.
        return out.put("minPrice", min).put("maxPrice", max);
    }

    private Object dynamicPricing(Call c) throws Exception {
        // Builds one calendar entry per day from start to end inclusive, each with its price range
        // and its busiest capacity level.
        ObjectNode product = product(required(c, "productId"));
        // Only the date part of the timestamp as sent is used, with no zone conversion, unlike
        // datePerformances().
        LocalDate start = c.text("startDate") == null ? ParkServer.today() : ZonedDateTime.parse(c.text("startDate")).toLocalDate();
        LocalDate end = c.text("endDate") == null ? start.plusMonths(1) : ZonedDateTime.parse(c.text("endDate")).toLocalDate();
        // Allows up to 62 days, so a start on the 1st may end on the 3rd two months on at most; an
        // end before the start is refused too.
        if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 62) throw new Refused("Choose a range of up to two months.");
        ArrayNode dates = JSON.createArrayNode();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            ObjectNode date = dates.addObject().put("date", US_DATE.format(day));
            // Past days stay in the calendar with their prices, but closed: no performances and
            // capacity level 99.
            boolean closed = day.isBefore(ParkServer.today());
            ArrayNode performances = date.putArray("performances");
            double min = Double.MAX_VALUE, max = 0;
            // Starts at 1 so a day shows at least Available; its busiest performance raises it.
            int level = 1;
            for (String id : performanceIds(product, day)) {
                ObjectNode p = performance(product, id);
                if (!closed) performances.add(p);
                min = Math.min(min, p.get("minPrice").asDouble());
                max = Math.max(max, p.get("maxPrice").asDouble());
                level = Math.max(level, p.get("capacityLevelId").asInt());
            }
            // Levels 3 (almost full) and 4 (sold out) both read Busy for the day.
            date.put("minDefaultPrice", min).put("maxDefaultPrice", max).put("capacityLevelId", closed ? 99 : level)
                    .put("capacityDescription", closed ? "Unavailable" : level >= 3 ? "Busy" : "Available").put("isClosed", closed);
        }
        ObjectNode out = JSON.createObjectNode();
        out.set("dates", dates);
        out.putObject("product").put("productDisplayName", product.get("productDisplayName").asText())
                .put("productLongDescription", product.path("productLongDescription").asText(null)).put("productDisclaimer", product.path("productDisclaimer").asText(null));
        return out;
    }

    /** The product whose performances an entitlement or product id stands for. */
    private JsonNode performanceProduct(Call c, String id) throws Refused {
        // An entitlement with a performanceProduct stands for that product's performances;
        // otherwise, and for anonymous calls, the id must be a product id.
        if (c.account != null) {
            for (JsonNode e : c.account.path("entitlements")) {
                if (e.get("productId").asText().equals(id) && e.has("performanceProduct")) return product(e.get("performanceProduct").asText());
            }
        }
        return product(id);
    }

    private Object performanceDetail(Call c) throws Exception {
        JsonNode product = performanceProduct(c, required(c, "productId"));
        ArrayNode variants = JSON.createArrayNode();
        // Flattens the variants of every requested performance into one list, each tagged with its
        // product and performance id.
        for (JsonNode id : c.in.path("performanceIds")) {
            ObjectNode performance = performance(product, id.asText());
            for (JsonNode v : performance.get("variants")) {
                ((ObjectNode) variants.addObject().setAll((ObjectNode) v)).put("productId", product.get("id").asText()).put("performanceId", id.asText())
                        .put("name", v.get("displayName").asText()).put("selectionIndex", 0);
            }
        }
        return JSON.createObjectNode().set("productVariants", variants);
    }

    /**
     * Timed products list today and the next 59 days; other products list only today, since the
     * loop breaks after the first day.
     */
    private Object productDates(Call c) throws Exception {
        ArrayNode out = JSON.createArrayNode();
        Map<String, ArrayNode> byDate = new LinkedHashMap<>();
        for (JsonNode id : c.in.path("productIds")) {
            JsonNode product = performanceProduct(c, id.asText());
            for (int d = 0; d < 60; d++) {
                LocalDate day = ParkServer.today().plusDays(d);
                // byDate keeps one entry per date across all products, so two timed products share
                // each day's entry with both ids.
                byDate.computeIfAbsent(US_DATE.format(day), k -> out.addObject().put("date", k).putArray("productIds")).add(id.asText());
                if (!product.has("times")) break;
            }
        }
        return out;
    }

    private Object datePerformances(Call c) throws Exception {
        // Uses productId, or else the first of productIds.
        String id = c.text("productId") != null ? c.text("productId") : c.in.path("productIds").path(0).asText();
        JsonNode product = performanceProduct(c, id);
        // The timestamp is moved into the park's zone before its day is taken, so a timestamp sent
        // with another offset may fall on a different park day.
        LocalDate day = c.text("date") == null ? ParkServer.today() : ZonedDateTime.parse(c.text("date")).withZoneSameInstant(ParkServer.ZONE).toLocalDate();
        ArrayNode out = JSON.createArrayNode();
        for (String performanceId : performanceIds(product, day)) {
            ObjectNode p = performance(product, performanceId);
            // Performances whose time has already passed are left out.
            if (performanceTime(performanceId).isBefore(now())) continue;
            ObjectNode entry = out.addObject().put("productId", id).put("date", US_DATE.format(day)).put("performanceId", performanceId)
                    .put("delayTypeId", 0).put("alwaysPromptPerformanceGroup", false).put("uiPrompt", "Choose a time");
            for (String f : new String[] {"showId", "showName", "alwaysPromptShow", "performanceTime", "alwaysPromptPerformance", "capacityLevelId", "capacityDescription", "selectionIndex", "performanceDateTime"}) {
                entry.set(f, p.get(f));
            }
            ArrayNode variants = entry.putArray("variants");
            for (JsonNode v : p.get("variants")) {
                ((ObjectNode) variants.addObject().setAll((ObjectNode) v)).put("productId", id).put("performanceId", performanceId).put("selectionIndex", 0);
            }
        }
        return out;
    }

    // ---- food venues -------------------------------------------------------------------------

    ObjectNode venue(String id) throws Refused {
        ObjectNode venue = ParkServer.find(data.get("venues"), "id", id);
        // Unknown venue ids are refused with a message rather than returned as null.
        if (venue == null) throw new Refused("This restaurant is not available.");
        return venue;
    }

    private Object venues() {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode v : data.get("venues")) {
            // A venue is open today when it is always open or has at least one window today.
            out.addObject().put("id", v.get("id").asText()).put("venueTypeId", v.get("venueTypeId").asInt()).put("venueTypeName", v.get("venueTypeName").asText())
                    .put("displayName", v.get("displayName").asText()).put("isOpenToday", !slots(v).isEmpty() || v.get("open").asText().equals("always"))
                    .put("hasOnlineOrdering", v.get("hasOnlineOrdering").asBoolean());
        }
        return out;
    }

    /** The venue's 15-minute pickup windows of today: its hours, or the next four hours when always open. */
    static List<ZonedDateTime> slots(JsonNode venue) {
        List<ZonedDateTime> slots = new ArrayList<>();
        ZonedDateTime now = now();
        ZonedDateTime first, last;
        if (venue.get("open").asText().equals("always")) {
            ZonedDateTime soonest = now.plusMinutes(5);
            // Rounds up to the next quarter hour after now plus 5 minutes: at 10:07 the soonest is
            // 10:12, the first window 10:15, and windows run to 14:15, 17 in all.
            first = soonest.truncatedTo(ChronoUnit.HOURS).plusMinutes(15 * (soonest.getMinute() / 15 + 1));
            last = first.plusHours(4);
        } else {
            first = ParkServer.at(ParkServer.today(), LocalTime.parse(venue.get("open").asText()));
            // Fixed hours give windows from opening to 15 minutes before closing: open 11:00 and
            // close 14:00 give 11:00 to 13:45, 12 windows.
            last = ParkServer.at(ParkServer.today(), LocalTime.parse(venue.get("close").asText())).minusMinutes(15);
        }
        for (ZonedDateTime t = first; !t.isAfter(last); t = t.plusMinutes(15)) slots.add(t);
        return slots;
    }

    static String slotId(JsonNode venue, ZonedDateTime start) {
        // The id is the venue id, @ and the local start time, so one venue's windows on different
        // days get different ids.
        return venue.get("id").asText() + "@" + start.toLocalDateTime();
    }

    /**
     * Only windows still in today's list resolve; an always-open venue's list moves with the
     * clock, so an older window id stops resolving once it drops out.
     */
    ZonedDateTime slotStart(JsonNode venue, String slotId) throws Refused {
        for (ZonedDateTime start : slots(venue)) {
            if (slotId(venue, start).equals(slotId)) return start;
        }
        throw new Refused("This pickup window is no longer offered.");
    }

    private ArrayNode timeSlots(JsonNode venue) {
        ArrayNode out = JSON.createArrayNode();
        for (ZonedDateTime start : slots(venue)) {
            String id = slotId(venue, start);
            // Selection closes 5 minutes before the start: for a 12:00 window a request at 11:56
            // finds it passed.
            boolean past = start.minusMinutes(5).isBefore(now());
            // Full once the orders counted for the window reach the venue's slotsPerWindow, 4 by
            // default.
            boolean full = slotOrders.getOrDefault(id, 0) >= venue.path("slotsPerWindow").asInt(4);
            out.addObject().put("id", id).put("description", US_TIME.format(start) + " - " + US_TIME.format(start.plusMinutes(15)))
                    .put("allowSelectionUntil", DATES.format(start.minusMinutes(5))).put("slotStartDateTime", DATES.format(start))
                    .put("slotEndDateTime", DATES.format(start.plusMinutes(15))).put("commitStartDateTime", DATES.format(start.minusMinutes(30)))
                    .put("isAvailable", !past && !full).put("notAvailableReason", past ? "This window has passed" : full ? "This window is full" : null);
        }
        return out;
    }

    /** The venue part of a cart or order for a window. */
    ObjectNode venueOut(JsonNode venue, String slotId, String deliveryCode, String deliveryName) throws Refused {
        // Refuses a window no longer offered; the commit bounds written here, 30 minutes before
        // the start to the window's end, are what commit() checks later.
        ZonedDateTime start = slotStart(venue, slotId);
        return JSON.createObjectNode().put("id", "cv-" + venue.get("id").asText()).put("venueId", venue.get("id").asText())
                .put("venueName", venue.get("displayName").asText()).put("selectedTimeSlotId", slotId).put("venueTimeSlotId", slotId)
                .put("timeSlotDescription", US_TIME.format(start) + " - " + US_TIME.format(start.plusMinutes(15)))
                .put("timeSlotExpiration", DATES.format(start.minusMinutes(5)))
                .put("timeSlotStartDateTime", DATES.format(start)).put("timeSlotStartTime", DATES.format(start)).put("timeSlotStartTimeDisplay", US_TIME.format(start))
                .put("timeSlotEndDateTime", DATES.format(start.plusMinutes(15))).put("timeSlotEndTime", DATES.format(start.plusMinutes(15)))
                .put("timeSlotEndTimeDisplay", US_TIME.format(start.plusMinutes(15)))
                .put("timeSlotCommitStartDateTime", DATES.format(start.minusMinutes(30))).put("timeSlotCommitEndDateTime", DATES.format(start.plusMinutes(15)))
                .put("deliveryLocationCode", deliveryCode).put("deliveryLocationName", deliveryName);
    }

    private Object selectTimeSlot(Call c) throws Exception {
        JsonNode venue = venue(required(c, "venueId"));
        String slotId = required(c, "timeSlotId");
        // A listed but unavailable window is refused with its reason; an id not in the list passes
        // the loop and venueOut() refuses it.
        for (JsonNode slot : timeSlots(venue)) {
            if (slot.get("id").asText().equals(slotId) && !slot.get("isAvailable").asBoolean()) throw new Refused(slot.get("notAvailableReason").asText());
        }
        // Replaces any earlier venue choice; the cart lines stay as they are.
        c.session.venue = venueOut(venue, slotId, c.text("deliveryLocationCode"), c.text("deliveryLocationName"));
        return JSON.createObjectNode().put("id", c.session.venue.get("id").asText()).put("venueId", venue.get("id").asText()).put("timeSlotId", slotId)
                .put("deliveryLocationCode", c.text("deliveryLocationCode")).put("deliveryLocationName", c.text("deliveryLocationName"));
    }

    // ---- the cart ----------------------------------------------------------------------------

    private Object addToCart(Call c) throws Exception {
        // Nothing is ever added to errors here; each problem is thrown as a Refused instead.
        ArrayNode errors = JSON.createArrayNode();
        // Lines are collected first and added together at the end, so a refusal on any item leaves
        // the cart as it was.
        List<ObjectNode> lines = new ArrayList<>();
        JsonNode items = c.in.path("items");
        if (items.size() == 0) throw new Refused("Nothing to add.");
        for (JsonNode item : items) {
            int quantity = item.path("quantity").asInt(0);
            // A missing or non-positive quantity refuses the whole call.
            if (quantity <= 0) throw new Refused("Choose a quantity.");
            ObjectNode line = JSON.createObjectNode().put("id", nextId("cl")).put("quantity", quantity);
            if (item.hasNonNull("menuVariantId")) {
                // The venue is the item's cartVenueId, or else the session's chosen venue; the cv-
                // prefix is stripped, and with neither the empty id is refused as not available.
                JsonNode venue = venue(item.path("cartVenueId").asText(c.session.venue == null ? "" : c.session.venue.get("venueId").asText()).replace("cv-", ""));
                ObjectNode menuItem = null;
                // Searches every category; if an id appears in more than one, the last match wins.
                for (JsonNode category : venue.get("categories")) {
                    ObjectNode found = ParkServer.find(category.get("items"), "id", item.get("menuVariantId").asText());
                    if (found != null) menuItem = found;
                }
                if (menuItem == null) throw new Refused("This menu item is not available.");
                // The menu item's maxQuantity applies only when set.
                if (menuItem.has("maxQuantity") && quantity > menuItem.get("maxQuantity").asInt()) throw new Refused("You can order up to " + menuItem.get("maxQuantity").asInt() + ".");
                line.put("cartVenueId", "cv-" + venue.get("id").asText()).put("menuVariantId", menuItem.get("id").asText())
                        .put("productId", menuItem.get("productId").asText()).put("productVariantId", menuItem.get("productVariantId").asText())
                        .put("productName", menuItem.get("displayName").asText()).put("productVariantName", menuItem.get("displayName").asText())
                        .put("unitPrice", menuItem.get("unitPrice").asDouble()).put("unitTax", menuItem.get("unitTax").asDouble());
                // Each modifier is looked up in any of the item's modifier groups and keeps its
                // price and its quantity, 1 by default.
                ArrayNode modifiers = line.putArray("modifiers");
                for (JsonNode m : item.path("modifiers")) {
                    JsonNode modifier = null;
                    for (JsonNode group : menuItem.path("modifierGroups")) {
                        JsonNode found = ParkServer.find(group.get("modifiers"), "id", m.path("modifierId").asText());
                        if (found != null) modifier = found;
                    }
                    if (modifier == null) throw new Refused("This option is not available.");
                    modifiers.addObject().put("modifierId", modifier.get("id").asText()).put("modifierName", modifier.get("displayName").asText())
                            .put("price", modifier.path("price").asDouble()).put("quantity", m.path("quantity").asInt(1));
                }
            } else {
                ObjectNode product;
                String entitlementId = item.path("entitlementId").asText(null);
                ObjectNode entitlement = null;
                if (entitlementId != null) {
                    // Redeeming an entitlement needs a signed-in account; anonymous calls get 401.
                    if (c.account == null) throw new Unauthorized();
                    for (JsonNode e : c.account.path("entitlements")) {
                        // Entitlement ids are the productId plus -1, so a prefix match finds the
                        // stored entitlement; the last match wins.
                        if (entitlementId.startsWith(e.get("productId").asText())) entitlement = (ObjectNode) e;
                    }
                    if (entitlement == null) throw new Refused("This add-on is not on your account.");
                    // The remaining count is only checked here; issue() lowers it when a signed-in
                    // order is placed.
                    if (entitlement.get("remainingQuantity").asInt() < quantity) throw new Refused("Only " + entitlement.get("remainingQuantity").asInt() + " left to redeem.");
                    // Only entitlements with a performanceProduct go on to the performance step
                    // below.
                    product = entitlement.has("performanceProduct") ? product(entitlement.get("performanceProduct").asText()) : null;
                    line.put("entitlementId", entitlementId).put("productId", entitlement.get("productId").asText())
                            .put("productVariantId", entitlement.get("productVariantId").asText()).put("productName", entitlement.get("productName").asText())
                            .put("productVariantName", entitlement.get("productVariantName").asText()).put("unitPrice", 0.0);
                } else {
                    product = ParkServer.find(data.get("products"), "id", item.path("productId").asText());
                    JsonNode variant = product == null ? null : ParkServer.find(product.get("variants"), "id", item.path("productVariantId").asText());
                    if (variant == null) throw new Refused("This product is not available.");
                    // With no maxQuantity on the variant the cap is 99.
                    if (quantity > variant.path("maxQuantity").asInt(99)) throw new Refused("You can buy up to " + variant.get("maxQuantity").asInt() + ".");
                    line.put("productId", product.get("id").asText()).put("productVariantId", variant.get("id").asText())
                            .put("productName", product.get("productDisplayName").asText()).put("productVariantName", variant.get("displayName").asText())
                            .put("unitPrice", variant.get("displayPrice").asDouble()).put("isPass", variant.path("isPass").asBoolean())
                            .put("isNonAdmission", variant.path("isNonAdmission").asBoolean()).put("passLevel", variant.path("effectivePassLevelName").asText(null));
                }
                // Only the item's first performance is read.
                String performanceId = item.path("performances").path(0).path("performanceId").asText(null);
                if (product != null && (product.has("times") || product.path("dated").asBoolean())) {
                    // With no performance chosen, the product's first performance today is used.
                    if (performanceId == null) performanceId = performanceIds(product, ParkServer.today()).get(0);
                    // Refuses an id the product does not offer on that day, such as a show time it
                    // does not have.
                    if (!performanceIds(product, performanceTime(performanceId).toLocalDate()).contains(performanceId)) throw new Refused("This time is not available.");
                    ObjectNode performance = performance(product, performanceId);
                    if (entitlementId == null) {
                        JsonNode priced = ParkServer.find(performance.get("variants"), "id", line.get("productVariantId").asText());
                        // A paid line takes the day price, so weekend rates apply: 40.00 becomes
                        // 46.00 on a Saturday; entitlement lines stay at 0.
                        line.put("unitPrice", priced.get("displayPrice").asDouble());
                    }
                    // Level 4 means 40 or more tickets already sold in orders.
                    if (performance.get("capacityLevelId").asInt() == 4) throw new Refused("This time is sold out.");
                    line.put("performanceId", performanceId).put("showName", product.get("productDisplayName").asText())
                            .put("hasTime", product.has("times"));
                }
            }
            lines.add(line);
        }
        c.session.cart.addAll(lines);
        return JSON.createObjectNode().put("confirmationRequired", false).put("proceedToPassFlow", false).set("errors", errors);
    }

    /**
     * Items are applied one by one, so a refusal keeps the changes of the items before it; a
     * quantity of 0 or less removes the line.
     */
    private Object modifyCart(Call c) throws Exception {
        for (JsonNode item : c.in.path("items")) {
            ObjectNode line = c.session.cart.stream().filter(l -> l.get("id").asText().equals(item.path("id").asText())).findFirst().orElse(null);
            if (line == null) throw new Refused("This item is no longer in your cart.");
            int quantity = item.path("quantity").asInt();
            if (quantity <= 0) c.session.cart.remove(line);
            else line.put("quantity", quantity);
            if (item.hasNonNull("performanceId")) line.put("performanceId", item.get("performanceId").asText());
        }
        return JSON.createObjectNode().put("confirmationRequired", false);
    }

    private Object clearCart(Call c) {
        c.session.cart.clear();
        // retainVenueSelection true keeps the food venue and window; otherwise they go with the
        // lines.
        if (!c.in.path("retainVenueSelection").asBoolean()) c.session.venue = null;
        return JSON.createObjectNode().put("confirmationRequired", false);
    }

    private Object cartSettings(Call c) throws Exception {
        // Only an explicit false refuses; leaving acceptTerms out passes.
        if (c.in.has("acceptTerms") && !c.in.get("acceptTerms").asBoolean()) throw new Refused("Please accept the terms and conditions.");
        String email = c.text("emailAddress");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused("Enter a valid email address.");
        if (c.text("deliveryMethodId") != null && ParkServer.find(data.get("deliveryMethods"), "id", c.text("deliveryMethodId")) == null) {
            throw new Refused("Choose a delivery method.");
        }
        // Every non-null field is stored, including ones not checked above; later calls overwrite
        // field by field.
        c.in.fields().forEachRemaining(e -> {
            if (!e.getValue().isNull()) c.session.settings.set(e.getKey(), e.getValue());
        });
        // paymentDue follows the current total, so a cart of entitlements only, with no delivery
        // charge, gives false.
        return JSON.createObjectNode().put("paymentDue", totals(c.session).get("cartTotal").asDouble() > 0);
    }

    static double lineTotal(JsonNode line) {
        // Modifiers add to the unit price before the quantity multiplies: 8.00 plus a 1.50
        // modifier taken twice is 11.00, times 2 is 22.00.
        double unit = line.get("unitPrice").asDouble();
        for (JsonNode m : line.path("modifiers")) unit += m.get("price").asDouble() * m.get("quantity").asInt();
        return cents(unit * line.get("quantity").asInt());
    }

    ObjectNode totals(Session session) {
        double products = 0, tax = 0, fees = 0;
        for (ObjectNode line : session.cart) {
            double total = lineTotal(line);
            products += total;
            // Food lines are taxed by unitTax per unit, leaving modifiers untaxed; other lines at
            // 6.5% of the line total.
            tax += line.has("unitTax") ? line.get("unitTax").asDouble() * line.get("quantity").asInt() : total * TICKET_TAX;
            // A booking fee of 1.50 per ticket on performance lines, waived when an entitlement
            // pays.
            if (line.has("performanceId") && !line.has("entitlementId")) fees += 1.5 * line.get("quantity").asInt();
        }
        JsonNode method = ParkServer.find(data.get("deliveryMethods"), "id", session.settings.path("deliveryMethodId").asText(null));
        // A food venue with a delivery location costs a flat 3.00; otherwise the chosen delivery
        // method's price, or 0 without one.
        double delivery = session.venue != null && session.venue.hasNonNull("deliveryLocationCode") ? 3.0 : method == null ? 0 : method.get("price").asDouble();
        // An empty cart owes no delivery, whatever was chosen.
        if (session.cart.isEmpty()) delivery = 0;
        // Two 46.00 tickets with no delivery method give products 92.00, tax 5.98, fees 3.00 and a
        // cartTotal of 100.98.
        return JSON.createObjectNode().put("productTotal", cents(products)).put("taxTotal", cents(tax)).put("feeTotal", cents(fees))
                .put("deliveryTotal", delivery).put("cartTotalNetTaxesAndFees", cents(products))
                .put("cartTotal", cents(products + tax + fees + delivery));
    }

    static ObjectNode itemOut(JsonNode line) {
        ObjectNode item = JSON.createObjectNode();
        // Copies only the fields the line has, so food and ticket items differ in shape.
        for (String f : new String[] {"id", "cartVenueId", "menuVariantId", "productVariantId", "productId", "productName", "productVariantName", "quantity", "unitPrice", "modifiers"}) {
            if (line.has(f)) item.set(f, line.get(f));
        }
        item.put("productDisplayName", line.get("productName").asText()).put("displayName", line.get("productVariantName").asText())
                .put("itemTotal", lineTotal(line)).put("productVariantIsPass", line.path("isPass").asBoolean()).put("provisional", false)
                .put("effectivePassLevelName", line.path("passLevel").asText(null));
        if (line.has("performanceId")) {
            ZonedDateTime time = performanceTime(line.get("performanceId").asText());
            boolean hasTime = line.path("hasTime").asBoolean();
            item.putArray("performances").addObject().put("id", line.get("performanceId").asText()).put("performanceId", line.get("performanceId").asText())
                    .put("showName", line.get("showName").asText()).put("performanceDate", US_DATE.format(time))
                    .put("performanceTime", hasTime ? US_TIME.format(time) : null).put("displayPerformanceDate", true).put("displayPerformanceTime", hasTime);
        }
        if (line.has("entitlementId")) {
            item.putArray("entitlements").addObject().put("id", line.get("entitlementId").asText()).put("productName", line.get("productName").asText())
                    .put("quantity", line.get("quantity").asInt()).put("unitPrice", 0.0).put("itemTotal", 0.0);
        }
        return item;
    }

    private Object cart(Session session) {
        // Tokens are cs- plus a UUID, so characters 3 to 10 are the UUID's first eight; the cart
        // id changes whenever the session token rotates.
        ObjectNode cart = JSON.createObjectNode().put("id", "cart-" + session.token.substring(3, 11));
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        ArrayNode groupList = cart.putArray("itemGroups");
        for (ObjectNode line : session.cart) {
            // Groups by product and performance: the same product at two times forms two groups.
            String key = line.get("productId").asText() + "|" + line.path("performanceId").asText("");
            ObjectNode group = groups.computeIfAbsent(key, k -> {
                ObjectNode g = groupList.addObject().put("productId", line.get("productId").asText()).put("productName", line.get("productName").asText())
                        .put("productDisplayName", line.get("productName").asText()).put("groupTotal", 0.0).put("allowPerformanceChange", false)
                        .put("isPackage", false).put("provisional", false);
                if (line.has("performanceId")) {
                    ZonedDateTime time = performanceTime(line.get("performanceId").asText());
                    g.put("performanceId", line.get("performanceId").asText()).put("showName", line.get("showName").asText())
                            .put("performanceDate", US_DATE.format(time)).put("actualPerformanceDate", DATES.format(time))
                            .put("performanceTime", line.path("hasTime").asBoolean() ? US_TIME.format(time) : null);
                }
                g.putArray("items");
                return g;
            });
            group.withArray("items").add(itemOut(line));
            // Each group's total is rounded to cents after every line is added.
            group.put("groupTotal", cents(group.get("groupTotal").asDouble() + lineTotal(line)));
        }
        ArrayNode venues = cart.putArray("venues");
        if (session.venue != null) venues.add(session.venue);
        cart.set("cartTotals", totals(session));
        // A food order's delivery fee is an adjustment of the cart, named by the app.
        double fee = session.venue != null ? cart.get("cartTotals").get("deliveryTotal").asDouble() : 0;
        ArrayNode adjustments = cart.putArray("adjustments");
        // Only a positive fee on a food cart adds the delivery adjustment.
        if (fee > 0) adjustments.addObject().put("id", "adj-delivery").put("cartItemTypeId", 4).put("quantity", 1).put("unitPriceAdjustment", fee).put("unitTaxAdjustment", 0.0);
        cart.put("cartEmpty", session.cart.isEmpty()).put("cartValid", !session.cart.isEmpty()).put("cartRevised", false);
        cart.putObject("payment").put("extPaymentMethodId", "pm-card").put("paymentMethodName", "Credit card").put("paymentProcessor", "freedompay");
        ObjectNode delivery = cart.putObject("delivery");
        ArrayNode methods = delivery.putArray("deliveryMethods");
        for (JsonNode m : data.get("deliveryMethods")) {
            methods.addObject().put("id", m.get("id").asText()).put("deliveryMethodId", m.get("id").asText()).put("name", m.get("name").asText())
                    .put("isDefault", m.get("id").asText().equals("dm-email"));
        }
        delivery.set("defaultDeliveryMethod", methods.get(0));
        cart.putArray("tipSuggestedPercentages").add(15.0).add(18.0).add(20.0);
        // Tips are offered only for food carts.
        cart.put("allowTip", session.venue != null);
        // Contact fields come from the stored settings and are null until cart/settings sets them.
        for (String f : new String[] {"firstName", "lastName", "emailAddress", "phoneNumber"}) cart.set(f, session.settings.get(f));
        return cart;
    }

    // ---- orders ------------------------------------------------------------------------------

    private Object submit(Call c, JsonNode storedCard) throws Exception {
        Session session = c.session;
        // An empty cart is refused before any payment.
        if (session.cart.isEmpty()) throw new Refused("Your cart is empty.");
        boolean food = session.venue != null;
        // Checks the window again, so one that has dropped out of today's list is refused before
        // any charge.
        if (food && session.venue != null) slotStart(venue(session.venue.get("venueId").asText()), session.venue.get("selectedTimeSlotId").asText());
        double tip = c.in.path("tip").asDouble(0);
        // The tip is added on top of the cart total, then rounded to cents.
        double total = cents(totals(session).get("cartTotal").asDouble() + tip);
        // A zero total, such as an entitlement-only cart, skips payment entirely.
        if (total > 0) {
            // A new card needs the paymentKey from the tokeniser; a stored card needs its security
            // code.
            if (storedCard == null && c.text("paymentKey") == null) throw new Refused("Add a payment card.");
            if (storedCard != null && c.text("cvv") == null) throw new Refused("Enter the card's security code.");
            ObjectNode charge = JSON.createObjectNode().put("action", "charge").put("amount", total)
                    .put("card", storedCard != null ? storedCard.get("id").asText() : c.text("paymentKey"));
            JsonNode bill = server.bill(charge);
            // The billing reply's paid flag decides; its message, or a default, becomes the
            // refusal.
            if (!bill.path("paid").asBoolean()) throw new Refused(bill.path("message").asText("Payment declined."));
        }
        String id = nextId("o");
        // Food orders start at 5 (Pending), which cancel, commit and window changes require;
        // ticket orders are 3 (Completed) at once. The tokenId and eight-character tokenValue let
        // guests find the order.
        ObjectNode order = JSON.createObjectNode().put("id", id).put("date", now().toString()).put("total", total).put("tip", tip)
                .put("statusId", food ? 5 : 3).put("tokenId", "tk-" + id).put("tokenValue", UUID.randomUUID().toString().substring(0, 8))
                .put("phoneNumber", session.settings.path("phoneNumber").asText(c.account == null ? "" : c.account.path("phoneNumber").asText("")))
                .put("email", c.account == null ? null : c.account.get("emailAddress").asText());
        // The totals are fixed at submit; order details read this copy instead of working them out
        // again.
        order.set("totals", totals(session));
        ArrayNode lines = order.putArray("lines");
        // The cart's line nodes move into the order; clearing the cart list below leaves them in
        // the order.
        session.cart.forEach(lines::add);
        if (food) {
            order.set("venue", session.venue);
            // Counts the order against its window, which timeSlots() checks for fullness.
            slotOrders.merge(session.venue.get("selectedTimeSlotId").asText(), 1, Integer::sum);
        }
        orders.put(id, order);
        // Only signed-in orders get tickets and entitlement redemptions written to an account.
        if (c.account != null) issue(c.account, order);
        session.cart.clear();
        session.venue = null;
        session.lastOrder = id;
        // Two decimals in US form, such as Paid $100.98.
        return JSON.createObjectNode().put("paymentMessage", total > 0 ? "Paid " + String.format(Locale.US, "$%.2f", total) : "No payment due")
                .put("tokenId", order.get("tokenId").asText()).put("tokenValue", order.get("tokenValue").asText()).put("phoneNumber", order.get("phoneNumber").asText());
    }

    /** Puts the tickets of an order on the account and takes redeemed add-ons off it. */
    private void issue(ObjectNode account, ObjectNode order) {
        // withArray creates the tickets array when the account has none.
        ArrayNode tickets = account.withArray("tickets");
        for (JsonNode line : order.get("lines")) {
            if (line.has("entitlementId")) {
                for (JsonNode e : account.path("entitlements")) {
                    // Prefix match as in addToCart(); the line's quantity is taken from
                    // remainingQuantity.
                    if (line.get("entitlementId").asText().startsWith(e.get("productId").asText())) {
                        ((ObjectNode) e).put("remainingQuantity", e.get("remainingQuantity").asInt() - line.get("quantity").asInt());
                    }
                }
            }
            // Food lines issue no tickets.
            if (line.has("menuVariantId")) continue;
            // Tickets are valid on the performance's day, or today for undated products.
            LocalDate day = line.has("performanceId") ? performanceTime(line.get("performanceId").asText()).toLocalDate() : ParkServer.today();
            boolean pass = line.path("isPass").asBoolean();
            // One ticket per unit: a quantity of 3 makes three tickets. Each barcode is the
            // absolute hash of order id, unit index and line id, zero-padded to 12 digits, so
            // 12345 becomes 000000012345.
            for (int i = 0; i < line.get("quantity").asInt(); i++) {
                // Type 2 for passes, 3 for redeemed entitlements, 4 for other tickets; passes stay
                // valid a year, the others only for their day.
                ObjectNode t = tickets.addObject().put("id", nextId("t")).put("userAccountTicketTypeId", pass ? 2 : line.has("entitlementId") ? 3 : 4)
                        .put("productName", line.get("productName").asText()).put("productVariantName", line.get("productVariantName").asText())
                        .put("validityStartDate", US_DATE.format(day)).put("validityEndDate", US_DATE.format(pass ? day.plusYears(1) : day))
                        .put("extOrderId", order.get("id").asText()).put("orderDate", US_DATE.format(ParkServer.today()))
                        .put("barcode", String.format("%012d", Math.abs((order.get("id").asText() + i + line.get("id").asText()).hashCode())))
                        .put("isNonAdmission", line.path("isNonAdmission").asBoolean());
                if (pass) t.put("passLevelName", line.path("passLevel").asText());
                // Only timed lines carry a performance entry on the ticket.
                if (line.path("hasTime").asBoolean()) {
                    ZonedDateTime time = performanceTime(line.get("performanceId").asText());
                    t.putArray("performances").addObject().put("performanceId", line.get("performanceId").asText()).put("performanceDate", US_DATE.format(time))
                            .put("performanceTime", US_TIME.format(time)).put("displayPerformanceDate", true).put("displayPerformanceTime", true)
                            .put("showName", line.get("showName").asText()).put("displayShowName", true);
                }
            }
        }
    }

    ObjectNode order(String id) throws Refused {
        // A null id, as when the session has placed no order, gets the same refusal as an unknown
        // one.
        ObjectNode order = id == null ? null : orders.get(id);
        if (order == null) throw new Refused("We couldn't find this order.");
        return order;
    }

    private ObjectNode guestOrder(String tokenId, String tokenValue, String phone) throws Refused {
        for (ObjectNode order : orders.values()) {
            // Matches on tokenId and tokenValue together.
            if (order.get("tokenId").asText().equals(tokenId) && order.get("tokenValue").asText().equals(tokenValue)) return order;
        }
        throw new Refused("We couldn't find this order.");
    }

    private ObjectNode myOrder(Call c) throws Exception {
        ObjectNode order = order(c.request.params.get("orderId"));
        // An order of another account, or a guest order, gets the same message as an unknown id.
        if (!c.account().get("emailAddress").asText().equals(order.path("email").asText())) throw new Refused("We couldn't find this order.");
        return order;
    }

    /** The status an order has now: a committed food order is prepared five minutes after "on my way". */
    static int status(ObjectNode order) {
        int status = order.get("statusId").asInt();
        // Confirmed (6) reads as 16 (Being prepared) from five minutes after committedAt; this is
        // worked out on each read and never stored: committed at 12:00, it reads 16 from 12:05:01.
        if (status == 6 && now().isAfter(ZonedDateTime.parse(order.get("committedAt").asText()).plusMinutes(5))) return 16;
        return status;
    }

    private Object cancel(ObjectNode order) throws Refused {
        int status = status(order);
        // Only pending (5) orders can be canceled; an order already canceled (10) gets its own
        // message.
        if (status != 5) throw new Refused(status == 10 ? "This order is already canceled." : "This order can no longer be canceled.");
        order.put("statusId", 10);
        return null;
    }

    private Object commit(ObjectNode order) throws Refused {
        // Ticket orders (3) are refused here before their absent venue is read.
        if (status(order) != 5) throw new Refused("This order has already been sent to the kitchen.");
        JsonNode venue = order.get("venue");
        ZonedDateTime start = ZonedDateTime.parse(venue.get("timeSlotCommitStartDateTime").asText());
        ZonedDateTime end = ZonedDateTime.parse(venue.get("timeSlotCommitEndDateTime").asText());
        // For a 12:00 window the commit is accepted from 11:30 to 12:15.
        if (now().isBefore(start)) throw new Refused("Your pickup window hasn't started yet.");
        if (now().isAfter(end)) throw new Refused("Your pickup window has passed.");
        order.put("statusId", 6).put("committedAt", now().toString());
        return null;
    }

    private Object updateTimeSlot(Call c, ObjectNode order) throws Exception {
        // Only pending orders can move; the delivery location is kept and the venue part is
        // rebuilt for the new window.
        if (status(order) != 5) throw new Refused("The pickup window of this order can no longer change.");
        JsonNode venue = venue(required(c, "venueId"));
        String slotId = required(c, "timeSlotId");
        for (JsonNode slot : timeSlots(venue)) {
            if (slot.get("id").asText().equals(slotId) && !slot.get("isAvailable").asBoolean()) throw new Refused(slot.get("notAvailableReason").asText());
        }
        JsonNode old = order.get("venue");
        ObjectNode moved = venueOut(venue, slotId, old.path("deliveryLocationCode").asText(null), old.path("deliveryLocationName").asText(null));
        // Moves one count from the old window to the new one, so the old window frees a place.
        slotOrders.merge(old.get("selectedTimeSlotId").asText(), -1, Integer::sum);
        slotOrders.merge(slotId, 1, Integer::sum);
        order.set("venue", moved);
        return null;
    }

    /**
     * Seventeen slots so status ids 0 to 16, including 16 from status(), index it; 10 and 11 both
     * read Canceled.
     */
    static final String[] STATUS_NAMES = new String[17];

    static {
        String[] names = {"", "Initializing", "Processing", "Completed", "Error", "Pending", "Confirmed", "Finalizing", "Remediated", "Imported",
            "Canceled", "Canceled", "Canceling", "Pending", "", "", "Being prepared"};
        System.arraycopy(names, 0, STATUS_NAMES, 0, names.length);
    }

    ObjectNode orderDetails(ObjectNode order) {
        // Status is worked out again by status(); the totals come from the copy stored at submit.
        int status = status(order);
        ZonedDateTime date = ZonedDateTime.parse(order.get("date").asText());
        JsonNode totals = order.get("totals");
        // orderPickupId drops the leading o, so order o1005 is picked up as 1005; orderTypeId is 2
        // for food orders and 1 for tickets.
        ObjectNode out = JSON.createObjectNode().put("id", order.get("id").asText()).put("orderPickupId", order.get("id").asText().substring(1))
                .put("orderTypeId", order.has("venue") ? 2 : 1).put("orderTypeName", order.has("venue") ? "Food" : "Tickets")
                .put("orderDate", DATES.format(date)).put("orderStatusId", status).put("orderStatusName", STATUS_NAMES[status])
                .put("invoiceNumber", "INV-" + order.get("id").asText()).put("phoneDouble", order.get("phoneNumber").asText()).put("emailAddress", order.path("email").asText(null))
                .put("productTotal", totals.get("productTotal").asDouble()).put("orderTotalNetTaxesAndFees", totals.get("cartTotalNetTaxesAndFees").asDouble())
                .put("taxTotal", totals.get("taxTotal").asDouble()).put("feeTotal", totals.get("feeTotal").asDouble()).put("deliveryTotal", totals.get("deliveryTotal").asDouble())
                .put("tip", order.get("tip").asDouble()).put("orderTotal", order.get("total").asDouble()).put("hasTickets", !order.has("venue"))
                .put("hasSourceSystemTickets", false).put("allowConfirmationResend", false).put("suppressFinancialDetails", false);
        ArrayNode items = out.putArray("items");
        for (JsonNode line : order.get("lines")) {
            ObjectNode item = items.addObject().put("id", line.get("id").asText()).put("productId", line.get("productId").asText())
                    .put("productVariantId", line.get("productVariantId").asText()).put("productName", line.get("productName").asText())
                    .put("productDisplayName", line.get("productName").asText()).put("productVariantName", line.get("productVariantName").asText())
                    .put("productVariantDisplayName", line.get("productVariantName").asText()).put("quantity", line.get("quantity").asInt())
                    .put("unitPrice", line.get("unitPrice").asDouble()).put("itemTotal", lineTotal(line)).put("isPassRenewal", false).put("isPackage", false)
                    .put("displayPackageItemPricingDetails", false).put("orderVenueId", line.path("cartVenueId").asText(null));
            ArrayNode performances = item.putArray("performances");
            if (line.has("performanceId")) {
                ZonedDateTime time = performanceTime(line.get("performanceId").asText());
                // Dated lines still send a time, but displayPerformanceTime is false for them.
                performances.addObject().put("selectionIndex", 0).put("showName", line.get("showName").asText()).put("performanceDate", US_DATE.format(time))
                        .put("displayPerformanceDate", true).put("performanceTime", US_TIME.format(time)).put("displayPerformanceTime", line.path("hasTime").asBoolean())
                        .put("displayShowCategory", false).put("displaySeatDescription", false);
            }
            ArrayNode modifiers = item.putArray("modifiers");
            for (JsonNode m : line.path("modifiers")) {
                modifiers.addObject().put("menuVariantModifierId", m.get("modifierId").asText()).put("productName", m.get("modifierName").asText())
                        .put("unitPrice", m.get("price").asDouble()).put("quantity", m.get("quantity").asInt())
                        .put("itemTotal", cents(m.get("price").asDouble() * m.get("quantity").asInt()));
            }
        }
        ArrayNode venues = out.putArray("venues");
        if (order.has("venue")) venues.add(order.get("venue"));
        ArrayNode adjustments = out.putArray("adjustments");
        // Like the cart, a food order shows its delivery fee as an adjustment only when it is
        // positive.
        if (order.has("venue") && totals.get("deliveryTotal").asDouble() > 0) {
            adjustments.addObject().put("id", "adj-delivery").put("promotionDisplayName", "Delivery").put("quantity", 1)
                    .put("unitPriceAdjustment", totals.get("deliveryTotal").asDouble()).put("unitTaxAdjustment", 0.0);
        }
        return out;
    }

    private Object accountHistory(Call c) throws Exception {
        // Lists the signed-in account's orders oldest first, each with status and venues taken
        // from orderDetails().
        String email = c.account().get("emailAddress").asText();
        ArrayNode out = JSON.createArrayNode();
        for (ObjectNode order : orders.values()) {
            if (!email.equals(order.path("email").asText())) continue;
            ObjectNode details = orderDetails(order);
            ObjectNode summary = out.addObject().put("id", order.get("id").asText()).put("displayId", details.get("orderPickupId").asText())
                    .put("date", US_DATE.format(ZonedDateTime.parse(order.get("date").asText()))).put("dateTime", details.get("orderDate").asText())
                    .put("transactionTotal", order.get("total").asDouble()).put("statusId", details.get("orderStatusId").asInt())
                    .put("statusName", details.get("orderStatusName").asText());
            ArrayNode items = summary.putArray("items");
            for (JsonNode line : order.get("lines")) {
                boolean food = line.has("menuVariantId");
                // Lines with a menu item count as food, source system 2; the others as tickets, 1.
                items.addObject().put("id", line.get("id").asText()).put("sourceSystemId", food ? 2 : 1).put("sourceSystemName", food ? "Food" : "Tickets")
                        .put("sourceSystemTypeId", food ? 2 : 1).put("productId", line.get("productId").asText()).put("productName", line.get("productName").asText())
                        .put("productVariantId", line.get("productVariantId").asText()).put("variantName", line.get("productVariantName").asText())
                        .put("quantity", line.get("quantity").asInt()).put("unitPrice", line.get("unitPrice").asDouble()).put("itemTotal", lineTotal(line))
                        .put("orderVenueId", line.path("cartVenueId").asText(null));
            }
            summary.set("venues", details.get("venues"));
        }
        return out;
    }

    // ---- payment tokeniser and wallet passes -------------------------------------------------

    /** The tokeniser asks billing about the card; a declined card gets a JSON null, which the app reads as no card. */
    private Reply tokenizeCard(Request r) throws Exception {
        String auth = r.header("Authorization");
        // The bearer must be a payment session id from payment/payment-session, which starts with
        // ps-; the session itself is not looked up.
        if (auth == null || !auth.startsWith("Bearer ps-")) return Reply.text(401, "No payment session");
        JsonNode card = r.input();
        String number = card.path("cardNumber").asText("");
        ObjectNode ask = JSON.createObjectNode().put("action", "card");
        ask.set("card", card);
        JsonNode bill = server.bill(ask);
        // A decline or a card number shorter than 12 characters gives 402 with the body null.
        if (!bill.path("paid").asBoolean() || number.length() < 12) return new Reply(402, "application/json", "null".getBytes(StandardCharsets.UTF_8));
        // The mask keeps the last four digits behind twelve asterisks; the card type follows a
        // leading 4 or 5, else plain Card; nickname defaults to Card ending and the last four,
        // isPreferred to true.
        ObjectNode out = JSON.createObjectNode().put("token", "tok-" + UUID.randomUUID())
                .put("tokenExpirationDate", DATES.format(now().plusYears(1))).put("maskedCardNumber", "************" + number.substring(number.length() - 4))
                .put("cardType", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard" : "Card")
                .put("nickname", card.path("nickname").asText("Card ending " + number.substring(number.length() - 4))).put("isPreferred", card.path("isPreferred").asBoolean(true))
                .put("expiryYear", card.path("expiryYear").asInt()).put("expiryMonth", card.path("expiryMonth").asInt()).put("nameOnCard", card.path("nameOnCard").asText(null));
        // The billing address is passed back as sent.
        out.set("billingAddress", card.get("billingAddress"));
        return Reply.json(out);
    }

    /** A pass (an unsigned JWT, as the wallet's save link takes) built from the ticket in the request. */
    private Reply walletPass(Request r) throws Exception {
        return keyed(r, () -> {
            JsonNode ticket = r.input();
            // Needs a barcode; every other ticket field is optional and falls back to another
            // field or to empty text.
            if (ticket.path("barcode").asText("").isEmpty()) return Reply.text(400, "The ticket has no barcode");
            ObjectNode object = JSON.createObjectNode().put("id", "pass." + ticket.path("id").asText())
                    .put("cardTitle", ticket.path("productDisplayName").asText(ticket.path("productName").asText()))
                    .put("header", (ticket.path("firstName").asText("") + " " + ticket.path("lastName").asText("")).trim())
                    .put("subheader", ticket.path("productVariantDisplayName").asText(ticket.path("productVariantName").asText("")))
                    .put("validFrom", ticket.path("validityStartDate").asText(null)).put("validUntil", ticket.path("validityEndDate").asText(null))
                    .put("hasPhoto", ticket.hasNonNull("passPhoto"));
            // The ticket's barcode becomes the pass's QR code value.
            object.putObject("barcode").put("type", "QR_CODE").put("value", ticket.get("barcode").asText());
            ObjectNode claims = JSON.createObjectNode().put("iss", "park-server").put("aud", "wallet").put("typ", "savetowallet");
            // The pass object goes under payload.genericObjects of the save claims.
            claims.putObject("payload").putArray("genericObjects").add(object);
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            // Same unsigned form as jwt(): header, payload and an empty signature after the last
            // dot.
            String jwt = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
            return new Reply(200, "text/plain; charset=utf-8", jwt.getBytes(StandardCharsets.UTF_8));
        });
    }
}
