// Part of the stand-in for the Cynevex backend, which cannot be had here: the routes of the app's
// ApiService (E1-E35 in shared/api-contract.md), served from the host root with the backend's envelope
// {status, success, message (fa), en_message, data} and non-2xx error replies.
package stub.backend;

import static stub.backend.StubServer.ok;
import static stub.backend.Store.ACTIVE;
import static stub.backend.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import stub.backend.StubServer.Access;
import stub.backend.StubServer.ApiError;
import stub.backend.StubServer.Reply;
import stub.backend.StubServer.Req;

final class Api {
    private final StubServer server;
    private final Store db;

    private Api(StubServer server) {
        this.server = server;
        this.db = server.store;
    }

    static void register(StubServer s) {
        Api a = new Api(s);
        Access open = Access.PUBLIC, user = Access.USER, tickets = Access.USER_EVEN_BANNED;
        s.route("POST /api/user/v1/send-otp", open, a::sendOtp);
        s.route("POST /api/user/v1/submit-otp", open, a::submitOtp);
        s.route("PATCH /api/user/v1/edit-my-profile", user, a::editProfile);
        s.route("POST /api/user/v1/log-out", user, a::logout);
        s.route("GET /api/user/v1/get-my-profile", user, r -> ok(200, "اطلاعات کاربر دریافت شد", "profile found", Store.profile(r.user)));
        s.route("GET /api/version/v1/get-new-version/passenger/*", open, a::version);
        s.route("POST /api/travel/v1/calculate-chained-price", user, a::calculatePrice);
        s.route("POST /api/travel/v1/insert-travel-by-passenger", user, a::insertTravel);
        s.route("GET /api/travel/v1/find-pending-travel-user", user, a::findPending);
        s.route("GET /api/travel/v1/find-active-travel-user", user, a::findActive);
        s.route("PATCH /api/travel/v1/cancel-travel-by-user", user, a::cancelTravel);
        s.route("POST /api/travel/v1/arrived-passenger", user, a::arrived);
        s.route("POST /api/travel/v1/active-sos", user, a::sos);
        s.route("GET /api/travel/v1/find-all-by-Passenger", user, a::findAll);
        s.route("GET /api/travel/v1/dashboard_passenger", user, a::dashboard);
        s.route("GET /api/travel/v1/find-by-id/*", user, a::findById);
        s.route("POST /api/travel/v1/rate-travel", user, a::rate);
        s.route("POST /api/travel/v1/apply-code", user, a::applyCode);
        s.route("POST /api/travel/v1/cancel-code", user, a::cancelCode);
        s.route("GET /api/discount/v1/getMyDiscountCodes", user, a::discountCodes);
        s.route("GET /api/transaction/v1/getall-Passenger", user, a::transactions);
        s.route("POST /api/transaction/v1/request-transactions-user-wallet", user, a::walletCharge);
        s.route("POST /api/transaction/v1/request-transactions-user-pay", user, a::onlinePay);
        s.route("POST /api/transaction/v1/verify-session", user, a::verifyOnline);
        s.route("POST /api/transaction/v1/request-transactions-user-pay-wallet", user, a::walletPay);
        s.route("POST /api/transaction/v1/verify-session-buy-user-by-wallet", user, a::verifyWallet);
        s.route("GET /api/points/v1/get-by-id/*", user, a::pointById);
        s.route("GET /api/points/v1/user-get-all", user, a::points);
        s.route("GET /api/message/v1/get-message-passenger", user, a::chat);
        s.route("POST /api/message/v1/send-message-passenger", user, a::sendChat);
        s.route("GET /api/sampleMessage/v1/get-messages", user, a::sampleMessages);
        s.route("GET /api/ticket/v1/get-my-ticket-list-user-admin", tickets, a::tickets);
        s.route("POST /api/ticket/v1/add-ticket-user-admin", tickets, a::addTicket);
        s.route("GET /api/ticket/v1/get-ticket-messages-user-admin/*", tickets, a::ticketMessages);
        s.route("PUT /api/ticket/v1/user-answer-ticket", tickets, a::answerTicket);
    }

    // ---- User --------------------------------------------------------------------------------------

    private static String mobile(String m) {
        if (m == null || !m.matches("09\\d{9}")) throw new ApiError(400, "شماره موبایل معتبر نیست", "invalid mobile number");
        return m;
    }

    private Reply sendOtp(Req r) {
        String mobile = mobile(r.str("mobile"));
        String code = String.format("%04d", db.random.nextInt(10_000));
        db.otps.put(mobile, new Store.Otp(code, Instant.now().plus(Store.OTP_TTL)));
        System.out.println("[stub] OTP for " + mobile + ": " + code);
        return ok(200, "کد تایید ارسال شد", "otp sent", code.length());
    }

    private Reply submitOtp(Req r) {
        String mobile = mobile(r.str("mobile"));
        Store.Otp otp = db.otps.get(mobile);
        if (otp == null || Instant.now().isAfter(otp.expiresAt()))
            throw new ApiError(400, "کد تایید منقضی شده است؛ دوباره درخواست کنید", "otp expired, request a new one");
        if (!otp.code().equals(r.str("sentCode"))) throw new ApiError(400, "کد تایید نادرست است", "wrong otp");
        db.otps.remove(mobile);
        Store.User u = db.users.computeIfAbsent(mobile, db::newUser);
        String access = db.token();
        db.sessions.put(access, u);
        // The app keeps the refresh token but has no route to spend it on, so none accepts it here either.
        return ok(200, "ورود با موفقیت انجام شد", "login successful",
                obj("tokens", obj("accessToken", access, "refreshToken", db.token()), "role", "passenger", "status", u.status));
    }

    /** Registration and profile edits; a complete incomplete or rejected profile goes to the operator as "pending". */
    private Reply editProfile(Req r) {
        Store.User u = r.user;
        String first = r.str("firstName"), last = r.str("lastName"), birth = r.str("birth_date", "birthDate");
        String email = r.str("email"), phone = r.str("phone");
        Boolean showFullName = r.bool("showfullName", "showFullName"), notify = r.bool("notify");
        if (first != null && (first.isBlank() || first.length() > 50) || last != null && (last.isBlank() || last.length() > 50))
            throw new ApiError(400, "نام و نام خانوادگی معتبر نیست", "invalid first or last name");
        if (birth != null && !birth.matches("\\d{4}[/-]\\d{2}[/-]\\d{2}.*"))
            throw new ApiError(400, "تاریخ تولد معتبر نیست", "birth date must be yyyy/MM/dd");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "ایمیل معتبر نیست", "invalid email");
        if (phone != null) mobile(phone);
        if (first != null) u.firstName = first.trim();
        if (last != null) u.lastName = last.trim();
        if (birth != null) u.birthDate = birth.substring(0, 10).replace('-', '/');
        if (email != null) u.email = email;
        if (phone != null) u.phone = phone;
        if (showFullName != null) u.showFullName = showFullName;
        if (notify != null) u.notify = notify;
        if (u.status.equals("incomplete") || u.status.equals("rejected")) {
            if (u.firstName == null || u.lastName == null)
                throw new ApiError(400, "نام و نام خانوادگی الزامی است", "first and last name are required");
            u.status = "pending";
            u.rejectDescription = null;
        }
        u.updatedAt = Instant.now();
        return ok(200, "پروفایل با موفقیت ویرایش شد", "profile updated", Store.profile(u));
    }

    private Reply logout(Req r) {
        db.sessions.remove(r.token);
        return ok(200, "خروج با موفقیت انجام شد", "logged out", null);
    }

    private Reply version(Req r) {
        if (!r.tail.matches("\\d+")) throw new ApiError(400, "نسخه نامعتبر است", "version code must be a number");
        int mode = !db.needUpdate ? 1 : db.forceUpdate ? 3 : 2;
        return ok(200, "اطلاعات نسخه دریافت شد", "version info",
                obj("need_update", db.needUpdate, "version_name", db.versionName, "mode", mode));
    }

    // ---- Travel ------------------------------------------------------------------------------------

    /** The fare of a chain of {lat, long} points: the origin, then one to seven destinations. */
    private static Store.Fare fare(JsonArray points) {
        if (points.size() < 2 || points.size() > 8)
            throw new ApiError(400, "مبدا و یک تا هفت مقصد لازم است", "an origin and one to seven destinations are required");
        List<double[]> list = new ArrayList<>();
        for (JsonElement e : points) {
            if (!e.isJsonObject()) throw Req.invalid("points");
            list.add(latLong(e.getAsJsonObject(), "lat", "long"));
        }
        Store.Fare f = Store.fare(list);
        if (f.km() < 0.05) throw new ApiError(400, "مبدا و مقصد نمی‌توانند یکسان باشند", "origin and destination are the same place");
        return f;
    }

    private static double[] latLong(JsonObject o, String latKey, String longKey) {
        JsonElement lat = o.get(latKey), lng = o.get(longKey);
        if (lat == null || lng == null || !lat.isJsonPrimitive() || !lng.isJsonPrimitive()
                || !lat.getAsJsonPrimitive().isNumber() || !lng.getAsJsonPrimitive().isNumber()
                || Math.abs(lat.getAsDouble()) > 90 || Math.abs(lng.getAsDouble()) > 180)
            throw new ApiError(400, "مختصات نامعتبر است", "invalid coordinates");
        return new double[] {lat.getAsDouble(), lng.getAsDouble()};
    }

    private Reply calculatePrice(Req r) {
        Store.Fare f = fare(r.arr("points"));
        return ok(200, "قیمت سفر محاسبه شد", "price calculated", obj("price", f.price(),
                "distance", obj("km", f.km(), "meter", Math.round(f.km() * 1000)),
                "duration", obj("seconds", f.seconds(), "minutes", f.minutes())));
    }

    private static String address(String given, double[] p) {
        return given == null || given.isBlank() ? String.format("%.5f, %.5f", p[0], p[1]) : given.trim();
    }

    private Reply insertTravel(Req r) {
        Store.User u = r.user;
        if (!u.status.equals("accepted"))
            throw new ApiError(403, "پروفایل شما هنوز تایید نشده است", "your profile is not approved yet");
        Store.Travel current = db.latest(u);
        if (current != null && (current.status.equals("pending") || ACTIVE.contains(current.status)))
            throw new ApiError(409, "شما یک سفر در جریان دارید", "you already have a travel in progress");
        double[] start = {r.num("lat1"), r.num("long1")};
        JsonArray points = new JsonArray(), destinations = new JsonArray();
        points.add(obj("lat", start[0], "long", start[1]));
        for (JsonElement e : r.arr("destinations")) {
            if (!e.isJsonObject()) throw Req.invalid("destinations");
            double[] p = latLong(e.getAsJsonObject(), "lat", "long");
            JsonElement given = e.getAsJsonObject().get("address");
            points.add(obj("lat", p[0], "long", p[1]));
            destinations.add(obj("_id", db.id(), "lat", p[0], "long", p[1],
                    "address", address(given == null || given.isJsonNull() ? null : given.getAsString(), p), "order", destinations.size() + 1));
        }
        Store.Fare f = fare(points);
        Double price = r.optNum("price");
        if (price == null || price != f.price())
            throw new ApiError(400, "قیمت سفر تغییر کرده است؛ دوباره محاسبه کنید", "price does not match the route, calculate it again");
        JsonObject origin = obj("lat", start[0], "long", start[1], "address", address(r.str("address1"), start));
        Store.Travel t = db.newTravel(u, origin, destinations, f.price(), f.km() * 1000, f.minutes());
        return ok(201, "سفر با موفقیت ثبت شد", "travel created", Store.doc(t));
    }

    /** The app's status oracle: its words ("پیدا شد", "پذیرفته", "منقضی", "سفر پیدا نشد") decide the phase. */
    private Reply findPending(Req r) {
        Store.Travel t = db.latest(r.user);
        if (t != null && t.status.equals("pending"))
            return ok(200, "سفر در انتظار با موفقیت پیدا شد", "pending travel found successfully", Store.doc(t));
        if (t != null && ACTIVE.contains(t.status))
            return ok(200, "سفر شما پذیرفته شد", "travel accepted", Store.doc(t));
        if (t != null && t.status.equals("expired") && Instant.now().isBefore(t.expiresAt.plus(Store.EXPIRY_NOTICE)))
            return ok(200, "درخواست سفر منقضی شد", "travel expired", Store.doc(t));
        throw new ApiError(404, "سفر پیدا نشد", "travel not found");
    }

    /** The travel with a driver; 404 otherwise, which the travel screen reads as "cancelled by the driver". */
    private Store.Travel active(Store.User u) {
        Store.Travel t = db.latest(u);
        if (t == null || !ACTIVE.contains(t.status)) throw new ApiError(404, "سفر فعالی وجود ندارد", "no active travel");
        return t;
    }

    private Reply findActive(Req r) {
        Store.Travel t = active(r.user);
        if (r.query.containsKey("lat") || r.query.containsKey("long"))
            t.sosTrail.add(obj("lat", r.paramNum("lat"), "long", r.paramNum("long"), "at", Instant.now()));
        return ok(200, "سفر فعال دریافت شد", "active travel found",
                obj("travel", Store.doc(t), "price_with_discount", t.discount == null ? null : Store.payable(t)));
    }

    private Reply cancelTravel(Req r) {
        Store.Travel t = db.latest(r.user);
        if (t == null || !(t.status.equals("pending") || ACTIVE.contains(t.status)))
            throw new ApiError(404, "سفری برای لغو وجود ندارد", "no travel to cancel");
        if (t.status.equals("inway") || t.status.equals("completed"))
            throw new ApiError(400, "سفر در این مرحله قابل لغو نیست", "the travel can no longer be canceled");
        db.releaseDiscount(t);
        t.status = "canceled-by-user";
        t.updatedAt = Instant.now();
        return ok(200, "سفر لغو شد", "travel canceled", Store.doc(t));
    }

    private Reply arrived(Req r) {
        Store.Travel t = db.latest(r.user);
        if (t == null || !t.status.equals("completed") || !t.paid)
            throw new ApiError(400, "سفر هنوز به پایان نرسیده است", "the travel is not completed and paid");
        t.status = "arrived";
        t.updatedAt = Instant.now();
        return ok(200, "پایان سفر ثبت شد", "arrival confirmed", null);
    }

    private Reply sos(Req r) {
        Store.Travel t = active(r.user);
        if (!t.sos) t.sosTime = Instant.now();
        t.sos = true;
        System.out.println("[stub] SOS from " + r.user.mobile + " on travel " + t.id);
        return ok(200, "درخواست کمک ثبت شد", "sos activated", null);
    }

    private Reply findAll(Req r) {
        List<JsonObject> docs = new ArrayList<>();
        for (Store.Travel t : db.travelsOf(r.user)) {
            JsonObject d = Store.doc(t);
            d.addProperty("finalPrice", Store.payable(t));
            docs.add(d);
        }
        return ok(200, "سفرها دریافت شد", "travels found",
                Store.page(docs, r.paramInt("page", 1, 1, Integer.MAX_VALUE), r.paramInt("limit", 10, 1, 100)));
    }

    private Reply dashboard(Req r) {
        int trips = 0, minutes = 0, canceled = 0;
        double meters = 0;
        long paid = 0;
        for (Store.Travel t : db.travelsOf(r.user)) {
            if (t.status.startsWith("canceled")) canceled++;
            if (!t.status.equals("arrived") && !t.status.equals("completed")) continue;
            trips++;
            minutes += t.minutes;
            meters += t.meters;
            paid += Store.payable(t);
        }
        return ok(200, "آمار سفرها دریافت شد", "dashboard", obj("stats", obj("_id", r.user.id, "totalTrips", trips,
                "totalTime", minutes, "totalDistance", Math.round(meters / 10) / 100.0, "totalPrice", paid, "rejectTrips", canceled)));
    }

    private Store.Travel own(Store.User u, String travelId) {
        for (Store.Travel t : db.travels) if (t.id.equals(travelId) && t.passenger == u) return db.expire(t);
        throw new ApiError(404, "سفر پیدا نشد", "travel not found");
    }

    /** The one route whose document carries the passenger as an object. */
    private Reply findById(Req r) {
        Store.Travel t = own(r.user, r.tail);
        JsonObject d = Store.doc(t);
        d.add("passenger", obj("_id", r.user.id, "image", null));
        d.addProperty("price_with_discount", Store.payable(t));
        d.addProperty("discountAmount", Store.discountAmount(t));
        return ok(200, "سفر دریافت شد", "travel found", d);
    }

    private Reply rate(Req r) {
        Store.Travel t = own(r.user, r.text("travelId"));
        double rate = r.num("rate");
        if (rate != Math.rint(rate) || rate < 1 || rate > 5) throw new ApiError(400, "امتیاز باید بین ۱ تا ۵ باشد", "rate must be 1 to 5");
        if (!t.status.equals("arrived")) throw new ApiError(400, "فقط سفر پایان‌یافته امتیاز می‌گیرد", "only a finished travel can be rated");
        if (t.point != null) throw new ApiError(409, "به این سفر قبلا امتیاز داده‌اید", "this travel is already rated");
        List<String> ids = new ArrayList<>();
        if (r.body.has("pointId")) for (JsonElement e : r.arr("pointId")) {
            String id = e.isJsonPrimitive() ? e.getAsString() : "";
            if (db.tags.stream().noneMatch(tag -> tag.get("_id").getAsString().equals(id)))
                throw new ApiError(400, "ویژگی انتخاب‌شده معتبر نیست", "unknown point id " + id);
            ids.add(id);
        }
        t.point = (int) rate;
        t.pointIds = ids;
        t.description = r.str("description");
        JsonObject driverRate = t.driver.getAsJsonObject("rate");
        int count = driverRate.get("count").getAsInt();
        driverRate.addProperty("value", Math.round((driverRate.get("value").getAsDouble() * count + rate) / (count + 1) * 100) / 100.0);
        driverRate.addProperty("count", count + 1);
        return ok(200, "امتیاز شما ثبت شد", "rating saved", null);
    }

    // ---- Discount codes ----------------------------------------------------------------------------

    /** The passenger's travel that has a driver and is not paid yet. */
    private Store.Travel unpaid(Store.User u) {
        Store.Travel t = db.latest(u);
        if (t == null || !ACTIVE.contains(t.status) || t.paid)
            throw new ApiError(400, "سفر پرداخت‌نشده‌ای وجود ندارد", "no unpaid travel in progress");
        return t;
    }

    private Reply applyCode(Req r) {
        Store.Travel t = unpaid(r.user);
        String code = r.text("code");
        if (t.discount != null) throw new ApiError(409, "روی این سفر کد تخفیف اعمال شده است", "a discount code is already applied");
        Store.Code c = db.codes.stream().filter(x -> x.code.equalsIgnoreCase(code) && x.validFor(r.user)).findFirst()
                .orElseThrow(() -> new ApiError(400, "کد تخفیف معتبر نیست", "invalid discount code"));
        c.used.merge(r.user, 1, Integer::sum);
        t.discount = c;
        t.updatedAt = Instant.now();
        return ok(200, "کد تخفیف اعمال شد", "discount applied", Store.payable(t));
    }

    private Reply cancelCode(Req r) {
        Store.Travel t = unpaid(r.user);
        if (t.discount == null) throw new ApiError(400, "کد تخفیفی روی این سفر نیست", "no discount code applied");
        db.releaseDiscount(t);
        t.updatedAt = Instant.now();
        return ok(200, "کد تخفیف لغو شد", "discount removed", String.valueOf(t.price));
    }

    private Reply discountCodes(Req r) {
        boolean onlyValid = "true".equals(r.query.get("valid"));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Code c : db.codes) if (!onlyValid || c.validFor(r.user)) list.add(Store.codeJson(c, r.user));
        return ok(200, "کدهای تخفیف دریافت شد", "discount codes", list);
    }

    // ---- Wallet and payments -----------------------------------------------------------------------

    private Reply transactions(Req r) {
        String type = r.query.get("type");
        if (type != null && !List.of("wallet", "pay", "pay_by_wallet", "request").contains(type))
            throw new ApiError(400, "نوع تراکنش نامعتبر است", "unknown transaction type");
        List<JsonObject> docs = new ArrayList<>();
        for (Store.Tx tx : db.txs) if (tx.user == r.user && (type == null || tx.type.equals(type))) docs.add(0, Store.txJson(tx));
        return ok(200, "تراکنش‌ها دریافت شد", "transactions", Store.page(docs, 1, Math.max(1, docs.size())));
    }

    /** A gateway payment: the reply's "message" is the object {authority, payment_url}. */
    private Reply gatewayReply(Store.Tx tx, String enMessage, JsonObject data) {
        JsonObject message = obj("authority", tx.authority, "payment_url", server.baseUrl() + "stub/gateway/pay?authority=" + tx.authority);
        return StubServer.json(200, obj("status", 200, "success", true, "message", message, "en_message", enMessage, "data", data));
    }

    private Reply walletCharge(Req r) {
        double amount = r.num("amount");
        if (amount != Math.rint(amount) || amount < 1000 || r.user.wallet + amount > Integer.MAX_VALUE)
            throw new ApiError(400, "مبلغ شارژ معتبر نیست", "invalid amount");
        Store.Tx tx = db.newTx(r.user, "wallet", (long) amount, "شارژ کیف پول", null, db.authority());
        return gatewayReply(tx, "payment created", Store.txJson(tx));
    }

    private Store.Travel payableTravel(Req r) {
        Store.Travel t = own(r.user, r.text("travel_id"));
        if (!ACTIVE.contains(t.status) || t.paid) throw new ApiError(400, "این سفر قابل پرداخت نیست", "the travel cannot be paid");
        return t;
    }

    private Reply onlinePay(Req r) {
        Store.Travel t = payableTravel(r);
        Store.Tx tx = db.newTx(r.user, "pay", Store.payable(t), "پرداخت آنلاین سفر", t, db.authority());
        return gatewayReply(tx, "payment created", Store.txJson(tx));
    }

    private Store.Tx ownTx(Req r, String type) {
        String id = r.text("transactionId");
        for (Store.Tx tx : db.txs) if (tx.id.equals(id) && tx.user == r.user && tx.type.equals(type)) return tx;
        throw new ApiError(404, "تراکنش پیدا نشد", "transaction not found");
    }

    /** Verifies an online travel payment with the gateway; "en_message" is the object the payment screen reads. */
    private Reply verifyOnline(Req r) {
        Store.Tx tx = ownTx(r, "pay");
        if (!tx.authority.equals(r.text("authority"))) throw new ApiError(400, "کد پیگیری با تراکنش نمی‌خواند", "authority does not match");
        db.settle(tx, server.paymentGateway.isPaid(tx.authority));
        if (!tx.status.equals("accepted")) throw new ApiError(400, "پرداخت شما تایید نشد", "payment not verified");
        JsonObject en = obj("status", tx.status, "travelPaid", tx.travel.paid, "travel_paid", tx.travel.paid);
        return StubServer.json(200, obj("status", 200, "success", true, "message", "پرداخت آنلاین با موفقیت انجام شد",
                "en_message", en, "data", Store.txJson(tx)));
    }

    private Reply walletPay(Req r) {
        Store.Travel t = payableTravel(r);
        long amount = Store.payable(t);
        if (r.user.wallet < amount) throw new ApiError(400, "موجودی کیف پول کافی نیست", "insufficient wallet balance");
        Store.Tx tx = db.newTx(r.user, "pay_by_wallet", amount, "پرداخت سفر از کیف پول", t, null);
        return ok(200, "تراکنش پرداخت از کیف پول ایجاد شد", "wallet payment created",
                obj("transaction", Store.txJson(tx), "final_total", amount));
    }

    private Reply verifyWallet(Req r) {
        Store.Tx tx = ownTx(r, "pay_by_wallet");
        if (!tx.status.equals("pending")) throw new ApiError(409, "این تراکنش قبلا بررسی شده است", "transaction already settled");
        if (tx.travel.paid || r.user.wallet < tx.price) {
            tx.status = "rejected";
            tx.updatedAt = Instant.now();
            throw tx.travel.paid ? new ApiError(409, "این سفر قبلا پرداخت شده است", "the travel is already paid")
                    : new ApiError(400, "موجودی کیف پول کافی نیست", "insufficient wallet balance");
        }
        r.user.wallet -= tx.price;
        tx.status = "accepted";
        tx.updatedAt = Instant.now();
        tx.travel.paid = true;
        return ok(200, "پرداخت از کیف پول انجام شد", "paid from wallet", Store.txJson(tx));
    }

    // ---- Rating tags -------------------------------------------------------------------------------

    private Reply pointById(Req r) {
        JsonObject tag = db.tags.stream().filter(t -> t.get("_id").getAsString().equals(r.tail)).findFirst()
                .orElseThrow(() -> new ApiError(404, "ویژگی امتیاز پیدا نشد", "point not found"));
        return ok(200, "ویژگی امتیاز دریافت شد", "point found", tag);
    }

    private Reply points(Req r) {
        return ok(200, "ویژگی‌های امتیاز دریافت شد", "points",
                Store.page(db.tags, r.paramInt("page", 1, 1, Integer.MAX_VALUE), r.paramInt("limit", 10, 1, 100)));
    }

    // ---- Chat --------------------------------------------------------------------------------------

    private Reply chat(Req r) {
        Store.Travel t = active(r.user);
        List<JsonObject> list = new ArrayList<>();
        for (Store.Message m : t.messages) list.add(Store.chatJson(t, m));
        for (Store.Message m : t.messages) if (m.fromDriver) m.seen = true;
        return ok(200, "پیام‌ها دریافت شد", "messages", list);
    }

    private Reply sendChat(Req r) {
        Store.Travel t = active(r.user);
        Store.Message m = new Store.Message();
        m.id = db.id();
        m.text = r.text("message");
        m.at = Instant.now();
        t.messages.add(m);
        return ok(201, "پیام ارسال شد", "message sent", obj("_id", m.id, "travel", t.id, "sender", r.user.id,
                "sender_role", "passenger", "message", m.text, "seen", false, "isDeleted", false, "createdAt", m.at, "updatedAt", m.at));
    }

    private Reply sampleMessages(Req r) {
        List<JsonObject> mine = db.samples.stream().filter(s -> s.get("type").getAsString().equals("passenger")).toList();
        return ok(200, "پیام‌های آماده دریافت شد", "sample messages", Store.page(mine, 1, Math.max(1, mine.size())));
    }

    // ---- Support tickets (open to banned users too) --------------------------------------------------

    private Store.Ticket ownTicket(Store.User u, String id) {
        for (Store.Ticket t : db.tickets) if (t.id.equals(id) && t.user == u) return t;
        throw new ApiError(404, "تیکت پیدا نشد", "ticket not found");
    }

    private Reply tickets(Req r) {
        List<JsonObject> docs = new ArrayList<>();
        for (Store.Ticket t : db.tickets) if (t.user == r.user) docs.add(0, Store.ticketJson(t));
        return ok(200, "تیکت‌ها دریافت شد", "tickets", Store.page(docs, 1, Math.max(1, docs.size())));
    }

    private Reply addTicket(Req r) {
        String subject = r.text("subject"), text = r.text("message");
        if (subject.length() > 100) throw new ApiError(400, "موضوع تیکت طولانی است", "subject is longer than 100 characters");
        Store.Ticket t = new Store.Ticket();
        t.id = db.id();
        t.user = r.user;
        t.subject = subject;
        t.createdAt = t.updatedAt = Instant.now();
        t.messages.add(new Store.TicketMessage(db.id(), false, text, t.createdAt));
        db.tickets.add(t);
        return ok(201, "تیکت ثبت شد", "ticket created", Store.ticketJson(t));
    }

    private Reply ticketMessages(Req r) {
        Store.Ticket t = ownTicket(r.user, r.tail);
        List<JsonObject> list = new ArrayList<>();
        for (Store.TicketMessage m : t.messages) list.add(Store.ticketMessageJson(t, m));
        return ok(200, "پیام‌های تیکت دریافت شد", "ticket messages", list);
    }

    private Reply answerTicket(Req r) {
        String id = r.str("ticketId", "ticket_id", "Ticket_id", "id"), text = r.str("answer", "message");
        if (id == null || text == null || text.isBlank()) throw new ApiError(400, "شناسه تیکت و متن پاسخ الزامی است", "ticketId and answer are required");
        Store.Ticket t = ownTicket(r.user, id);
        Store.TicketMessage m = new Store.TicketMessage(db.id(), false, text.trim(), Instant.now());
        t.messages.add(m);
        t.status = "unread";
        t.updatedAt = m.at();
        return ok(201, "پاسخ ارسال شد", "answer sent", Store.ticketMessageJson(t, m));
    }
}
