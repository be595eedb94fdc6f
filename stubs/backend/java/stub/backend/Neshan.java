// Part of the stand-in for the Neshan web API, which cannot be had here: reverse geocoding (nearest place)
// and text search (matching on name and address, nearest first) over the small made-up list of places in
// Tehran in places.json. Served by the same server; an "Api-Key" header must be present.
package stub.backend;

import static stub.backend.Store.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import stub.backend.StubServer.Access;
import stub.backend.StubServer.ApiError;
import stub.backend.StubServer.Reply;
import stub.backend.StubServer.Req;

final class Neshan {
    /** Reverse geocoding answers NO_RESULT farther than this from every known place. */
    static final double REVERSE_RADIUS_KM = 20;

    record Place(String name, String address, String city, String neighbourhood, String region, String type,
                 String category, double lat, double lng) {}

    private final List<Place> places;

    private Neshan() {
        places = JsonParser.parseReader(Store.resource("places.json")).getAsJsonObject().getAsJsonArray("places").asList().stream()
                .map(e -> StubServer.GSON.fromJson(e, Place.class)).toList();
    }

    static void register(StubServer s) {
        Neshan n = new Neshan();
        s.route("GET /v4/reverse", Access.API_KEY, n::reverse);
        s.route("GET /v1/search", Access.API_KEY, n::search);
    }

    private static Comparator<Place> byDistanceFrom(double lat, double lng) {
        return Comparator.comparingDouble(p -> Store.km(lat, lng, p.lat(), p.lng()));
    }

    private Reply reverse(Req r) {
        double lat = r.paramNum("lat"), lng = r.paramNum("lng");
        Place p = places.stream().min(byDistanceFrom(lat, lng)).orElseThrow();
        if (Store.km(lat, lng, p.lat(), p.lng()) > REVERSE_RADIUS_KM) return StubServer.json(200, obj("status", "NO_RESULT"));
        return StubServer.json(200, obj("status", "OK", "formatted_address", p.address(), "formattedAddress", p.address(),
                "place", p.name(), "neighbourhood", p.neighbourhood(), "city", p.city(), "municipality_zone", p.region()));
    }

    private Reply search(Req r) {
        String[] words = normal(r.param("term")).split(" ");
        if (words[0].isEmpty()) throw new ApiError(400, "عبارت جستجو خالی است", "empty search term");
        double lat = r.paramNum("lat"), lng = r.paramNum("lng");
        List<JsonElement> items = places.stream()
                .filter(p -> Arrays.stream(words).allMatch(normal(p.name() + " " + p.address())::contains))
                .sorted(byDistanceFrom(lat, lng))
                .map(p -> (JsonElement) obj("title", p.name(), "address", p.address(), "neighbourhood", p.neighbourhood(),
                        "region", p.region(), "type", p.type(), "category", p.category(), "location", obj("x", p.lng(), "y", p.lat())))
                .toList();
        return StubServer.json(200, obj("count", items.size(), "items", items));
    }

    /** Lower case, Arabic yeh/kaf as Persian, Persian and Arabic digits as ASCII, ZWNJ and runs of spaces as one space. */
    static String normal(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c >= '۰' && c <= '۹') c = (char) ('0' + c - '۰');
            else if (c >= '٠' && c <= '٩') c = (char) ('0' + c - '٠');
            else if (c == 'ي') c = 'ی';
            else if (c == 'ك') c = 'ک';
            else if (c == '\u200c') c = ' ';
            b.append(c);
        }
        return b.toString().trim().replaceAll("\\s+", " ");
    }
}
