// Part of the stand-in for the Cynevex backend, which cannot be had here: its in-memory data (users,
// sessions, OTPs, travels, transactions, tickets and the seed data in seed.json), the fare rule, and the
// JSON views of the records in the shapes the passenger app reads.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /**
     * Fare rule: 20,000 Toman plus 8,000 Toman per km of the straight-line (haversine) distance chained
     * through the points in order, rounded up to 1,000 Toman; the duration assumes 30 km/h.
     */
    static final long BASE_FARE = 20_000, RATE_PER_KM = 8_000;
    static final double SPEED_KMH = 30;
    static final Duration OTP_TTL = Duration.ofMinutes(2), PENDING_TTL = Duration.ofMinutes(10),
            EXPIRY_NOTICE = Duration.ofMinutes(2);
    /** Statuses of a travel that has a driver and is not over yet. */
    static final Set<String> ACTIVE = Set.of("accepted", "waiting", "inway", "completed");
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static final class User {
        String id, mobile, status = "incomplete", firstName, lastName, birthDate, email, phone, rejectDescription;
        boolean showFullName = true, banned;
        Boolean notify;
        long wallet;
        Instant createdAt, updatedAt;
    }

    record Otp(String code, Instant expiresAt) {}

    static final class Travel {
        String id, status = "pending", description;
        User passenger;
        JsonObject origin, passengerSnapshot, driver, driverSnapshot, carSnapshot, driverLoc;
        JsonArray destinations;
        long price;
        double meters;
        int minutes;
        boolean paid, sos;
        Instant createdAt, updatedAt, expiresAt, sosTime;
        Code discount;
        Integer point;
        List<String> pointIds = List.of();
        final List<JsonObject> sosTrail = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        String id, text;
        boolean fromDriver, seen;
        Instant at;
    }

    static final class Tx {
        String id, type, status = "pending", description, authority;
        User user;
        Travel travel;
        long price;
        Instant createdAt, updatedAt;
    }

    static final class Ticket {
        String id, subject, status = "unread";
        User user;
        Instant createdAt, updatedAt;
        final List<TicketMessage> messages = new ArrayList<>();
    }

    record TicketMessage(String id, boolean fromSupport, String text, Instant at) {}

    static final class Code {
        String id, code, description;
        int percent, usageLimit;
        boolean active;
        Instant createdAt, expiresAt;
        final Map<User, Integer> used = new HashMap<>();

        boolean validFor(User u) {
            return active && Instant.now().isBefore(expiresAt) && used.getOrDefault(u, 0) < usageLimit;
        }
    }

    record Fare(double km, long price, int seconds, int minutes) {}

    final SecureRandom random = new SecureRandom();
    private final Instant started = Instant.now();
    private long ids, authorities;
    private int dispatched;
    final Map<String, User> users = new HashMap<>();          // by mobile
    final Map<String, User> sessions = new HashMap<>();       // by access token
    final Map<String, Otp> otps = new HashMap<>();            // by mobile
    final List<Travel> travels = new ArrayList<>();
    final List<Tx> txs = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<JsonObject> drivers = new ArrayList<>(), tags = new ArrayList<>(), samples = new ArrayList<>();
    final List<Code> codes = new ArrayList<>();
    String versionName = "1.0.0";
    boolean needUpdate, forceUpdate;

    Store() {
        JsonObject seed = JsonParser.parseReader(resource("seed.json")).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("_id", id());
            d.getAsJsonObject("image").addProperty("_id", id());
            drivers.add(d);
        }
        for (JsonElement e : seed.getAsJsonArray("ratingTags")) tags.add(stamp(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("sampleMessages")) samples.add(stamp(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("discountCodes")) {
            JsonObject o = e.getAsJsonObject();
            Code c = new Code();
            c.id = id();
            c.code = o.get("code").getAsString();
            c.description = o.get("description").getAsString();
            c.percent = o.get("discountPercent").getAsInt();
            c.usageLimit = o.get("usageLimit").getAsInt();
            c.active = o.get("isActive").getAsBoolean();
            c.createdAt = started.minus(Duration.ofDays(7));
            c.expiresAt = started.plus(Duration.ofDays(o.get("validDays").getAsLong()));
            codes.add(c);
        }
    }

    static Reader resource(String name) {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("resource stub/backend/" + name + " is not on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private JsonObject stamp(JsonObject o) {
        o.addProperty("_id", id());
        o.addProperty("isDeleted", false);
        o.addProperty("createdAt", iso(started));
        o.addProperty("updatedAt", iso(started));
        return o;
    }

    /** A Mongo-style 24-hex id: seconds since the epoch, then a counter. */
    String id() {
        // Unlike a MongoDB ObjectId, whose 12 bytes are a 4-byte timestamp, a 5-byte random value
        // and a 3-byte counter, this stub puts an 8-byte counter straight after the timestamp, so
        // the ids have no random part and count up from 1 for each new Store.
        return String.format("%08x%016x", Instant.now().getEpochSecond(), ++ids);
    }

    String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    String authority() {
        return "A" + String.format("%035d", ++authorities);
    }

    static String iso(Instant t) {
        return ISO.format(t);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    static Fare fare(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1), b = points.get(i);
            km += km(a[0], a[1], b[0], b[1]);
        }
        km = Math.round(km * 100) / 100.0;
        long price = (long) Math.ceil((BASE_FARE + RATE_PER_KM * km) / 1000.0) * 1000;
        int seconds = (int) Math.round(km / SPEED_KMH * 3600);
        return new Fare(km, price, seconds, Math.max(1, (int) Math.ceil(seconds / 60.0)));
    }

    User user(String mobile) {
        User u = users.get(mobile);
        if (u == null) throw new StubServer.ApiError(404, "کاربر یافت نشد", "no user with mobile " + mobile);
        return u;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = id();
        u.mobile = mobile;
        u.createdAt = u.updatedAt = Instant.now();
        return u;
    }

    /** The passenger's most recent travel, with a lapsed search turned into "expired"; null if none. */
    Travel latest(User u) {
        Travel last = null;
        for (Travel t : travels) if (t.passenger == u) last = t;
        if (last != null) expire(last);
        return last;
    }

    /** The passenger's travels, newest first. */
    List<Travel> travelsOf(User u) {
        List<Travel> list = new ArrayList<>();
        for (Travel t : travels) if (t.passenger == u) list.add(0, expire(t));
        return list;
    }

    Travel expire(Travel t) {
        if (t.status.equals("pending") && !Instant.now().isBefore(t.expiresAt)) {
            t.status = "expired";
            t.updatedAt = t.expiresAt;
        }
        return t;
    }

    Travel newTravel(User u, JsonObject origin, JsonArray destinations, long price, double meters, int minutes) {
        Travel t = new Travel();
        t.id = id();
        t.passenger = u;
        t.origin = origin;
        t.destinations = destinations;
        t.price = price;
        t.meters = meters;
        t.minutes = minutes;
        t.passengerSnapshot = obj("firstName", u.firstName, "lastName", u.lastName, "mobile", u.mobile);
        t.createdAt = t.updatedAt = Instant.now();
        t.expiresAt = t.createdAt.plus(PENDING_TTL);
        travels.add(t);
        return t;
    }

    /** Drivers take travels in turn. */
    JsonObject nextDriver() {
        return drivers.get(dispatched++ % drivers.size());
    }

    static long discountAmount(Travel t) {
        return t.discount == null ? 0 : Math.round(t.price * t.discount.percent / 100.0);
    }

    static long payable(Travel t) {
        return t.price - discountAmount(t);
    }

    void releaseDiscount(Travel t) {
        if (t.discount != null) t.discount.used.merge(t.passenger, -1, Integer::sum);
        t.discount = null;
    }

    Tx newTx(User u, String type, long price, String description, Travel travel, String authority) {
        Tx tx = new Tx();
        tx.id = id();
        tx.user = u;
        tx.type = type;
        tx.price = price;
        tx.description = description;
        tx.travel = travel;
        tx.authority = authority;
        tx.createdAt = tx.updatedAt = Instant.now();
        txs.add(tx);
        return tx;
    }

    Tx txByAuthority(String authority) {
        for (Tx tx : txs) if (authority != null && authority.equals(tx.authority)) return tx;
        throw new StubServer.ApiError(404, "تراکنش پیدا نشد", "transaction not found");
    }

    /** Closes a pending gateway transaction: a wallet charge credits the wallet, a travel payment marks it paid. */
    void settle(Tx tx, boolean paid) {
        if (!tx.status.equals("pending")) return;
        tx.status = paid ? "accepted" : "rejected";
        tx.updatedAt = Instant.now();
        if (paid && tx.type.equals("wallet")) tx.user.wallet += tx.price;
        if (paid && tx.type.equals("pay")) tx.travel.paid = true;
    }

    // ---- JSON views -------------------------------------------------------------------------------

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Instant t) return new JsonPrimitive(iso(t));
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException("no JSON form for " + v.getClass());
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
        return o;
    }

    /** One page in mongoose-paginate form; page and limit are 1-based and positive. */
    static JsonObject page(List<? extends JsonElement> all, int page, int limit) {
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        List<? extends JsonElement> docs = all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit));
        return obj("docs", docs, "totalDocs", all.size(), "limit", limit, "totalPages", pages, "page", page,
                "pagingCounter", (page - 1) * limit + 1, "hasPrevPage", page > 1, "hasNextPage", page < pages,
                "prevPage", page > 1 ? page - 1 : null, "nextPage", page < pages ? page + 1 : null);
    }

    static JsonObject profile(User u) {
        return obj("_id", u.id, "mobile", u.mobile, "status", u.status, "Type", "passenger",
                "is_rejected", u.status.equals("rejected"), "is_ban", u.banned, "wallet", (int) u.wallet,
                "isDeleted", false, "createdAt", u.createdAt, "updatedAt", u.updatedAt, "birth_date", u.birthDate,
                "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "phone", u.phone, "notify", u.notify,
                "bank_status", null, "reject_description", u.rejectDescription, "national_code", null,
                "showfullName", u.showFullName);
    }

    /** The travel document; "passenger" is the passenger's id, as most routes send it. */
    static JsonObject doc(Travel t) {
        JsonObject d = t.driver;
        Code c = t.discount;
        return obj("_id", t.id, "origin", t.origin, "destination", t.destinations, "car_snapshot", t.carSnapshot,
                "driver_loc", t.driverLoc, "passenger_snapshot", t.passengerSnapshot, "driver_snapshot", t.driverSnapshot,
                "credit_pay", false, "price", t.price, "time", t.minutes, "distance", t.meters, "paid", t.paid,
                "expiresAt", t.expiresAt, "passenger", t.passenger.id,
                "driver", d == null ? null : obj("_id", d.get("_id"), "image", d.get("image"), "showfullName", d.get("showfullName")),
                "discount", c == null ? null : obj("_id", c.id, "code", c.code, "discountPercent", c.percent),
                "point", t.point, "points", t.pointIds, "description", t.description, "SOSflag", t.sos, "SOStime", t.sosTime,
                "status", t.status, "isDeleted", false, "createdAt", t.createdAt, "updatedAt", t.updatedAt);
    }

    static JsonObject txJson(Tx tx) {
        return obj("_id", tx.id, "price", tx.price, "description", tx.description, "authority", tx.authority,
                "type", tx.type, "status", tx.status, "travel", tx.travel == null ? null : tx.travel.id,
                "isDeleted", false, "createdAt", tx.createdAt, "updatedAt", tx.updatedAt);
    }

    static JsonObject codeJson(Code c, User u) {
        return obj("_id", c.id, "code", c.code, "description", c.description, "valid", c.validFor(u),
                "discountPercent", c.percent, "expiresAt", c.expiresAt, "usageLimit", c.usageLimit,
                "usedCount", c.used.getOrDefault(u, 0), "isActive", c.active, "users", List.of(u.id),
                "isDeleted", false, "createdAt", c.createdAt, "updatedAt", c.createdAt, "__v", 0);
    }

    /** A chat message with its sender as the full user object the chat list reads. */
    static JsonObject chatJson(Travel t, Message m) {
        JsonObject sender;
        if (m.fromDriver) {
            JsonObject d = t.driver, car = t.carSnapshot;
            sender = sender(d.get("_id").getAsString(), d.get("mobile").getAsString(), "driver", 0, d.get("firstName").getAsString(),
                    d.get("lastName").getAsString(), d.getAsJsonObject("rate"), d.get("createdAt").getAsString());
            for (String k : List.of("car_model", "car_code", "car_code_1", "car_code_2", "car_code_3", "car_image", "car_year"))
                sender.add(k, car.get(k));
            sender.add("car_coler", car.get("car_color"));
            sender.add("image", d.getAsJsonObject("image").get("path"));
        } else {
            User u = t.passenger;
            sender = sender(u.id, u.mobile, "passenger", (int) u.wallet, u.firstName, u.lastName, obj("value", 0, "count", 0), iso(u.createdAt));
        }
        return obj("_id", m.id, "travel", t.id, "sender", sender, "sender_role", m.fromDriver ? "driver" : "passenger",
                "message", m.text, "seen", m.seen, "isDeleted", false, "createdAt", m.at, "updatedAt", m.at);
    }

    private static JsonObject sender(String id, String mobile, String type, int wallet, String first, String last,
                                     JsonObject rate, String since) {
        return obj("_id", id, "mobile", mobile, "status", "accepted", "bank_status", "", "Type", type,
                "is_rejected", false, "is_ban", false, "driver_travel_ban", false, "cancels", List.of(), "wallet", wallet,
                "isDeleted", false, "push_tokens", List.of(), "selected_locations", List.of(), "points", List.of(),
                "createdAt", since, "updatedAt", since, "__v", 0, "firstName", first, "lastName", last, "rate", rate);
    }

    static JsonObject ticketJson(Ticket t) {
        return obj("_id", t.id, "id", t.id, "subject", t.subject, "status", t.status,
                "createdAt", t.createdAt, "updatedAt", t.updatedAt);
    }

    /** A ticket message; the text goes in both "message" and "description", and adminInfo marks support's replies. */
    static JsonObject ticketMessageJson(Ticket t, TicketMessage m) {
        User u = t.user;
        JsonObject sender = m.fromSupport()
                ? obj("userInfo", null, "adminInfo", obj("_id", "support", "firstName", "پشتیبانی", "lastName", ""))
                : obj("userInfo", obj("_id", u.id, "firstName", u.firstName, "lastName", u.lastName, "mobile", u.mobile), "adminInfo", null);
        return obj("_id", m.id(), "id", m.id(), "message", m.text(), "description", m.text(), "status", "sent",
                "createdAt", m.at(), "updatedAt", m.at(), "sender", sender);
    }
}
