// Stand-in backend: the HTTP server behind every endpoint of com.torvelor.network.requests, on 127.0.0.1.
package com.torvelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.torvelor.stubserver.StubStore.Line;
import com.torvelor.stubserver.StubStore.Order;
import com.torvelor.stubserver.StubStore.Payment;
import com.torvelor.stubserver.StubStore.Seat;
import com.torvelor.stubserver.StubStore.Show;
import com.torvelor.stubserver.StubStore.Ticket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the app's API from a {@link StubStore}: the relative api/... paths and the gateway's
 * /gtw, /vms-movil and /notification paths. Encrypted bodies ({"encInfo": hex}) and answers
 * ({"encResponse": hex}) use AES/CBC/PKCS5 with client_key and client_secret of server.properties.
 * Payments are billing: declined until a test calls {@link #setPaymentsApproved(boolean)}.
 * Start: {@code java -cp <classes + gson> com.torvelor.stubserver.StubServer [server.properties]}.
 */
public class StubServer {
    public static final Path SETTINGS = Paths.get("src/main/assets/server.properties");
    public static final Path DATA = Paths.get("stubs/com/torvelor/stubserver/backend-data.json");
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Properties settings = new Properties();
    private final StubStore store;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean paymentsApproved;
    private HttpServer http;

    public StubServer() throws IOException {
        this(SETTINGS, DATA);
    }

    public StubServer(Path settingsFile, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        store = new StubStore(dataFile);
        catalogueRoutes();
        orderRoutes();
        memberRoutes();
        paymentRoutes();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Paths.get(args[0]) : SETTINGS,
                args.length > 1 ? Paths.get(args[1]) : DATA);
        int port = server.start(Math.max(URI.create(server.settings.getProperty("base_url")).getPort(), 80));
        System.out.println("Stand-in backend on http://127.0.0.1:" + port + "/");
    }

    /** Binds 127.0.0.1 on the port (0 for a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The test's own switch: card, booking, Transbank and MercadoPago payments are approved while true. */
    public void setPaymentsApproved(boolean approved) {
        paymentsApproved = approved;
    }

    public StubStore getStore() {
        return store;
    }

    // region plumbing

    private interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** An error answer: the HTTP status with {"codeError", "descriptionError"}. */
    static class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }

    private static class Call {
        final HttpExchange exchange;
        final Matcher path;
        private String body;

        Call(HttpExchange exchange, Matcher path) {
            this.exchange = exchange;
            this.path = path;
        }

        String arg(int group) {
            return path.group(group);
        }

        String body() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return body;
        }

        JsonObject json() throws IOException {
            String text = body().trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiError(400, "400", "Cuerpo JSON inválido");
            }
        }

        /** Query and url-encoded form parameters. */
        Map<String, String> params() throws IOException {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String part : ((query == null ? "" : query) + "&" + body()).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return params;
        }

        String base() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object answer;
        try {
            Route found = null;
            Matcher matcher = null;
            for (Route route : routes) {
                matcher = route.path.matcher(path);
                if (matcher.matches() && (route.method == null || route.method.equals(exchange.getRequestMethod()))) {
                    found = route;
                    break;
                }
            }
            if (found == null) throw new ApiError(404, "404", "Recurso no encontrado: " + path);
            synchronized (store) {
                answer = found.handler.handle(new Call(exchange, matcher));
            }
        } catch (ApiError e) {
            status = e.status;
            answer = obj("codeError", e.code, "descriptionError", e.getMessage());
        } catch (IllegalArgumentException e) {
            status = 400;
            answer = obj("codeError", "400", "descriptionError", e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = obj("codeError", "500", "descriptionError", String.valueOf(e));
        }
        boolean html = answer instanceof String;
        byte[] bytes = (html ? (String) answer : gson.toJson((JsonElement) answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(settings.getProperty("client_key").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(settings.getProperty("client_secret").getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** The request's arguments: the decrypted encInfo where the app sends one, else the plain body. */
    private JsonObject open(Call call) throws IOException {
        JsonObject body = call.json();
        String hex = s(body, "encInfo");
        if (hex == null || hex.isEmpty()) return body;
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            String text = new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new ApiError(400, "400", "No se pudo descifrar la solicitud");
        }
    }

    private String encrypt(JsonElement answer) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : data) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    private JsonObject seal(JsonElement answer) throws GeneralSecurityException {
        return obj("encResponse", encrypt(answer));
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    static int i(JsonObject o, String key, int otherwise) {
        try {
            String v = s(o, key);
            return v == null ? otherwise : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean b(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key));
    }

    /** The first string value, at any depth, under one of the keys (case ignored). */
    static String find(JsonElement e, String... keys) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                String v = find(item, keys);
                if (v != null) return v;
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                for (String key : keys) {
                    if (entry.getKey().equalsIgnoreCase(key) && entry.getValue().isJsonPrimitive()
                            && !entry.getValue().getAsString().isEmpty()) return entry.getValue().getAsString();
                }
            }
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String v = find(entry.getValue(), keys);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void strings(JsonElement e, List<String> out) {
        if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) strings(item, out);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> item : e.getAsJsonObject().entrySet()) strings(item.getValue(), out);
    }

    // endregion

    // region catalogue

    private void catalogueRoutes() {
        route("POST", "/gtw/api/authenticate", this::authenticate);
        route("POST", "/api/configs", c -> obj("encResponse", encrypt(obj("data", store.config.get("parameters"))),
                "codeError", "0", "descriptionError", ""));
        route("POST", "/api/mobileversion", this::version);
        route("GET", "/api/bootstrapdata", c -> store.seed.get("bootstrap"));
        route("GET", "/(?:vms-movil/)?api/advertisements", c -> store.seed.get("advertisements"));
        route("GET", "/api/highlightmobilenew", this::highlights);
        route("GET", "/api/highlightmobilecandystore", c -> store.seed.get("candyHighlight"));
        route("POST", "/notification/api/notifications/tokenAppUpdate", this::deviceToken);
        route("POST", "/api/contactus", this::contactUs);
        route("POST", "/api/nps/answers/encrypted", this::npsAnswer);
        route("GET", "/api/cache/cinemas", c -> obj("cines", cinemas(null, null)));
        route("GET", "/api/cache/movies", c -> obj("movies", movies(null)));
        route("GET", "/api/cacheinfo(?:/update)?", c -> catalogue(null));
        route("GET", "/api/cache/sessioncachenew", c -> obj("Session", sessions(null)));
        route("GET", "/api/cache/cinema/([^/]+)", c -> cinema(cinemaOrFail(c.arg(1)), null));
        route("GET", "/api/cache/movie/([^/]+)", this::movieDetail);
        route("GET", "/api/cache/moviesCinemaId/([^/]+)", c -> catalogue(cinemaOrFail(c.arg(1))));
        route("GET", "/api/ubigeo(?:/([^/]+))?(?:/([^/]+))?", this::locations);
    }

    /** A JWT valid for an hour, signed with client_key; the app reads its exp. */
    private Object authenticate(Call call) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder base64 = Base64.getEncoder();
        // Each segment uses standard Base64 with padding, not the unpadded base64url that the JWT
        // format specifies, so the token can carry '+', '/' or '=' characters.
        String header = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = base64.encodeToString(gson.toJson(obj("sub", "app-movil", "jti", store.nextId("t"),
                "iat", now, "exp", now + 3600)).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(settings.getProperty("client_key").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String token = header + "." + payload + "." + base64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
        store.issuedTokens.put(token, now + 3600);
        return obj("token", token);
    }

    /** result 1 with a message when the app's version is older than minAppVersion. */
    private Object version(Call call) throws IOException {
        String current = s(call.json(), "current_version");
        String min = s(store.config, "minAppVersion");
        if (current != null && compareVersions(current, min) < 0) {
            return obj("result", 1, "message", "Hay una nueva versión de la app (" + s(store.config, "latestAppVersion")
                    + "). Actualiza para seguir comprando.");
        }
        return obj("result", 0, "message", "");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parseLeading(x[k]) : 0, q = k < y.length ? parseLeading(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseLeading(String part) {
        Matcher m = Pattern.compile("^\\d+").matcher(part);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    /** Highlights of movies on show, and those naming no movie. */
    private Object highlights(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("highlights")) {
            String movie = s(e.getAsJsonObject(), "movieID");
            boolean showing = movie == null || movie.isEmpty();
            for (Show show : store.shows.values()) showing |= show.movieId.equals(movie) && store.isOpen(show);
            if (showing) out.add(e);
        }
        return out;
    }

    private Object deviceToken(Call call) throws IOException {
        JsonObject args = call.json();
        if (s(args, "token") == null || s(args, "token").isEmpty()) return obj("Status", "ERROR");
        store.messages.removeIf(m -> "fcm".equals(s(m, "kind")) && String.valueOf(s(m, "codImei")).equals(s(args, "codImei")));
        args.addProperty("kind", "fcm");
        store.messages.add(args);
        return obj("Status", "OK");
    }

    private Object contactUs(Call call) throws IOException {
        JsonObject args = call.json();
        // The form asks for a message only for some reasons: the e-mail is what the answer needs.
        if (isBlank(s(args, "email"))) {
            return obj("ResponseCode", "1", "ErrorDescription", "Indica tu correo.");
        }
        args.addProperty("kind", "contact");
        store.messages.add(args);
        return obj("ResponseCode", "0", "ErrorDescription", null);
    }

    private Object npsAnswer(Call call) throws Exception {
        JsonObject args = open(call);
        int score = i(args, "score", -1);
        if (score < 0 || score > 10) return seal(obj("message", "La nota va de 0 a 10", "date", null));
        args.addProperty("kind", "nps");
        store.messages.add(args);
        return seal(obj("message", "OK", "date", ZonedDateTime.now(store.zone).format(LOCAL_TIME)));
    }

    private JsonObject cinemaOrFail(String id) {
        JsonObject cinema = store.cinemas.get(id);
        if (cinema == null) throw new ApiError(404, "404", "Cine no encontrado: " + id);
        return cinema;
    }

    /** The open sessions, of one cinema and one movie where given. */
    private List<Show> openShows(String cinemaId, String movieId) {
        List<Show> shows = new ArrayList<>();
        for (Show show : store.shows.values()) {
            if ((cinemaId == null || show.cinemaId.equals(cinemaId)) && (movieId == null || show.movieId.equals(movieId))
                    && store.isOpen(show)) shows.add(show);
        }
        shows.sort((x, y) -> x.start.compareTo(y.start));
        return shows;
    }

    private JsonObject session(Show show) {
        return obj("id", show.key(), "cinemaId", show.key(), "sessionId", show.sessionId, "showtime", show.showtime(),
                "formats", show.formats, "languages", show.languages);
    }

    private JsonObject sessions(String cinemaId) {
        JsonObject map = new JsonObject();
        for (Show show : openShows(cinemaId, null)) map.add(show.key(), session(show));
        return map;
    }

    /** A cinema with its sessions by date, of one movie where given. */
    private JsonObject cinema(JsonObject cinema, String movieId) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "loyaltyCode", "name", "address", "city", "description", "emailAddress",
                "phoneNumber", "latitude", "longitude", "img", "formats", "formatsRate", "services"}) {
            o.add(key, cinema.get(key));
        }
        o.addProperty("formattedCinemaName", s(cinema, "name").toUpperCase());
        o.addProperty("showroomQuantity", cinema.getAsJsonArray("screens").size());
        TreeMap<String, JsonArray> byDate = new TreeMap<>();
        for (Show show : openShows(s(cinema, "id"), movieId)) {
            byDate.computeIfAbsent(show.date(), d -> new JsonArray()).add(session(show));
        }
        JsonArray dates = new JsonArray();
        JsonObject dateSession = new JsonObject();
        for (Map.Entry<String, JsonArray> day : byDate.entrySet()) {
            dates.add(day.getKey());
            dateSession.add(day.getKey(), obj("sessions", day.getValue()));
        }
        o.add("dates", dates);
        o.add("dateSession", dateSession);
        return o;
    }

    /** The cinemas (one where given), each with the sessions of one movie where given; none without them. */
    private JsonArray cinemas(JsonObject only, String movieId) {
        JsonArray out = new JsonArray();
        for (JsonObject cinema : store.cinemas.values()) {
            if (only != null && only != cinema) continue;
            JsonObject o = cinema(cinema, movieId);
            if (movieId == null || o.getAsJsonArray("dates").size() > 0) out.add(o);
        }
        return out;
    }

    private JsonObject movie(JsonObject movie, JsonObject onlyCinema) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "genre", "OpeningDate", "runTime", "ratingDescription", "formats",
                "languages", "isComingSoon", "isNewRelease", "isPreSale", "restricted", "festival", "director",
                "synopsis", "posterUrl", "thumbnailUrl", "trailer"}) {
            o.add(key, movie.get(key));
        }
        o.addProperty("movieDetailsUrl", "http://media.example/peliculas/" + s(movie, "id"));
        JsonArray cast = new JsonArray();
        for (JsonElement person : movie.getAsJsonArray("cast")) {
            JsonObject p = person.getAsJsonObject().deepCopy();
            p.addProperty("img", "");
            cast.add(p);
        }
        o.add("cast", cast);
        JsonArray images = new JsonArray();
        for (JsonElement url : movie.getAsJsonArray("gallery")) images.add(obj("img", url));
        o.add("gallery", obj("images", images));
        JsonArray cinemas = cinemas(onlyCinema, s(movie, "id"));
        o.add("cinemas", cinemas);
        JsonObject date = new JsonObject();
        for (JsonElement cinema : cinemas) {
            for (Map.Entry<String, JsonElement> day : cinema.getAsJsonObject().getAsJsonObject("dateSession").entrySet()) {
                if (!date.has(day.getKey())) date.add(day.getKey(), new JsonArray());
                date.getAsJsonArray(day.getKey()).addAll(day.getValue().getAsJsonObject().getAsJsonArray("sessions"));
            }
        }
        o.add("date", date);
        return o;
    }

    /** All movies; at one cinema only those it shows. */
    private JsonArray movies(JsonObject onlyCinema) {
        JsonArray out = new JsonArray();
        for (JsonObject movie : store.movies.values()) {
            JsonObject o = movie(movie, onlyCinema);
            if (onlyCinema == null || o.getAsJsonArray("cinemas").size() > 0) out.add(o);
        }
        return out;
    }

    private JsonObject catalogue(JsonObject onlyCinema) {
        return obj("cinemas", obj("cines", onlyCinema == null ? cinemas(null, null) : cinemas(onlyCinema, null)),
                "movies", movies(onlyCinema),
                "sessions", sessions(onlyCinema == null ? null : s(onlyCinema, "id")));
    }

    private Object movieDetail(Call call) {
        JsonObject movie = store.movies.get(call.arg(1));
        if (movie == null) throw new ApiError(404, "404", "Película no encontrada: " + call.arg(1));
        return movie(movie, null);
    }

    /** Regions; the provinces of a region; the communes of a province of that region. */
    private Object locations(Call call) {
        String region = call.arg(1), province = call.arg(2);
        String parent = province != null ? province : region != null ? region : "0";
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("ubigeo")) {
            if (parent.equals(s(e.getAsJsonObject(), "id_padre_ubigeo"))) out.add(e);
        }
        if (province != null) {
            boolean inRegion = false;
            for (JsonElement e : store.seed.getAsJsonArray("ubigeo")) {
                inRegion |= province.equals(s(e.getAsJsonObject(), "id_ubigeo")) && region.equals(s(e.getAsJsonObject(), "id_padre_ubigeo"));
            }
            if (!inRegion) return new JsonArray();
        }
        return out;
    }

    // endregion

    // region order and seats

    private void orderRoutes() {
        route("GET", "/api/usersessionid", c -> obj("userSessionId", store.order(newSessionId()).id));
        route("GET", "/api/seatplan/cinema/([^/]+)/session/([^/]+)", c -> seatPlan(store.show(c.arg(1), c.arg(2))));
        route("GET", "/api/gettickets/cinema/([^/]+)/session/([^/]+)/usersessionid/([^/]+)", this::tickets);
        route("POST", "/api/addTickets", this::addTickets);
        route("POST", "/api/getvoucherticketsnew", this::voucher);
        route("GET", "/api/getconsessionitems/cinema/([^/]+)/usersessionid/([^/]+)/flag/([^/]+)", this::concessions);
        route("POST", "/api/addConcessions", this::addConcessions);
        route("POST", "/api/dealconcessionitems", this::deals);
        route("POST", "/api/binesvalid", this::bin);
        route("POST", "/api/cancelorder", this::cancelOrder);
        route("POST", "/api/bookingid", this::bookingId);
    }

    private String newSessionId() {
        return Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase() + store.nextId("");
    }

    /** Code "67" without a layout when the session is unknown or closed. */
    private JsonObject seatPlan(Show show) {
        if (!store.isOpen(show)) return obj("ResponseCode", "67", "ErrorDescription", "La función no está disponible.");
        String category = s(show.screen, "areaCategoryCode");
        JsonArray rowsIn = show.screen.getAsJsonArray("rows");
        JsonArray rows = new JsonArray();
        int columns = 0;
        for (int r = 0; r < rowsIn.size(); r++) {
            JsonArray seats = new JsonArray();
            for (Seat seat : show.seats) {
                if (seat.row != r) continue;
                columns = Math.max(columns, seat.column + 1);
                seats.add(obj("position", obj("AreaNumber", 1, "RowIndex", seat.row, "ColumnIndex", seat.column,
                                "AreaCategoryCode", category),
                        "Priority", 0, "Id", seat.number, "Status", store.seatStatus(seat), "SeatStyle", 0,
                        "OriginalStatus", seat.wheelchair ? 3 : 0));
            }
            rows.add(obj("PhysicalName", rowsIn.get(r).getAsJsonArray().get(0).getAsString(), "Seats", seats));
        }
        JsonObject area = obj("Number", 1, "AreaCategoryCode", category, "Description", s(show.screen, "name"),
                "DescriptionAlt", s(show.screen, "name"), "NumberOfSeats", show.seats.size(), "IsAllocatedSeating", true,
                "HasSofaSeatingEnabled", false, "Left", 0, "Top", 0, "Height", rowsIn.size(), "Width", columns,
                "RowCount", rowsIn.size(), "ColumnCount", columns, "Rows", rows);
        JsonArray areas = new JsonArray();
        areas.add(area);
        JsonArray categories = new JsonArray();
        categories.add(obj("AreaCategoryCode", category, "SeatsToAllocate", 0, "SeatsAllocatedCount", 0,
                "SeatsNotAllocatedCount", 0, "IsInSeatDeliveryEnabled", false));
        return obj("ResponseCode", "0", "ErrorDescription", null, "SeatLayoutData", obj("BoundaryLeft", 0,
                "BoundaryRight", columns, "BoundaryTop", 0, "ScreenStart", 0, "ScreenWidth", columns,
                "areas", areas, "areaCategories", categories));
    }

    private JsonObject ticket(JsonObject type, Show show) {
        int price = store.ticketPrice(type, show);
        boolean loyalty = b(type, "loyaltyOnly"), voucher = b(type, "voucherOnly"), child = b(type, "childOnly");
        return obj("TicketTypeCode", s(type, "code"), "AreaCategoryCode", s(show.screen, "areaCategoryCode"),
                "Description", s(type, "description"), "DescriptionAlt", s(type, "description"),
                "LongDescription", s(type, "description"), "PriceInCents", price, "CinemaId", show.cinemaId,
                "DisplaySequence", i(type, "displaySequence", 0), "HOPK", s(type, "code"), "hopk", s(type, "code"),
                "HeadOfficeGroupingCode", s(type, "code"), "PriceGroupCode", show.formats.get(0).getAsString(),
                "QuantityAvailablePerOrder", i(type, "maxPerOrder", 10),
                "TotalTicketFeeAmountInCents", price > 0 ? store.config.get("bookingFeeCents").getAsInt() : 0,
                "IsAvailableForLoyaltyMembersOnly", loyalty, "availableForLoyaltyMembersOnly", loyalty,
                "IsRedemptionTicket", voucher, "redemptionTicket", voucher,
                "IsChildOnlyTicket", child, "childOnlyTicket", child,
                "IsAllocatableSeating", true, "allocatableSeating", true,
                "IsPackageTicket", false, "packageTicket", false,
                // No type is a package: its content lists no tickets (the vouchers step counts each as one).
                "PackageContent", obj("Tickets", new JsonArray(), "Concessions", new JsonArray()),
                "LoyaltyRecognitionId", loyalty ? "L" + s(type, "code") : null);
    }

    /** The session's ticket types; the members' ones only when a member is bound to the user session. */
    private Object tickets(Call call) {
        Show show = store.show(call.arg(1), call.arg(2));
        Order order = store.order(call.arg(3));
        if (!store.isOpen(show)) return obj("ResponseCode", "67", "ErrorDescription", "La función no está disponible.");
        boolean member = store.sessionMember(order.id) != null;
        JsonArray tickets = new JsonArray();
        for (JsonObject type : store.ticketTypes.values()) {
            if (b(type, "voucherOnly") || (b(type, "loyaltyOnly") && !member)) continue;
            tickets.add(ticket(type, show));
        }
        return obj("ResponseCode", "0", "ErrorDescription", null, "Tickets", tickets);
    }

    private JsonObject addResult(int result, String error, Order order) {
        JsonObject o = obj("Result", result, "ErrorDescription", error, "Order", order == null ? null : order(order),
                "ExtendedResultCode", 0, "SeatsNotAllocated", false);
        if (order != null && order.show != null) {
            int free = store.freeSeats(order.show);
            JsonArray statuses = new JsonArray();
            statuses.add(obj("SessionId", Integer.parseInt(order.show.sessionId), "NumberOfSeatsAvailable", free,
                    "MaximumNumberOfSeatsPerRow", 0));
            o.addProperty("AvailableSeats", free);
            o.add("SessionStatuses", statuses);
        }
        return o;
    }

    /**
     * Holds the seats for the ticket types. RemoveTickets (or another session) first releases the
     * order's tickets; nothing changes when a seat is taken, a type or voucher is not valid, or
     * the quantities do not match the seats.
     */
    private Object addTickets(Call call) throws IOException {
        JsonObject args = call.json();
        Order order = store.order(s(args, "UserSessionId"));
        if (order.booking != null) return addResult(8, "La compra ya fue completada.", order);
        Show show = store.show(s(args, "CinemaId"), s(args, "SessionId"));
        if (!store.isOpen(show)) return addResult(6, "La función no está disponible.", null);
        boolean release = b(args, "RemoveTickets") || order.show != show;
        List<Seat> seats = new ArrayList<>();
        for (JsonElement e : args.has("SelectedSeats") && args.get("SelectedSeats").isJsonArray() ? args.getAsJsonArray("SelectedSeats") : new JsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            Seat seat = show.seatAt(i(wanted, "AreaNumber", 0), i(wanted, "RowIndex", -1), i(wanted, "ColumnIndex", -1));
            String holder = seat == null ? null : store.heldSeats.get(seat.key);
            if (seat == null || store.soldSeats.contains(seat.key) || seats.contains(seat)
                    || (holder != null && !(release && holder.equals(order.id)))) {
                return addResult(2, "Una de las butacas elegidas ya no está disponible.", null);
            }
            seats.add(seat);
        }
        boolean member = store.sessionMember(order.id) != null;
        List<Ticket> tickets = new ArrayList<>();
        for (JsonElement e : args.has("TicketTypes") && args.get("TicketTypes").isJsonArray() ? args.getAsJsonArray("TicketTypes") : new JsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject type = store.ticketTypes.get(s(wanted, "TicketTypeCode"));
            if (type == null) return addResult(4, "Tipo de entrada desconocido.", null);
            if (b(type, "loyaltyOnly") && !member) return addResult(7, "Entrada exclusiva para socios.", null);
            int quantity = i(wanted, "Qty", 0);
            if (quantity > i(type, "maxPerOrder", 10)) return addResult(3, "Superas el máximo de entradas de este tipo.", null);
            String code = s(wanted, "OptionalBarcode");
            if (b(type, "voucherOnly")) {
                JsonObject voucher = code == null ? null : store.vouchers.get(code);
                if (voucher == null || !s(type, "code").equals(s(voucher, "ticketTypeCode"))) return addResult(5, "El vale no es válido.", null);
                String by = s(voucher, "redeemedBy");
                if (b(voucher, "redeemed") || (by != null && !(release && by.equals(order.id)))) {
                    return addResult(5, "El vale ya fue canjeado.", null);
                }
                quantity = 1;
            }
            for (int k = 0; k < quantity; k++) {
                Ticket ticket = new Ticket();
                ticket.code = s(type, "code");
                ticket.description = s(type, "description");
                ticket.price = store.ticketPrice(type, show);
                ticket.voucher = b(type, "voucherOnly") ? code : null;
                tickets.add(ticket);
            }
        }
        if (tickets.isEmpty() || (!seats.isEmpty() && seats.size() != tickets.size())) {
            return addResult(3, "La cantidad de entradas no coincide con las butacas elegidas.", null);
        }
        if (release) store.releaseTickets(order);
        order.cinemaId = show.cinemaId;
        order.show = show;
        order.cancelled = false;
        for (int k = 0; k < tickets.size(); k++) {
            Ticket ticket = tickets.get(k);
            if (k < seats.size()) {
                ticket.seat = seats.get(k);
                store.heldSeats.put(ticket.seat.key, order.id);
            }
            if (ticket.voucher != null) store.vouchers.get(ticket.voucher).addProperty("redeemedBy", order.id);
            order.tickets.add(ticket);
        }
        return addResult(0, null, order);
    }

    /** ResponseCode 0 with the voucher's ticket type, 1 unknown, 2 already redeemed. */
    private Object voucher(Call call) throws Exception {
        JsonObject args = open(call);
        JsonObject voucher = store.vouchers.get(String.valueOf(s(args, "voucherCode")).trim().toUpperCase());
        Show show = store.show(s(args, "cinemaId"), s(args, "sessionId"));
        if (voucher == null || show == null) return seal(obj("ResponseCode", 1, "Tickets", new JsonArray()));
        String by = s(voucher, "redeemedBy");
        if (b(voucher, "redeemed") || (by != null && !by.equals(s(args, "userSessionId")))) {
            return seal(obj("ResponseCode", 2, "Tickets", new JsonArray()));
        }
        JsonArray tickets = new JsonArray();
        tickets.add(ticket(store.ticketTypes.get(s(voucher, "ticketTypeCode")), show));
        return seal(obj("ResponseCode", 0, "Tickets", tickets));
    }

    private JsonObject item(JsonObject item, JsonObject tab) {
        return obj("Id", s(item, "Id"), "HeadOfficeItemCode", s(item, "HeadOfficeItemCode"),
                "Description", s(item, "Description"), "DescriptionAlt", s(item, "Description"),
                "ExtendedDescription", s(item, "ExtendedDescription"), "ExtendedDescriptionAlt", s(item, "ExtendedDescription"),
                "PriceInCents", i(item, "PriceInCents", 0), "RecognitionId", 0, "RecognitionSequenceNumber", 0,
                "urlItemGraphic", "http://media.example/confiteria/" + s(item, "HeadOfficeItemCode") + ".png",
                "IsAvailableForPickupAtCounter", true, "availableForPickupAtCounter", true,
                "IsAvailableForInSeatDelivery", b(item, "primeOnly"), "availableForInSeatDelivery", b(item, "primeOnly"),
                "RestrictToLoyalty", false, "ItemClassCode", s(tab, "Id"), "categoryName", s(tab, "Name"));
    }

    /** The menu; its in-seat (prime) items only with the prime flag. */
    private Object concessions(Call call) {
        if (!store.cinemas.containsKey(call.arg(1))) return obj("ResponseCode", "1", "ErrorDescription", "Cine no encontrado.");
        store.order(call.arg(2));
        boolean prime = "true".equalsIgnoreCase(call.arg(3));
        JsonArray tabs = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("concessionTabs")) {
            JsonObject tab = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement item : tab.getAsJsonArray("items")) {
                if (prime || !b(item.getAsJsonObject(), "primeOnly")) items.add(item(item.getAsJsonObject(), tab));
            }
            tabs.add(obj("Id", tab.get("Id"), "Name", s(tab, "Name"), "concessionItems", items));
        }
        return obj("ResponseCode", "0", "ErrorDescription", null, "concessionTabs", tabs);
    }

    /** FirstRequest replaces the order's lines; otherwise each named item gets its new quantity. */
    private Object addConcessions(Call call) throws IOException {
        JsonObject args = call.json();
        Order order = store.order(s(args, "UserSessionId"));
        if (order.booking != null) return addResult(8, "La compra ya fue completada.", order);
        JsonArray wanted = args.has("Concessions") && args.get("Concessions").isJsonArray() ? args.getAsJsonArray("Concessions") : new JsonArray();
        for (JsonElement e : wanted) {
            if (!store.items.containsKey(s(e.getAsJsonObject(), "HeadOfficeItemCode"))) return addResult(4, "Producto desconocido.", null);
        }
        if (b(args, "FirstRequest")) order.concessions.clear();
        if (order.cinemaId == null) order.cinemaId = s(args, "CinemaId");
        order.cancelled = false;
        for (JsonElement e : wanted) {
            String code = s(e.getAsJsonObject(), "HeadOfficeItemCode");
            int quantity = i(e.getAsJsonObject(), "Quantity", 0);
            if (quantity <= 0) {
                order.concessions.remove(code);
                continue;
            }
            Line line = new Line();
            line.item = store.items.get(code);
            line.quantity = quantity;
            line.price = i(line.item, "PriceInCents", 0);
            order.concessions.put(code, line);
        }
        return addResult(0, null, order);
    }

    private Object deals(Call call) throws IOException {
        JsonObject args = call.json();
        JsonArray deals = new JsonArray();
        for (JsonElement id : args.has("dealIds") && args.get("dealIds").isJsonArray() ? args.getAsJsonArray("dealIds") : new JsonArray()) {
            JsonObject deal = store.deals.get(id.getAsString());
            if (deal == null) continue;
            JsonArray items = new JsonArray();
            for (JsonElement item : deal.getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject().deepCopy();
                o.addProperty("dealId", s(deal, "dealId"));
                o.addProperty("urlItemGraphic", "http://media.example/confiteria/" + s(o, "headOfficeItemCode") + ".png");
                items.add(o);
            }
            deals.add(obj("dealId", s(deal, "dealId"), "minimumRequired", deal.get("minimumRequired"),
                    "maximumAvailable", deal.get("maximumAvailable"), "dealConcessions", items));
        }
        return obj("code", deals.size() > 0 ? "0" : "1", "deals", deals);
    }

    private Object bin(Call call) throws IOException {
        String digits = String.valueOf(s(call.json(), "number")).replaceAll("\\D", "");
        boolean valid = false;
        for (JsonElement bin : store.config.getAsJsonArray("cencosudBins")) valid |= digits.startsWith(bin.getAsString());
        return obj("Bines", valid);
    }

    private Object cancelOrder(Call call) throws IOException {
        Order order = store.order(s(call.json(), "UserSessionId"));
        if (order.booking != null) return obj("Result", 1, "ErrorDescription", "La compra ya fue completada.");
        store.releaseTickets(order);
        order.concessions.clear();
        order.cancelled = true;
        return obj("Result", 0, "ErrorDescription", null);
    }

    private Object bookingId(Call call) throws IOException {
        JsonObject args = call.json();
        Order order = store.booking(s(args, "BookingId"), s(args, "VistaTransNumber"), s(args, "BookingNumber"));
        if (order == null) return obj("ResultCode", 1, "Booking", null, "BookingPrintStream", null);
        JsonArray tickets = new JsonArray();
        for (Ticket ticket : order.tickets) {
            tickets.add(obj("TicketTypeCode", ticket.code, "PriceInCents", ticket.price, "Description", ticket.description,
                    "SeatRowId", ticket.seat == null ? null : ticket.seat.rowName, "SeatNumber", ticket.seat == null ? null : ticket.seat.number));
        }
        JsonObject cinema = store.cinemas.get(order.cinemaId);
        return obj("ResultCode", 0, "BookingPrintStream", "", "Booking", obj("BookingId", order.booking,
                "CinemaName", cinema == null ? null : s(cinema, "name"),
                "ScreenName", order.show == null ? null : s(order.show.screen, "name"),
                "Language", order.show == null ? null : order.show.languages.get(0).getAsString(),
                "TotalValueCents", order.total, "IsPaid", true, "Tickets", tickets));
    }

    /** The order as the app's OrderResponse. */
    private JsonObject order(Order order) {
        JsonArray sessions = new JsonArray();
        if (order.show != null && !order.tickets.isEmpty()) {
            JsonObject movie = store.movies.get(order.show.movieId);
            JsonArray tickets = new JsonArray();
            int n = 0;
            for (Ticket ticket : order.tickets) {
                Seat seat = ticket.seat;
                n++;
                tickets.add(obj("Id", String.valueOf(n), "TicketTypeCode", ticket.code, "TicketTypeHOPK", ticket.code,
                        "PriceCents", ticket.price, "DealPriceCents", ticket.price, "Description", ticket.description,
                        "AltDescription", ticket.description,
                        "Barcode", order.booking == null ? null : order.booking + "-" + n,
                        "SeatData", seat == null ? null : seat.rowName + seat.number,
                        "SeatNumber", seat == null ? null : seat.number, "SeatRowId", seat == null ? null : seat.rowName,
                        "SeatAreaCatCode", s(order.show.screen, "areaCategoryCode"), "SeatAreaNumber", "1",
                        "SeatRowIndex", seat == null ? 0 : seat.row, "SeatColumnIndex", seat == null ? 0 : seat.column,
                        "LoyaltyRecognitionId", null, "IsTicketPackage", false, "ticketPackage", false));
            }
            sessions.add(obj("CinemaId", order.show.cinemaId, "SessionId", Integer.parseInt(order.show.sessionId),
                    "AllocatedSeating", true, "SeatsAllocated", order.tickets.get(0).seat != null,
                    "FilmTitle", s(movie, "title"), "AltFilmTitle", s(movie, "title"),
                    "FilmClassification", s(movie, "ratingDescription"), "AltFilmClassification", s(movie, "ratingDescription"),
                    "ShowingRealDateTime", order.show.jsonDate(), "ScreenName", s(order.show.screen, "name"),
                    "Tickets", tickets));
        }
        JsonArray concessions = new JsonArray();
        int count = order.tickets.size();
        // One line per unit, as the receipt counts one of the item per line.
        for (Line line : order.concessions.values()) {
            count += line.quantity;
            for (int unit = 0; unit < line.quantity; unit++) {
                concessions.add(obj("ItemId", s(line.item, "Id"), "Quantity", 1,
                        "DealPriceCents", line.price, "name", s(line.item, "Description"),
                        "description", s(line.item, "ExtendedDescription"), "RecognitionSequenceNumber", 0,
                        "IsParentSaleChildItem", false, "parentSaleChildItem", false, "DeliveryOption", 0));
            }
        }
        JsonArray suggested = new JsonArray();
        if (!order.tickets.isEmpty()) {
            for (JsonObject deal : store.deals.values()) {
                suggested.add(obj("Id", s(deal, "dealId"), "Description", s(deal, "Description"),
                        "IsSeasonPass", false, "seasonPass", false, "IsTicketUpgrade", false, "ticketUpgrade", false,
                        "LimitPerOrder", deal.get("maximumAvailable"), "RequiresLoyalty", false, "RequiresVoucher", false));
            }
        }
        ZonedDateTime now = ZonedDateTime.now(store.zone);
        int fee = store.bookingFee(order);
        return obj("UserSessionId", order.id, "CinemaId", order.cinemaId, "TotalValueCents", store.total(order),
                "BookingFeeValueCents", fee, "TotalTicketFeeValueInCents", fee, "TotalOrderCount", count,
                "LastUpdated", now.format(LOCAL_TIME), "LastUpdatedPlusFive", now.plusMinutes(5).format(LOCAL_TIME),
                "VistaTransactionNumber", order.bookingNumber, "VistaBookingNumber", order.bookingNumber,
                "codPromo", false, "Sessions", sessions, "Concessions", concessions, "SuggestedDeals", suggested);
    }

    // endregion

    // region member

    private void memberRoutes() {
        route("POST", "/api/validatemember", this::validateMember);
        route("POST", "/api/memberalldata", this::memberAllData);
        route("POST", "/api/createmember", this::createMember);
        route("POST", "/api/member/update", this::updateMember);
        route("POST", "/api/initiatepasswordreset", this::passwordReset);
        route("GET", "/vms-movil/api/mailSuggestion", c -> mailSuggestions());
    }

    private JsonArray balances(JsonObject member) {
        JsonObject ids = store.config.getAsJsonObject("parameters").getAsJsonObject("balance_type_ids");
        JsonArray out = new JsonArray();
        out.add(obj("BalanceTypeID", s(ids, "points"), "BalanceTypeId", ids.get("points"), "Name", "Puntos",
                "NameAlt", "Puntos", "Message", "", "PointsRemaining", member.get("points"),
                "LifetimePointsBalanceDisplay", member.get("points"), "RedemtionRate", 1));
        out.add(obj("BalanceTypeID", s(ids, "visits"), "BalanceTypeId", ids.get("visits"), "Name", "Visitas",
                "NameAlt", "Visitas", "Message", "", "PointsRemaining", member.get("visits"),
                "LifetimePointsBalanceDisplay", member.get("visits"), "RedemtionRate", 0));
        return out;
    }

    /** The member under the key spellings of both LoyaltyMemberResponse and ProfileData; never the password. */
    private JsonObject member(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"MemberId", "CardNumber", "FirstName", "LastName", "Email", "DateOfBirth", "Gender",
                "MobilePhone", "Address1", "State", "City", "Suburb", "MaritalStatus", "Occupation", "PreferredComplex",
                "PreferredComplexList", "SendNewsletter", "MemberLevelName", "MiddleName"}) {
            if (m.has(key)) o.add(key, m.get(key));
        }
        // The app switches on these two codes (civil status, document type), so they are never null.
        if (!o.has("MaritalStatus")) o.addProperty("MaritalStatus", "");
        if (!o.has("MiddleName")) o.addProperty("MiddleName", "");
        o.addProperty("FullName", s(m, "FirstName") + " " + s(m, "LastName") + (m.has("MotherLastName") ? " " + s(m, "MotherLastName") : ""));
        o.addProperty("WorkZipCode", s(m, "MotherLastName"));
        // The profile header shows UserName as the member's RUT.
        o.addProperty("UserName", s(m, "DocumentNumber"));
        o.addProperty("NationalID", s(m, "DocumentNumber"));
        o.addProperty("HomePhone", "");
        o.addProperty("ClubID", "1");
        o.addProperty("ClubName", "Club Torvelor");
        o.addProperty("MemberLevelId", "1");
        o.addProperty("Status", "A");
        o.addProperty("MembershipActivated", true);
        o.addProperty("MemberIdTagg", s(m, "MemberId"));
        JsonArray balances = balances(m);
        o.add("balanceList", balances);
        o.add("BalanceList", balances);
        JsonArray expiring = new JsonArray();
        expiring.add(obj("BalanceTypeId", store.config.getAsJsonObject("parameters").getAsJsonObject("balance_type_ids").get("points"),
                "ExpireOn", LocalDate.now(store.zone).plusYears(1).withDayOfYear(1).minusDays(1) + "T23:59:59",
                "PointsExpiring", m.get("points")));
        o.add("expiryPointsList", expiring);
        o.add("ExpiryPointsList", expiring);
        return o;
    }

    /** MemberStatus 1 (data to complete) or 2 (also the ID document) until the member is validated. */
    private JsonObject validation(int result, String error, JsonObject member) {
        return obj("Result", result, "ErrorDescription", error, "MemberStatus", member == null ? 0 : i(member, "MemberStatus", 0),
                "IsWebAccountActivated", member != null, "MemberIdTagg", member == null ? null : s(member, "MemberId"),
                "LoyaltyMember", member == null ? null : member(member));
    }

    /** With credentials: checks them and binds the member to the user session; without: the bound member. */
    private Object validateMember(Call call) throws Exception {
        JsonObject args = open(call);
        String session = s(args, "UserSessionId");
        String login = s(args, "MemberLogin");
        if (isBlank(login)) {
            JsonObject member = store.sessionMember(session);
            return seal(member == null ? validation(1, "No hay un socio en esta sesión.", null) : validation(0, null, member));
        }
        JsonObject member = store.memberByLogin(login.trim());
        if (member == null || !s(member, "Password").equals(s(args, "MemberPassword"))) {
            // 17: no such member, 18: wrong password; the app offers to retry or to join.
            return seal(validation(member == null ? 17 : 18, "Correo o contraseña incorrectos.", null));
        }
        if (session != null) {
            store.order(session);
            store.sessionMembers.put(session, s(member, "MemberId"));
        }
        return seal(validation(0, null, member));
    }

    /** Benefits of the member bound to the user session and one transaction per booking of theirs. */
    private Object memberAllData(Call call) throws IOException {
        JsonObject member = store.sessionMember(s(call.json(), "UserSessionId"));
        if (member == null) throw new ApiError(404, "1", "No hay un socio en esta sesión.");
        JsonArray transactions = new JsonArray();
        for (Order order : store.bookings) {
            if (!s(member, "MemberId").equals(order.memberId)) continue;
            JsonObject cinema = store.cinemas.get(order.cinemaId);
            JsonArray lines = new JsonArray();
            List<String> seats = new ArrayList<>();
            int n = 0;
            for (Ticket ticket : order.tickets) {
                JsonObject movie = store.movies.get(order.show.movieId);
                lines.add(obj("TransactionLineItemId", ++n, "ItemName", ticket.description, "MovieName", s(movie, "title"),
                        "MovieCode", s(movie, "id"), "BoxOfficeValue", ticket.price / 100.0, "ConcessionsValue", 0,
                        "IsBoxOfficeItem", true, "IsConcessionItem", false, "SessionDate", order.show.jsonDate()));
                if (ticket.seat != null) seats.add(ticket.seat.rowName + ticket.seat.number);
            }
            for (Line line : order.concessions.values()) {
                for (int unit = 0; unit < line.quantity; unit++) {
                    lines.add(obj("TransactionLineItemId", ++n, "ItemName", s(line.item, "Description"), "BoxOfficeValue", 0,
                            "ConcessionsValue", line.price / 100.0, "IsBoxOfficeItem", false, "IsConcessionItem", true));
                }
            }
            JsonArray points = new JsonArray();
            points.add(obj("BalanceTypeId", store.config.getAsJsonObject("parameters").getAsJsonObject("balance_type_ids").get("points"),
                    "Points", order.tickets.isEmpty() ? 0 : order.total / 100 / store.config.get("pointsPerPesos").getAsInt()));
            transactions.add(obj("BookingId", order.booking, "LoyaltyCinemaId", s(cinema, "loyaltyCode"),
                    "CinemaName", s(cinema, "name"), "TransactionDate", StubStore.jsonDate(order.bookedAt),
                    "TotalValue", order.total / 100.0, "LoyaltyTransactionId", order.bookingNumber, "isPaid", 1,
                    "VistaTransactionId", order.bookingNumber, "seatData", String.join(", ", seats),
                    "mAreaName", order.show == null ? null : s(order.show.screen, "name"),
                    "LineItems", lines, "TotalPointsEarnedByBalanceType", points));
        }
        JsonObject benefits = member.getAsJsonObject("benefits");
        return obj("TicketTypeList", benefits(benefits.getAsJsonArray("tickets")), "ConcessionList", benefits(benefits.getAsJsonArray("concessions")),
                "MemberTransactionDetails", obj("MemberTransactions", transactions));
    }

    /** The member's benefits, each valid until the end of the day validDays from today (LatestDateAvail). */
    private JsonArray benefits(JsonArray seeded) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject benefit = e.getAsJsonObject().deepCopy();
            benefit.remove("validDays");
            benefit.addProperty("LatestDateAvail", StubStore.jsonDate(LocalDate.now(store.zone)
                    .plusDays(i(e.getAsJsonObject(), "validDays", 0)).atTime(23, 59, 59).atZone(store.zone)));
            out.add(benefit);
        }
        return out;
    }

    private Object createMember(Call call) throws IOException {
        JsonObject args = open(call);
        JsonObject in = args.has("LoyaltyMember") && args.get("LoyaltyMember").isJsonObject() ? args.getAsJsonObject("LoyaltyMember") : new JsonObject();
        String email = s(in, "Email"), document = s(in, "DocumentNumber");
        if (isBlank(email) || isBlank(s(in, "Password")) || isBlank(document)) {
            return obj("Result", 1, "ErrorDescription", "Faltan el correo, el documento o la contraseña.");
        }
        // 99: e-mail already registered, 3: document already registered (the codes the join form reads).
        for (JsonObject other : store.members.values()) {
            if (email.equalsIgnoreCase(s(other, "Email"))) return obj("Result", 99, "ErrorDescription", "Ya existe un socio con ese correo.");
            if (document.equalsIgnoreCase(s(other, "DocumentNumber"))) return obj("Result", 3, "ErrorDescription", "Ya existe un socio con ese documento.");
        }
        JsonObject member = new JsonObject();
        for (String key : new String[]{"FirstName", "LastName", "MotherLastName", "Email", "Password", "DocumentNumber",
                "DocumentType", "DateOfBirth", "Gender", "MobilePhone", "State", "City", "Suburb"}) {
            if (in.has(key)) member.add(key, in.get(key));
        }
        String id = store.nextId("9");
        member.addProperty("MemberId", id);
        member.addProperty("CardNumber", "6048000000" + id);
        member.addProperty("PreferredComplex", i(in, "PreferredComplex", 0));
        JsonArray favourites = new JsonArray();
        JsonObject cinema = store.cinemas.get(s(in, "PreferredComplex"));
        if (cinema != null) favourites.add(s(cinema, "loyaltyCode"));
        member.add("PreferredComplexList", favourites);
        member.addProperty("SendNewsletter", b(args, "SendNewsletter"));
        member.addProperty("MemberLevelName", "Club Torvelor");
        member.addProperty("points", 0);
        member.addProperty("visits", 0);
        member.add("benefits", obj("tickets", new JsonArray(), "concessions", new JsonArray()));
        store.members.put(id, member);
        if (s(args, "UserSessionId") != null) {
            store.order(s(args, "UserSessionId"));
            store.sessionMembers.put(s(args, "UserSessionId"), id);
        }
        return obj("Result", 0, "ErrorDescription", null, "MemberId", id, "ActivationCode", store.nextId("ACT"));
    }

    /** The encrypted profile map, or the plain ValidationUpdateArgs (member found by session, e-mail or document). */
    private Object updateMember(Call call) throws IOException {
        JsonObject args = open(call);
        JsonObject member = store.sessionMember(s(args, "UserSessionId"));
        if (member == null && !call.json().has("encInfo")) {
            member = store.memberByLogin(s(args, "DocumentNumber"));
            if (member == null) member = store.memberByLogin(s(args, "Email"));
        }
        if (member == null) return obj("Result", 1, "ErrorDescription", "Socio no encontrado.", "message", null, "description", null);
        String email = s(args, "Email");
        JsonObject owner = store.memberByLogin(email);
        if (!isBlank(email) && owner != null && owner != member) {
            return obj("Result", 2, "ErrorDescription", "El correo ya está en uso.", "message", null, "description", null);
        }
        for (String key : new String[]{"Address1", "Password", "MobilePhone", "State", "City", "Suburb", "MaritalStatus",
                "Email", "MiddleName"}) {
            if (!isBlank(s(args, key))) member.addProperty(key, s(args, key));
        }
        if (s(args, "Ocupation") != null) member.addProperty("Occupation", i(args, "Ocupation", 0));
        if (s(args, "PreferredComplex") != null) member.addProperty("PreferredComplex", i(args, "PreferredComplex", 0));
        if (args.has("PreferredComplexList") && args.get("PreferredComplexList").isJsonArray()) {
            member.add("PreferredComplexList", args.get("PreferredComplexList"));
        }
        if (s(args, "SendNewsletter") != null) member.addProperty("SendNewsletter", b(args, "SendNewsletter"));
        // The "Activa tu cuenta" form (ValidationUpdateArgs) accepts the terms: the member is validated.
        if (b(args, "AcceptTerms")) {
            if (!isBlank(s(args, "DocumentNumber"))) member.addProperty("DocumentNumber", s(args, "DocumentNumber"));
            member.addProperty("MemberStatus", 0);
        }
        return obj("Result", 0, "ErrorDescription", null, "message", "Datos actualizados.", "description", "");
    }

    /** Stores a reset code on the member named by user name (e-mail, document) or e-mail address. */
    private Object passwordReset(Call call) throws Exception {
        JsonObject args = open(call);
        JsonObject byName = store.memberByLogin(s(args, "Username"));
        JsonObject byEmail = store.memberByLogin(s(args, "EmailAddress"));
        JsonObject member = byName != null ? byName : byEmail;
        boolean ambiguous = byName != null && byEmail != null && byName != byEmail;
        if (member == null || ambiguous) {
            return seal(obj("PasswordResetCode", null, "MemberNotFound", member == null, "UniqueMemberCannotBeIdentified", ambiguous));
        }
        String code = store.nextId("R");
        String created = ZonedDateTime.now(store.zone).format(LOCAL_TIME);
        member.addProperty("ResetCode", code);
        member.addProperty("ResetCodeCreated", created);
        return seal(obj("PasswordResetCode", obj("DateCreated", created, "MembershipId", s(member, "MemberId"), "ResetCode", code),
                "MemberNotFound", false, "UniqueMemberCannotBeIdentified", false));
    }

    /** E-mail domains of the members and of the configuration. */
    private JsonArray mailSuggestions() {
        TreeSet<String> domains = new TreeSet<>();
        for (JsonElement d : store.config.getAsJsonArray("mailDomains")) domains.add(d.getAsString());
        for (JsonObject member : store.members.values()) {
            String email = s(member, "Email");
            if (email != null && email.contains("@")) domains.add(email.substring(email.indexOf('@') + 1).toLowerCase());
        }
        JsonArray out = new JsonArray();
        for (String domain : domains) out.add(domain);
        return out;
    }

    // endregion

    // region payment

    private void paymentRoutes() {
        route("POST", "/api/generatetoken", this::newCard);
        route("POST", "/api/deletetoken", this::deleteCard);
        route("POST", "/api/completeorder", this::completeOrder);
        route("POST", "/api/complete/booking", this::completeBooking);
        route("POST", "/api/v2/completeorder", this::completeMercadoPago);
        route("POST", "/api/transbank/init", this::transbankInit);
        route("POST", "/api/transbank/result", this::transbankResult);
        route("POST", "/api/payment/mercadopago", this::mercadoPago);
        route(null, "/webpay/pay", this::webpayPage);
        route("GET", "/mp/checkout/([^/]+)", this::mercadoPagoPage);
        route("POST", "/mp/checkout/([^/]+)", this::payMercadoPago);
        route("GET", "/(.+)\\.json", this::databaseNode);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int k = 0; k < digits.length(); k++) {
            int d = digits.charAt(digits.length() - 1 - k) - '0';
            if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return digits.length() >= 13 && digits.length() <= 19 && sum % 10 == 0;
    }

    static String brand(String digits) {
        // The prefixes here are wider than the card networks' own ranges: any number starting with
        // 5 or 2 counts as Mastercard, whose ranges are 51 to 55 and 2221 to 2720.
        if (digits.startsWith("4")) return "VISA";
        if (digits.startsWith("5") || digits.startsWith("2")) return "MASTERCARD";
        if (digits.startsWith("34") || digits.startsWith("37")) return "AMERICANEXPRESS";
        if (digits.startsWith("36") || digits.startsWith("38") || digits.startsWith("30")) return "DINERS";
        return "OTHER";
    }

    static String mask(String digits) {
        return digits.substring(0, 6) + "*".repeat(digits.length() - 10) + digits.substring(digits.length() - 4);
    }

    /** Expiry as yyyy/MM or MM/yy; an unreadable one is not judged. */
    private boolean expired(String expiry) {
        Matcher m = Pattern.compile("^(\\d{4})[/-](\\d{1,2})$|^(\\d{1,2})/(\\d{2})$").matcher(expiry == null ? "" : expiry.trim());
        if (!m.matches()) return false;
        int year = m.group(1) != null ? Integer.parseInt(m.group(1)) : 2000 + Integer.parseInt(m.group(4));
        int month = Integer.parseInt(m.group(1) != null ? m.group(2) : m.group(3));
        LocalDate now = LocalDate.now(store.zone);
        return year * 12 + month < now.getYear() * 12 + now.getMonthValue();
    }

    /** Tokenizes the card found in any field of the body (callers order the fields loosely). */
    private Object newCard(Call call) throws IOException {
        JsonObject args = call.json();
        String number = null;
        for (String key : new String[]{"number", "payerId", "identificationNumber", "name"}) {
            String digits = String.valueOf(s(args, key)).replaceAll("[\\s-]", "");
            if (number == null && digits.matches("\\d+") && luhn(digits)) number = digits;
        }
        if (number == null) return obj("code", "ERROR", "error", "Número de tarjeta inválido.", "creditCardToken", null);
        if (expired(s(args, "expirationDate"))) return obj("code", "ERROR", "error", "La tarjeta está vencida.", "creditCardToken", null);
        JsonObject token = obj("creditCardTokenId", UUID.nameUUIDFromBytes((number + store.nextId("")).getBytes(StandardCharsets.UTF_8)).toString(),
                "maskedNumber", mask(number), "paymentMethod", isBlank(s(args, "paymentMethod")) ? brand(number) : s(args, "paymentMethod"),
                "payerId", s(args, "payerId"), "name", s(args, "name"), "identificationNumber", s(args, "identificationNumber"),
                "expirationDate", s(args, "expirationDate"));
        store.cardTokens.put(s(token, "creditCardTokenId"), token);
        return obj("code", "SUCCESS", "error", null, "creditCardToken", token);
    }

    private Object deleteCard(Call call) throws IOException {
        JsonObject token = store.cardTokens.remove(String.valueOf(s(call.json(), "creditCardTokenId")));
        if (token == null) return obj("code", "ERROR", "error", "Tarjeta no encontrada.", "creditCardToken", null);
        return obj("code", "SUCCESS", "error", null, "creditCardToken", token);
    }

    /** The order the body names: its user session id field, else any value naming an order. */
    private Order orderOf(JsonObject args) {
        String id = find(args, "UserSessionId", "userSessionId", "usersessionId");
        if (id != null && store.orders.containsKey(id)) return store.orders.get(id);
        List<String> values = new ArrayList<>();
        strings(args, values);
        for (String value : values) if (store.orders.containsKey(value)) return store.orders.get(value);
        return id == null ? null : store.order(id);
    }

    private JsonObject completed(Order order, String cardNumber, String cardType) {
        JsonObject member = order.memberId == null ? null : store.members.get(order.memberId);
        JsonArray payments = new JsonArray();
        payments.add(obj("CardNumber", cardNumber, "CardType", cardType, "PaymentValueCents", order.total,
                "BillingValueCents", order.total, "PaymentStatus", "P", "PaymentTenderCategory", order.paidWith,
                "UseAsBookingRef", false));
        JsonArray balances = member == null ? new JsonArray() : balances(member);
        JsonArray prints = new JsonArray();
        JsonObject info = obj("Result", 0, "CinemaID", order.cinemaId, "VistaBookingNumber", String.valueOf(order.bookingNumber),
                "VistaBookingId", order.booking, "VistaTransNumber", String.valueOf(order.bookingNumber),
                "HistoryID", order.booking, "PrintStream", "", "PrintStreamCollection", prints, "PrintStreamCollection_2", prints,
                "PaymentInfoCollection", payments, "PaymentInfoCollection_2", payments,
                "BalanceList", balances, "BalanceList_2", balances, "ExtendedResultCode", 0, "ErrorDescription", null);
        JsonObject transaction = obj("orderId", order.bookingNumber, "transactionId", order.booking + "-" + order.paidWith,
                "state", "APPROVED", "responseCode", "APPROVED", "authorizationCode", String.valueOf(100000 + order.bookingNumber % 900000),
                "operationDate", order.bookedAt.format(LOCAL_TIME));
        return obj("payUResponseInfo", obj("code", "SUCCESS", "error", null, "transactionResponse", transaction),
                "completeOrderResponseInfo", info,
                "getOrderResponseInfo", obj("result", 0, "Order", order(order), "ErrorDescription", null, "ExtendedResultCode", 0),
                "savePdf", false, "availableBooking", false, "sentMail", member != null, "pdf", null, "codeError", "0");
    }

    private JsonObject declined(Order order, int result, String reason) {
        return obj("payUResponseInfo", obj("code", "SUCCESS", "error", null, "transactionResponse", obj("state", "DECLINED",
                        "responseCode", "PAYMENT_NETWORK_REJECTED", "paymentNetworkResponseErrorMessage", reason)),
                "completeOrderResponseInfo", obj("Result", result, "ErrorDescription", reason),
                "getOrderResponseInfo", obj("result", 0, "Order", order == null ? null : order(order)),
                "savePdf", false, "availableBooking", false, "sentMail", false, "codeError", String.valueOf(result));
    }

    private boolean empty(Order order) {
        return order == null || order.cancelled || (order.tickets.isEmpty() && order.concessions.isEmpty());
    }

    /**
     * PayU card (or saved-card token) payment of the order: a free order completes; a paid one
     * completes only while payments are approved, else it is declined and stays held.
     */
    private Object completeOrder(Call call) throws Exception {
        JsonObject args = open(call);
        Order order = orderOf(args);
        if (order != null && order.booking != null) return seal(completed(order, null, order.paidWith));
        if (empty(order)) return seal(declined(order, 2, "La orden está vacía."));
        if (store.total(order) == 0) return seal(completed(store.complete(order, "FREE"), null, "FREE"));
        String tokenId = find(args, "creditCardTokenId");
        String number;
        String type = find(args, "paymentMethod");
        if (tokenId != null) {
            JsonObject token = store.cardTokens.get(tokenId);
            if (token == null) throw new ApiError(400, "-2", "INVALID_CARD");
            number = s(token, "maskedNumber");
            if (type == null) type = s(token, "paymentMethod");
        } else {
            String digits = String.valueOf(find(args, "number")).replaceAll("[\\s-]", "");
            if (!digits.matches("\\d+") || !luhn(digits)) return seal(declined(order, 1, "Tarjeta inválida."));
            if (expired(find(args, "expirationDate"))) return seal(declined(order, 1, "La tarjeta está vencida."));
            number = mask(digits);
            if (type == null) type = brand(digits);
        }
        if (!paymentsApproved) return seal(declined(order, 1, "El pago fue rechazado por el emisor."));
        return seal(completed(store.complete(order, "CARD"), number, type));
    }

    /** Pay-at-cinema reservation: billing too, so booked only while payments are approved. */
    private Object completeBooking(Call call) throws Exception {
        JsonObject args = open(call);
        Order order = orderOf(args);
        if (order != null && order.booking != null) return seal(completed(order, null, order.paidWith));
        if (empty(order)) return seal(declined(order, 2, "La orden está vacía."));
        if (!paymentsApproved) return seal(declined(order, 1, "La reserva no fue autorizada."));
        return seal(completed(store.complete(order, "BOOKING"), null, "BOOKING"));
    }

    private Object transbankInit(Call call) throws IOException {
        JsonObject args = call.json();
        Order order = store.orders.get(String.valueOf(s(args, "UserSessionId")));
        if (empty(order) || order.booking != null) throw new ApiError(400, "1", "La orden no se puede pagar.");
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + store.nextId("tbk");
        Payment payment = new Payment(token, "transbank", order.id);
        payment.amount = store.total(order);
        payment.returnUrl = s(args, "finalReturnURL");
        store.payments.put(token, payment);
        return obj("token_ws", token, "url", call.base() + "webpay/pay");
    }

    private Object transbankResult(Call call) throws Exception {
        JsonObject args = open(call);
        Payment payment = store.payments.get(String.valueOf(s(args, "tokenWs")));
        if (payment == null || !"transbank".equals(payment.kind)) return seal(declined(null, 3, "Transacción no encontrada."));
        Order order = store.orders.get(payment.userSessionId);
        if (order.booking != null) return seal(completed(order, null, "WEBPAY"));
        if (empty(order)) return seal(declined(order, 2, "La orden está vacía."));
        if (!paymentsApproved) return seal(declined(order, 1, "Transacción rechazada por Webpay."));
        return seal(completed(store.complete(order, "WEBPAY"), null, "WEBPAY"));
    }

    private Object mercadoPago(Call call) throws IOException {
        JsonObject args = call.json();
        Order order = store.orders.get(String.valueOf(s(args, "userSessionId")));
        if (empty(order) || order.booking != null) return obj("result", 1, "code", "1", "message", "La orden no se puede pagar.");
        Payment payment = new Payment(store.nextId("MP"), "mercadopago", order.id);
        payment.amount = store.total(order);
        payment.returnUrl = s(args, "backUrl");
        store.payments.put(payment.id, payment);
        return obj("result", 0, "code", "0", "message", "OK", "paymentId", payment.id,
                "checkoutURL", call.base() + "mp/checkout/" + payment.id);
    }

    private Payment latestMercadoPago(String userSessionId) {
        Payment latest = null;
        for (Payment payment : store.payments.values()) {
            if ("mercadopago".equals(payment.kind) && payment.userSessionId.equals(userSessionId)) latest = payment;
        }
        return latest;
    }

    /**
     * The buyer pays on the checkout page: approved only while payments are approved, when the
     * order is booked. As MercadoPago's notice does, the outcome goes to the database at
     * mpago/payments/<userSessionId>, where the app watches it.
     */
    private Object payMercadoPago(Call call) {
        Payment payment = mercadoPagoPayment(call.arg(1));
        if (payment.approved == null) {
            Order order = store.orders.get(payment.userSessionId);
            payment.approved = !empty(order) && order.booking == null && paymentsApproved;
            if (payment.approved) store.complete(order, "MERCADOPAGO");
            String status = payment.approved ? "SUCCESS" : "ERROR";
            write("mpago/payments/" + payment.userSessionId, obj("paymentStatus", status, "vistaStatus", status, "allowBooking", false));
        }
        return mercadoPagoPage(call);
    }

    /** Completes the order whose MercadoPago payment was approved. */
    private Object completeMercadoPago(Call call) throws Exception {
        String userSessionId = s(call.json(), "userSessionId");
        Payment payment = latestMercadoPago(String.valueOf(userSessionId));
        if (payment == null) return seal(declined(null, 3, "No hay un pago de Mercado Pago para esta orden."));
        Order order = store.orders.get(userSessionId);
        if (!Boolean.TRUE.equals(payment.approved)) return seal(declined(order, 1, "El pago fue rechazado por Mercado Pago."));
        return seal(completed(order, null, "MERCADOPAGO"));
    }

    private void write(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject node = store.database;
        for (int k = 0; k < keys.length - 1; k++) {
            if (!node.has(keys[k]) || !node.get(keys[k]).isJsonObject()) node.add(keys[k], new JsonObject());
            node = node.getAsJsonObject(keys[k]);
        }
        node.add(keys[keys.length - 1], value);
    }

    /** A node of the database as its REST API serves it: GET /<path>.json, null where nothing is. */
    private Object databaseNode(Call call) {
        JsonElement node = store.database;
        for (String key : call.arg(1).split("/")) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? JsonNull.INSTANCE : node;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** Stand-in for Webpay's form page: shows the amount and posts token_ws back to the return URL. */
    private Object webpayPage(Call call) throws IOException {
        String token = call.params().get("token_ws");
        Payment payment = token == null ? null : store.payments.get(token);
        if (payment == null) throw new ApiError(404, "404", "Transacción no encontrada.");
        return page("Webpay (simulado)", "<p>Monto: $" + payment.amount / 100 + "</p><p>Pendiente de autorización.</p>"
                + "<form method=\"post\" action=\"" + escape(payment.returnUrl) + "\"><input type=\"hidden\" name=\"token_ws\" value=\""
                + escape(token) + "\"><button type=\"submit\">Volver al comercio</button></form>");
    }

    private Payment mercadoPagoPayment(String id) {
        Payment payment = store.payments.get(id);
        if (payment == null || !"mercadopago".equals(payment.kind)) throw new ApiError(404, "404", "Pago no encontrado.");
        return payment;
    }

    /**
     * Stand-in for MercadoPago's checkout: a pay button, then the outcome with the return link the
     * app declares for the payment host (success, else failure).
     */
    private Object mercadoPagoPage(Call call) {
        Payment payment = mercadoPagoPayment(call.arg(1));
        String amount = "<p>Monto: $" + payment.amount / 100 + "</p>";
        if (payment.approved == null) {
            return page("Mercado Pago (simulado)", amount + "<p>Pendiente de autorización.</p><form method=\"post\" action=\""
                    + escape(call.base() + "mp/checkout/" + payment.id) + "\"><button type=\"submit\">Pagar</button></form>");
        }
        String back = s(store.config, "mercadoPagoReturnUrl") + (payment.approved ? "/success" : "/failure");
        return page("Mercado Pago (simulado)", amount + "<p>" + (payment.approved ? "Pago aprobado." : "Pago rechazado.")
                + "</p><p><a href=\"" + escape(back) + "\">Volver al comercio</a></p>");
    }

    // endregion
}
