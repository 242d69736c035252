/*
 * Stand-in for the older app's commerce API under /older/commerce/: POST calls with PascalCase JSON
 * answered in the {success, data, errors, ...} envelope, x-api-key and Bearer tokens. Sign-in keeps
 * the accounts made through it (plus those of the data file); carts, orders, tickets, itineraries
 * and linked passes live in memory; payment goes to the billing stand-in (ParkServer's /billing),
 * which declines. Data: stubs/server/data/older/commerce.json, dates relative to today.
 */
package com.zalderex.stub;

import static com.zalderex.stub.ParkServer.JSON;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalderex.stub.CurrentCommerce.Refused;
import com.zalderex.stub.CurrentCommerce.Unauthorized;
import com.zalderex.stub.ParkServer.Reply;
import com.zalderex.stub.ParkServer.Request;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class OlderCommerce {
    /** The commerce API's dates: seven fraction digits and an offset. */
    static final DateTimeFormatter DATES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX", Locale.US);
    static final DateTimeFormatter US_DB_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final double TAX = 0.06;

    interface Api {
        Object call(Request request, JsonNode in, ObjectNode account) throws Exception;
    }

    private final ParkServer server;
    private final JsonNode data;
    private final Map<String, ObjectNode> accounts = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, ZonedDateTime> accessExpiry = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private int counter = 8000;

    OlderCommerce(ParkServer server) {
        this.server = server;
        try {
            data = ParkServer.load("older/commerce.json", DATES);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonNode account : data.get("accounts")) {
            ObjectNode copy = account.deepCopy();
            copy.putArray("cart");
            copy.putArray("removedCartLines");
            accounts.put(account.get("email").asText(), copy);
        }
        api("account/UserLogin", false, (r, in, a) -> login(in));
        api("account/RefreshToken", false, (r, in, a) -> refresh(in));
        api("account/GetAccountDetail", true, (r, in, a) -> accountOut(a));
        api("account/AccountTickets", true, (r, in, a) -> JSON.createObjectNode().set("orders", a.get("orders")));
        api("account/PasswordReset", false, (r, in, a) -> accounts.containsKey(email(in, "EmailAddress")) ? null
                : JSON.createObjectNode().put("isValidEmail", false));
        api("account/CreateUserAccount", false, (r, in, a) -> create(in));
        api("account/VerifyAccount", false, (r, in, a) -> accounts.containsKey(email(in, "EmailAddress")));
        api("account/LinkSeasonPass", true, this::linkPass);
        api("account/UpdateAccount", true, this::update);
        api("itinerary/GetWebsiteItineraries", true, (r, in, a) -> a.get("itineraries"));
        api("catalog/GetProductList", false, (r, in, a) -> products());
        api("products/ShowPerformances", false, (r, in, a) -> performance(in));
        api("cart/GetCart", true, (r, in, a) -> cart(a));
        api("cart/AddToCart", true, this::addToCart);
        api("cart/RemoveCartLine", true, this::removeLine);
        api("cart/ResetRevisedCart", true, (r, in, a) -> {
            a.putArray("removedCartLines");
            return null;
        });
        api("cart/GetDeliveryData", false, (r, in, a) -> data.get("deliveryData"));
        api("cart/SubmitOrder", true, this::submit);
    }

    private void api(String path, boolean authenticated, Api api) {
        server.handle("*", "/older/commerce/" + path, r -> CurrentCommerce.keyed(r, () -> {
            ObjectNode envelope = JSON.createObjectNode();
            synchronized (this) {
                ObjectNode account = null;
                String auth = r.header("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    String token = auth.substring(7);
                    ZonedDateTime expiry = accessExpiry.get(token);
                    if (expiry != null && expiry.isAfter(CurrentCommerce.now())) account = accounts.get(accessTokens.get(token));
                }
                if (authenticated && account == null) return Reply.text(401, "Unauthorized");
                try {
                    envelope.set("data", JSON.valueToTree(api.call(r, r.input(), account)));
                    envelope.put("success", true).put("hasErrors", false);
                    envelope.putArray("errors");
                } catch (Refused e) {
                    envelope.putNull("data");
                    envelope.put("success", false).put("hasErrors", true);
                    envelope.putArray("errors").add(e.getMessage());
                } catch (Unauthorized e) {
                    return Reply.text(401, "Unauthorized");
                }
            }
            envelope.putArray("warnings");
            envelope.putArray("info");
            envelope.put("hasWarnings", false).put("hasInfo", false);
            return Reply.json(envelope);
        }));
    }

    static String email(JsonNode in, String field) {
        return in.path(field).asText("").trim().toLowerCase(Locale.ROOT);
    }

    private ObjectNode auth(String email) {
        String access = "oat-" + UUID.randomUUID(), refresh = "ort-" + UUID.randomUUID();
        ZonedDateTime expiry = CurrentCommerce.now().plusHours(1);
        accessTokens.put(access, email);
        accessExpiry.put(access, expiry);
        refreshTokens.put(refresh, email);
        return JSON.createObjectNode().put("accessToken", access).put("refreshToken", refresh).put("accessTokenExpiredOn", DATES.format(expiry));
    }

    private Object login(JsonNode in) throws Refused {
        ObjectNode account = accounts.get(email(in, "UserName"));
        if (account == null || !account.get("password").asText().equals(in.path("Password").asText())) {
            throw new Refused("The email address or password you entered is incorrect.");
        }
        return auth(account.get("email").asText());
    }

    private Object refresh(JsonNode in) throws Refused {
        String email = refreshTokens.remove(in.path("RefreshToken").asText());
        if (email == null || !accounts.containsKey(email)) throw new Refused("Please log in again.");
        return auth(email);
    }

    ObjectNode accountOut(ObjectNode account) {
        ObjectNode out = JSON.createObjectNode().put("accountNumber", "A" + Math.abs(account.get("email").asText().hashCode() % 1000000))
                .put("firstName", account.get("firstName").asText()).put("lastName", account.get("lastName").asText())
                .put("userName", account.get("email").asText()).put("email", account.get("email").asText()).put("accountStatus", "Active")
                .put("phone", account.path("phone").asText("")).put("accountLevel", account.path("accountLevel").asText(""));
        out.set("addresses", account.get("addresses"));
        ArrayNode passes = out.putArray("passholderDetails");
        for (JsonNode order : account.get("orders")) {
            for (JsonNode ticket : order.get("associatedProducts")) {
                if (ticket.hasNonNull("passId") && !ticket.get("passId").asText().isEmpty()) {
                    ObjectNode pass = passes.addObject().put("passholderId", ticket.get("passId").asText())
                            .put("passholderStatus", ticket.path("passStatus").asText("active")).put("passholderPhone", account.path("phone").asText(""));
                    pass.set("digitalTicket", ticket);
                }
            }
        }
        return out;
    }

    private Object create(JsonNode in) throws Refused {
        String email = email(in, "EmailAddress");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused("Please enter a valid email address.");
        if (accounts.containsKey(email)) throw new Refused("An account already exists for this email address.");
        if (in.path("FirstName").asText("").isBlank() || in.path("LastName").asText("").isBlank()) throw new Refused("Please enter your first and last name.");
        CurrentCommerce.checkPassword(in.path("Password").asText(null));
        if (!in.path("TermsAndConditions").asBoolean()) throw new Refused("Please accept the terms and conditions.");
        ObjectNode account = JSON.createObjectNode().put("email", email).put("password", in.get("Password").asText())
                .put("firstName", in.get("FirstName").asText()).put("lastName", in.get("LastName").asText())
                .put("phone", in.path("Phone").asText("")).put("emailOptIn", in.path("EmailOptIn").asBoolean()).put("accountLevel", "");
        for (String list : new String[] {"addresses", "itineraries", "orders", "cart", "removedCartLines"}) account.putArray(list);
        accounts.put(email, account);
        return accountOut(account).set("token", auth(email));
    }

    private Object update(Request r, JsonNode in, ObjectNode account) throws Refused {
        if (in.has("Phone")) {
            String phone = in.get("Phone").asText().replaceAll("\\D", "");
            if (!phone.isEmpty() && phone.length() < 10) throw new Refused("Please enter a valid phone number.");
            account.put("phone", phone);
        }
        if (in.hasNonNull("Password") && !in.get("Password").asText().isEmpty()) {
            CurrentCommerce.checkPassword(in.get("Password").asText());
            account.put("password", in.get("Password").asText());
        }
        return true;
    }

    private Object linkPass(Request r, JsonNode in, ObjectNode account) throws Refused {
        String passId = in.path("PassId").asText("").trim();
        String phone = in.path("PhoneNumber").asText("").replaceAll("\\D", "");
        JsonNode pass = ParkServer.find(data.get("passes"), "passId", passId);
        if (pass == null || !pass.get("phone").asText().equals(phone)) throw new Refused("We couldn't find a season pass with that number and phone number.");
        for (JsonNode order : account.get("orders")) {
            for (JsonNode t : order.get("associatedProducts")) {
                if (passId.equals(t.path("passId").asText())) throw new Refused("This pass is already linked to your account.");
            }
        }
        LocalDate today = ParkServer.today();
        ObjectNode ticket = JSON.createObjectNode().put("transactionId", ++counter).put("ticketId", "P-" + passId).put("productName", "Season Pass")
                .put("variantName", "Season Pass").put("barcode", "9" + passId + "0001").put("basePrice", "")
                .put("validatyStartDate", DATES.format(ParkServer.at(today, java.time.LocalTime.MIDNIGHT)))
                .put("validatyEndDate", DATES.format(ParkServer.at(today.plusMonths(10), java.time.LocalTime.MIDNIGHT)))
                .put("passId", passId).put("passholderFirstName", pass.get("firstName").asText()).put("passholderLastName", pass.get("lastName").asText())
                .put("passStatus", "active").put("orderDate", DATES.format(CurrentCommerce.now())).put("redeemTicketInstruction", "Show this pass at the gate.");
        ObjectNode order = ((ArrayNode) account.get("orders")).addObject().put("orderId", "L" + counter).put("orderDate", ticket.get("orderDate").asText()).put("orderTotal", 0.0);
        order.putArray("associatedProducts").add(ticket);
        return ticket;
    }

    private ArrayNode products() {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode p : data.get("products")) out.add(((ObjectNode) p.deepCopy()).without("capacity"));
        return out;
    }

    ObjectNode product(String id) throws Refused {
        ObjectNode product = ParkServer.find(data.get("products"), "productId", id);
        if (product == null) throw new Refused("This product is not available.");
        return product;
    }

    /** Tickets sold and in carts for a product on a day. */
    int taken(String productId, String date) {
        int taken = 0;
        for (ObjectNode account : accounts.values()) {
            for (JsonNode line : account.get("cart")) {
                if (productId.equals(line.get("productId").asText()) && date.equals(line.path("date").asText())) taken += line.get("quantity").asInt();
            }
            for (JsonNode order : account.get("orders")) {
                for (JsonNode t : order.get("associatedProducts")) {
                    if (productId.equals(t.path("productId").asText()) && date.equals(t.path("showDateApi").asText().replaceAll("T.*", ""))) taken++;
                }
            }
        }
        return taken;
    }

    /** The inventory of a capacity product on a date (MM/dd/yyyy): seats left and the day's performance id. */
    private Object performance(JsonNode in) throws Refused {
        ObjectNode product = product(in.path("ProductId").asText());
        if (ParkServer.find(product.get("variantResultList"), "variantId", in.path("VariantId").asText()) == null) throw new Refused("This ticket type is not available.");
        LocalDate day;
        try {
            day = LocalDate.parse(in.path("Date").asText(), US_DB_DATE);
        } catch (java.time.DateTimeException e) {
            throw new Refused("Please choose a date.");
        }
        if (day.isBefore(ParkServer.today().plusDays(Math.max(0, product.path("leadDays").asInt())))) throw new Refused("This date is no longer on sale.");
        int left = Math.max(0, product.path("capacity").asInt(0) - taken(product.get("productId").asText(), day.toString()));
        return JSON.createObjectNode().put("available", left).put("performanceId", Integer.parseInt(product.get("productId").asText()) * 100000 + day.getDayOfYear());
    }

    private Object addToCart(Request r, JsonNode in, ObjectNode account) throws Refused {
        ObjectNode product = product(in.path("ProductId").asText());
        JsonNode variant = ParkServer.find(product.get("variantResultList"), "variantId", in.path("VariantId").asText());
        if (variant == null) throw new Refused("This ticket type is not available.");
        if (variant.path("IsOnlyForGoldPassHolders").asBoolean() && !"gold".equals(account.path("accountLevel").asText())) {
            throw new Refused("This ticket is only for Gold passholders.");
        }
        int quantity = in.path("Quantity").asInt();
        if (quantity < product.path("minimumQuantity").asInt(1) || quantity > product.path("maximumQuantity").asInt(99)) {
            throw new Refused("Please choose between " + product.path("minimumQuantity").asInt(1) + " and " + product.path("maximumQuantity").asInt(99) + " tickets.");
        }
        ObjectNode line = JSON.createObjectNode().put("id", String.valueOf(++counter)).put("productId", product.get("productId").asText())
                .put("variantId", variant.get("variantId").asText()).put("name", product.get("displayName").asText() + " - " + variant.get("displayName").asText())
                .put("friendlyName", product.path("friendlyName").asText(product.get("displayName").asText())).put("image", product.path("imageUrl").asText(""))
                .put("quantity", quantity).put("price", variant.get("listPrice").get("amount").asDouble());
        if (product.path("IsCapacityItem").asBoolean()) {
            if (!in.hasNonNull("PerformanceDateTime")) throw new Refused("Please choose a date.");
            ObjectNode ask = JSON.createObjectNode().put("ProductId", in.get("ProductId").asText()).put("VariantId", in.get("VariantId").asText())
                    .put("Date", in.get("PerformanceDateTime").asText());
            JsonNode inventory = (JsonNode) performance(ask);
            if (inventory.get("available").asInt() < quantity) throw new Refused("Only " + inventory.get("available").asInt() + " tickets are left for this date.");
            line.put("date", LocalDate.parse(in.get("PerformanceDateTime").asText(), US_DB_DATE).toString())
                    .put("performanceId", in.path("PerformanceId").asText(inventory.get("performanceId").asText()));
        }
        ((ArrayNode) account.get("cart")).add(line);
        return null;
    }

    private Object removeLine(Request r, JsonNode in, ObjectNode account) throws Refused {
        ArrayNode cart = (ArrayNode) account.get("cart");
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).get("id").asText().equals(in.path("LineNumber").asText())) {
                cart.remove(i);
                return null;
            }
        }
        throw new Refused("This item is no longer in your cart.");
    }

    static String money(double amount) {
        return String.format(Locale.US, "$%.2f", amount);
    }

    /** The cart: lines whose date has passed move to the removed lines when the cart is revised. */
    private Object cart(ObjectNode account) {
        ArrayNode cart = (ArrayNode) account.get("cart");
        ArrayNode removed = (ArrayNode) account.get("removedCartLines");
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (cart.get(i).has("date") && LocalDate.parse(cart.get(i).get("date").asText()).isBefore(ParkServer.today())) {
                removed.add(cart.remove(i));
            }
        }
        double subtotal = 0;
        ObjectNode out = JSON.createObjectNode().put("email", account.get("email").asText()).put("success", true).put("hasErrors", false)
                .put("hasInfo", false).put("hasWarnings", false);
        ArrayNode lines = out.putArray("lines");
        for (JsonNode line : cart) {
            double total = CurrentCommerce.cents(line.get("price").asDouble() * line.get("quantity").asInt());
            subtotal += total;
            lines.add(lineOut(line, total));
        }
        ArrayNode removedOut = out.putArray("removedCartLines");
        for (JsonNode line : removed) removedOut.add(lineOut(line, 0).put("isRevised", true));
        double tax = CurrentCommerce.cents(subtotal * TAX), fee = cart.isEmpty() ? 0 : 2.5;
        out.putArray("feeTaxBreakdownList").addObject().put("name", "Service fee").put("type", "fee").put("cost", fee).put("displayCost", money(fee))
                .put("isRemoved", false).put("isRevisedFees", false);
        out.put("subtotal", money(subtotal)).put("taxTotal", money(tax)).put("feeTotal", money(fee))
                .put("total", money(subtotal + tax + fee)).put("totalAmount", CurrentCommerce.cents(subtotal + tax + fee));
        out.putArray("errors");
        out.putArray("info");
        out.putArray("warnings");
        return out;
    }

    static ObjectNode lineOut(JsonNode line, double total) {
        ObjectNode out = JSON.createObjectNode().put("externalCartLineId", line.get("id").asText()).put("displayName", line.get("name").asText())
                .put("productFriendlyName", line.get("friendlyName").asText()).put("productId", line.get("productId").asText())
                .put("quantity", line.get("quantity").asText()).put("linePrice", money(total)).put("image", line.get("image").asText())
                .put("isRevised", false).put("success", true).put("hasErrors", false).put("hasInfo", false).put("hasWarnings", false);
        if (line.has("date")) {
            LocalDate day = LocalDate.parse(line.get("date").asText());
            out.putObject("performanceJsonResult").put("performanceId", line.get("performanceId").asText())
                    .put("performanceDate", US_DB_DATE.format(day)).put("performanceAKDate", day.toString());
        }
        return out;
    }

    private Object submit(Request r, JsonNode in, ObjectNode account) throws Exception {
        ArrayNode cart = (ArrayNode) account.get("cart");
        if (cart.isEmpty()) throw new Refused("Your cart is empty.");
        JsonNode shipping = in.path("setShippingMethodsInputModel").path("shippingMethods").path(0);
        if (ParkServer.find(data.get("deliveryData"), "externalId", shipping.path("shippingMethodID").asText()) == null) {
            throw new Refused("Please choose a delivery method.");
        }
        JsonNode card = in.path("paymentInputModel").path("creditCardPayment");
        if (card.path("creditCardNumber").asText("").replaceAll("\\D", "").length() < 12) throw new Refused("Please enter a valid card number.");
        double total = ((JsonNode) cart(account)).get("totalAmount").asDouble();
        ObjectNode charge = JSON.createObjectNode().put("action", "charge").put("amount", total);
        charge.set("card", card);
        JsonNode bill = server.bill(charge);
        if (!bill.path("paid").asBoolean()) throw new Refused(bill.path("message").asText("Payment declined."));
        int transaction = ++counter;
        ZonedDateTime now = CurrentCommerce.now();
        ObjectNode order = ((ArrayNode) account.get("orders")).addObject().put("orderId", String.valueOf(transaction))
                .put("orderDate", DATES.format(now)).put("orderTotal", total);
        ArrayNode tickets = order.putArray("associatedProducts");
        for (JsonNode line : cart) {
            for (int i = 0; i < line.get("quantity").asInt(); i++) {
                LocalDate day = line.has("date") ? LocalDate.parse(line.get("date").asText()) : ParkServer.today();
                boolean pass = line.get("productId").asText().equals("1002");
                ObjectNode t = tickets.addObject().put("transactionId", transaction).put("ticketId", "T-" + transaction + "-" + (tickets.size()))
                        .put("productId", line.get("productId").asText()).put("productName", line.get("name").asText().replaceAll(" - .*", ""))
                        .put("variantId", line.get("variantId").asText()).put("variantName", line.get("name").asText().replaceAll(".* - ", ""))
                        .put("barcode", String.format("%013d", (long) transaction * 1000 + tickets.size())).put("basePrice", String.format(Locale.US, "%.2f", line.get("price").asDouble()))
                        .put("orderDate", DATES.format(now)).put("orderTrackingNumber", "ORD" + transaction).put("reservationCode", "R" + transaction)
                        .put("site", "Main gate").put("station", "App")
                        .put("validatyStartDate", DATES.format(ParkServer.at(day, java.time.LocalTime.MIDNIGHT)))
                        .put("validatyEndDate", DATES.format(ParkServer.at(pass ? day.plusMonths(10) : day, java.time.LocalTime.of(23, 59))))
                        .put("redeemTicketInstruction", "Scan at the gate.");
                if (line.has("date")) t.put("showDateApi", DATES.format(ParkServer.at(day, java.time.LocalTime.of(10, 0)))).put("showDate", US_DB_DATE.format(day));
                if (pass) {
                    t.put("passId", String.valueOf(700000 + transaction % 100000)).put("passStatus", "active")
                            .put("passholderFirstName", account.get("firstName").asText()).put("passholderLastName", account.get("lastName").asText());
                }
            }
        }
        cart.removeAll();
        ObjectNode confirmation = JSON.createObjectNode().put("orderID", String.valueOf(transaction)).put("orderDate", DATES.format(now))
                .put("email", in.path("paymentInputModel").path("userEmail").asText(account.get("email").asText()))
                .put("firstName", account.get("firstName").asText()).put("lastName", account.get("lastName").asText())
                .put("phoneNumber", account.path("phone").asText("")).put("username", account.get("email").asText())
                .put("hasTicketsToPrint", true).put("isInstallmentPayment", false).put("isRevisedSeasonPassInfo", false).put("mailSent", true)
                .put("shippingMethod", shipping.path("shippingMethodName").asText(""));
        confirmation.set("ticketsToPrint", tickets);
        confirmation.putObject("additionalDetail").put("date", US_DB_DATE.format(now)).put("reservationCode", "R" + transaction)
                .put("site", "Main gate").put("station", "App").put("transactionId", transaction);
        return confirmation;
    }
}
