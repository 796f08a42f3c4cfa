// Stand-in backend: the stub server's in-memory store, seeded from backend-data.json.
package com.torvelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cinemas, movies, sessions, seat plans, ticket types, concessions, vouchers and members from the
 * data file, and what the requests change: user sessions, orders, held and sold seats, bookings,
 * card tokens, payments, issued tokens and the messages the app sends.
 */
public class StubStore {
    static final DateTimeFormatter SHOWTIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    final JsonObject seed;
    final JsonObject config;
    final ZoneId zone;
    final Map<String, JsonObject> cinemas = new LinkedHashMap<>();
    final Map<String, JsonObject> movies = new LinkedHashMap<>();
    /** Sessions by "cinemaId-sessionId", the app's composite session id. */
    final Map<String, Show> shows = new LinkedHashMap<>();
    final Map<String, JsonObject> ticketTypes = new LinkedHashMap<>();
    final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    /** Menu items and deal items by head office code. */
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> deals = new LinkedHashMap<>();
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Map<String, String> sessionMembers = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Seat key to the user session holding it. */
    final Map<String, String> heldSeats = new HashMap<>();
    final Set<String> soldSeats = new HashSet<>();
    final Map<String, JsonObject> cardTokens = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Order> bookings = new ArrayList<>();
    final Map<String, Long> issuedTokens = new LinkedHashMap<>();
    public final List<JsonObject> messages = new ArrayList<>();
    /** The backend's Realtime Database: mpago/payments/<userSessionId> once a MercadoPago payment settles. */
    final JsonObject database = new JsonObject();
    private int counter = 1000;

    public StubStore(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        config = seed.getAsJsonObject("configuration");
        zone = ZoneId.of(config.get("timeZone").getAsString());
        for (JsonElement e : seed.getAsJsonArray("cinemas")) cinemas.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("movies")) movies.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("ticketTypes")) ticketTypes.put(str(e, "code"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("vouchers")) vouchers.put(str(e, "code"), e.getAsJsonObject().deepCopy());
        for (JsonElement tab : seed.getAsJsonArray("concessionTabs"))
            for (JsonElement e : tab.getAsJsonObject().getAsJsonArray("items")) items.put(str(e, "HeadOfficeItemCode"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("deals")) {
            deals.put(str(e, "dealId"), e.getAsJsonObject());
            for (JsonElement item : e.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject line = new JsonObject();
                line.addProperty("Id", str(item, "Id"));
                line.addProperty("HeadOfficeItemCode", str(item, "headOfficeItemCode"));
                line.addProperty("Description", str(item, "Description"));
                // A deal item's Price is in whole pesos (the offer dialog prints it so); order lines are in cents.
                line.addProperty("PriceInCents", item.getAsJsonObject().get("Price").getAsInt() * 100);
                items.put(str(item, "headOfficeItemCode"), line);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("members")) members.put(str(e, "MemberId"), e.getAsJsonObject().deepCopy());
        LocalDate today = LocalDate.now(zone);
        int days = config.get("days").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("schedule")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject cinema = cinemas.get(str(entry, "cinemaId"));
            JsonObject screen = null;
            for (JsonElement s : cinema.getAsJsonArray("screens"))
                if (s.getAsJsonObject().get("number").getAsInt() == entry.get("screen").getAsInt()) screen = s.getAsJsonObject();
            int id = entry.get("firstSessionId").getAsInt();
            for (int day = 0; day < days; day++) {
                for (JsonElement time : entry.getAsJsonArray("times")) {
                    Show show = new Show(str(entry, "cinemaId"), String.valueOf(id++), str(entry, "movieId"), screen,
                            ZonedDateTime.of(today.plusDays(day), LocalTime.parse(time.getAsString()), zone),
                            entry.getAsJsonArray("formats"), entry.getAsJsonArray("languages"));
                    shows.put(show.key(), show);
                    if (entry.has("sold")) {
                        for (JsonElement seat : entry.getAsJsonArray("sold")) {
                            Seat s = show.seatNamed(seat.getAsString());
                            if (s != null) soldSeats.add(s.key);
                        }
                    }
                }
            }
        }
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** A time as the backend's JSON date, "/Date(millis-hhmm)/", which the app's date readers take. */
    static String jsonDate(ZonedDateTime time) {
        return "/Date(" + time.toInstant().toEpochMilli() + time.format(DateTimeFormatter.ofPattern("xx")) + ")/";
    }

    String nextId(String prefix) {
        return prefix + (++counter);
    }

    // region sessions and seats

    /** A show that already started is closed for sale. */
    boolean isOpen(Show show) {
        return show != null && show.start.isAfter(ZonedDateTime.now(zone));
    }

    Show show(String cinemaId, String sessionId) {
        return shows.get(cinemaId + "-" + sessionId);
    }

    /** 0 free, 3 free wheelchair space, 1 sold, 2 held by an order. */
    int seatStatus(Seat seat) {
        if (soldSeats.contains(seat.key)) return 1;
        if (heldSeats.containsKey(seat.key)) return 2;
        return seat.wheelchair ? 3 : 0;
    }

    int freeSeats(Show show) {
        int free = 0;
        for (Seat seat : show.seats) if (seatStatus(seat) == 0 || seatStatus(seat) == 3) free++;
        return free;
    }

    // endregion

    // region orders

    /** Unknown user session ids start an order. */
    Order order(String userSessionId) {
        if (userSessionId == null || userSessionId.isEmpty()) throw new IllegalArgumentException("Falta el UserSessionId.");
        Order order = orders.get(userSessionId);
        if (order == null) {
            order = new Order(userSessionId);
            orders.put(userSessionId, order);
        }
        return order;
    }

    /** Frees the order's seats and vouchers and drops its tickets. */
    void releaseTickets(Order order) {
        for (Ticket ticket : order.tickets) {
            if (ticket.seat != null) heldSeats.remove(ticket.seat.key);
            if (ticket.voucher != null) vouchers.get(ticket.voucher).remove("redeemedBy");
        }
        order.tickets.clear();
    }

    int ticketPrice(JsonObject type, Show show) {
        int price = type.get("priceInCents").getAsInt();
        if (price == 0) return 0;
        JsonObject surcharges = config.getAsJsonObject("formatSurchargeCents");
        for (JsonElement format : show.formats)
            if (surcharges.has(format.getAsString())) price += surcharges.get(format.getAsString()).getAsInt();
        return price;
    }

    int bookingFee(Order order) {
        int paid = 0;
        for (Ticket ticket : order.tickets) if (ticket.price > 0) paid++;
        return paid * config.get("bookingFeeCents").getAsInt();
    }

    int total(Order order) {
        int total = bookingFee(order);
        for (Ticket ticket : order.tickets) total += ticket.price;
        for (Line line : order.concessions.values()) total += line.price * line.quantity;
        return total;
    }

    /**
     * Sells the held seats, redeems the vouchers and books the order; a member bound to the user
     * session earns a visit and points. Completing a completed order changes nothing.
     */
    Order complete(Order order, String paidWith) {
        if (order.booking != null) return order;
        for (Ticket ticket : order.tickets) {
            if (ticket.seat != null) {
                heldSeats.remove(ticket.seat.key);
                soldSeats.add(ticket.seat.key);
            }
        }
        order.total = total(order);
        order.paidWith = paidWith;
        order.bookingNumber = 500000 + bookings.size() + 1;
        order.booking = "TV" + order.bookingNumber;
        order.bookedAt = ZonedDateTime.now(zone);
        order.memberId = sessionMembers.get(order.id);
        bookings.add(order);
        JsonObject member = order.memberId == null ? null : members.get(order.memberId);
        if (member != null && !order.tickets.isEmpty()) {
            int points = order.total / 100 / config.get("pointsPerPesos").getAsInt();
            member.addProperty("points", member.get("points").getAsInt() + points);
            member.addProperty("visits", member.get("visits").getAsInt() + 1);
        }
        return order;
    }

    Order booking(String... keys) {
        for (Order order : bookings) {
            for (String key : keys) {
                if (key != null && (key.equals(order.booking) || key.equals(String.valueOf(order.bookingNumber)))) return order;
            }
        }
        return null;
    }

    // endregion

    // region members

    public JsonObject memberByLogin(String login) {
        if (login == null) return null;
        for (JsonObject member : members.values()) {
            if (login.equalsIgnoreCase(str(member, "Email")) || login.equalsIgnoreCase(str(member, "DocumentNumber"))
                    || login.equals(str(member, "CardNumber"))) return member;
        }
        return null;
    }

    JsonObject sessionMember(String userSessionId) {
        String id = userSessionId == null ? null : sessionMembers.get(userSessionId);
        return id == null ? null : members.get(id);
    }

    // endregion

    /** One session of a movie in a screen of a cinema, with the seats of that screen. */
    static class Show {
        final String cinemaId, sessionId, movieId;
        final JsonObject screen;
        final ZonedDateTime start;
        final JsonArray formats, languages;
        final List<Seat> seats = new ArrayList<>();

        Show(String cinemaId, String sessionId, String movieId, JsonObject screen, ZonedDateTime start,
             JsonArray formats, JsonArray languages) {
            this.cinemaId = cinemaId;
            this.sessionId = sessionId;
            this.movieId = movieId;
            this.screen = screen;
            this.start = start;
            this.formats = formats;
            this.languages = languages;
            JsonArray rows = screen.getAsJsonArray("rows");
            for (int r = 0; r < rows.size(); r++) {
                String name = rows.get(r).getAsJsonArray().get(0).getAsString();
                String layout = rows.get(r).getAsJsonArray().get(1).getAsString();
                int number = 0;
                for (int c = 0; c < layout.length(); c++) {
                    if (layout.charAt(c) == '.') continue;
                    seats.add(new Seat(key() + "/1/" + r + "/" + c, name, String.valueOf(++number), r, c, layout.charAt(c) == 'w'));
                }
            }
        }

        String key() {
            return cinemaId + "-" + sessionId;
        }

        String showtime() {
            return start.format(SHOWTIME);
        }

        /** The showing time as the app reads order and purchase dates: "/Date(millis-hhmm)/". */
        String jsonDate() {
            return StubStore.jsonDate(start);
        }

        String date() {
            return start.toLocalDate().toString();
        }

        Seat seatAt(int area, int row, int column) {
            for (Seat seat : seats) if (area == 1 && seat.row == row && seat.column == column) return seat;
            return null;
        }

        /** A seat by its printed name, row letter and number, e.g. "C7". */
        Seat seatNamed(String name) {
            for (Seat seat : seats) if ((seat.rowName + seat.number).equalsIgnoreCase(name)) return seat;
            return null;
        }
    }

    static class Seat {
        final String key, rowName, number;
        final int row, column;
        final boolean wheelchair;

        Seat(String key, String rowName, String number, int row, int column, boolean wheelchair) {
            this.key = key;
            this.rowName = rowName;
            this.number = number;
            this.row = row;
            this.column = column;
            this.wheelchair = wheelchair;
        }
    }

    /** The order of one user session; booked once it is completed. */
    static class Order {
        final String id;
        String cinemaId;
        Show show;
        final List<Ticket> tickets = new ArrayList<>();
        final Map<String, Line> concessions = new LinkedHashMap<>();
        boolean cancelled;
        String booking, paidWith, memberId;
        int bookingNumber, total;
        ZonedDateTime bookedAt;

        Order(String id) {
            this.id = id;
        }
    }

    static class Ticket {
        String code, description, voucher;
        int price;
        Seat seat;
    }

    static class Line {
        JsonObject item;
        int quantity, price;
    }

    /** A Transbank transaction or a MercadoPago payment of an order. */
    static class Payment {
        final String id, kind, userSessionId;
        String returnUrl;
        int amount;
        /** A settled MercadoPago payment: approved or not; null while pending. */
        Boolean approved;

        Payment(String id, String kind, String userSessionId) {
            this.id = id;
            this.kind = kind;
            this.userSessionId = userSessionId;
        }
    }
}
