// Stand-in for the bus inventory API (/Buses/AvailableBuses, TripDetails, BlockBusTicket,
// BookBusTicket, CancelBusTicket). Trips come from the data file stubs/buses.json and run every day;
// the seats of a trip on a date are free until blocked, stay taken when booked and are freed again
// when cancelled. It issues its own reference numbers and operator PNRs and refuses a taken seat,
// an unknown trip or reference and a cancel that the trip does not allow.
package com.ralsavia.goldbus.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Seat maps are built once from the data file and serve every date. The taken map records, per
 * trip and date, the reference holding each seat, and tickets keeps each reference's seats and
 * status. Block fills both, book only sets status and PNR, and cancel frees seats, marking the
 * reference cancelled once none remain.
 */
public final class BusInventory {
    private static final class Seat {
        String number, fare;
        int zindex, row, column, length, width;
        boolean ladies;
    }

    private static final class Trip {
        JsonObject data;
        final Map<String, Seat> seats = new LinkedHashMap<>();
    }

    private static final class Ticket {
        String ref, tripId, status, pnr = "";
        LocalDate date;
        final Set<String> seats = new LinkedHashSet<>();
        JsonObject record;
    }

    private final Map<String, Trip> trips = new LinkedHashMap<>();
    /** trip id + "|" + date -> seat number -> reference holding it. */
    private final Map<String, Map<String, String>> taken = new HashMap<>();
    private final Map<String, Ticket> tickets = new LinkedHashMap<>();
    private int refSeq = 100000, pnrSeq = 5000;

    BusInventory() {
        JsonObject d = StubServer.data("buses.json");
        for (JsonElement e : d.getAsJsonArray("Trips")) {
            Trip t = new Trip();
            t.data = e.getAsJsonObject();
            for (JsonElement de : t.data.getAsJsonArray("Decks")) {
                JsonObject deck = de.getAsJsonObject();
                int columns = deck.get("Columns").getAsInt();
                List<Integer> rows = new ArrayList<>();
                deck.getAsJsonArray("Rows").forEach(r -> rows.add(r.getAsInt()));
                Set<String> ladies = new TreeSet<>();
                deck.getAsJsonArray("Ladies").forEach(l -> ladies.add(l.getAsString()));
                boolean backRow = deck.has("BackRow") && deck.get("BackRow").getAsBoolean();
                int n = 0;
                // Seats are numbered column by column over the whole row range, skipping rows
                // absent from Rows except in the last column when BackRow is set: Rows [0,1,3],
                // three columns, BackRow and prefix U give U1–U6 in columns 0 and 1 and U7–U10 in
                // column 2.
                for (int c = 0; c < columns; c++) {
                    for (int r = rows.get(0); r <= rows.get(rows.size() - 1); r++) {
                        if (!rows.contains(r) && !(backRow && c == columns - 1)) continue;
                        Seat s = new Seat();
                        s.number = StubServer.str(deck, "Prefix") + (++n);
                        s.fare = StubServer.str(deck, "Fare");
                        s.zindex = deck.get("Zindex").getAsInt();
                        s.row = r;
                        s.column = c;
                        s.length = deck.get("Length").getAsInt();
                        s.width = deck.get("Width").getAsInt();
                        s.ladies = ladies.contains(s.number);
                        t.seats.put(s.number, s);
                    }
                }
            }
            trips.put(StubServer.str(t.data, "Id"), t);
        }
    }

    // ---- what tests may look at ----

    /** The seat numbers of a trip taken (blocked or booked) on a date (yyyy-MM-dd). */
    public synchronized List<String> takenSeats(String tripId, String journeyDate) {
        LocalDate d = LocalDate.parse(journeyDate);
        return new ArrayList<>(taken.getOrDefault(tripId + "|" + d, Map.of()).keySet());
    }

    /** A reference's status: "1" blocked, "3" booked, "5" cancelled; null when unknown. */
    public synchronized String status(String referenceNo) {
        Ticket t = tickets.get(referenceNo);
        return t == null ? null : t.status;
    }

    /** The operator PNR issued for a booked reference ("" before booking), null when unknown. */
    public synchronized String pnr(String referenceNo) {
        Ticket t = tickets.get(referenceNo);
        return t == null ? null : t.pnr;
    }

    // ---- the API ----

    synchronized StubServer.Reply handle(String name, Map<String, String> q, String body) {
        switch (name) {
            case "AvailableBuses": return StubServer.Reply.json(availableBuses(q));
            case "TripDetails": return StubServer.Reply.json(tripDetails(q));
            case "BlockBusTicket": return StubServer.Reply.json(block(StubServer.jsonBody(body)));
            case "BookBusTicket": return StubServer.Reply.json(book(q.getOrDefault("referenceNo", "").trim()));
            case "CancelBusTicket": return StubServer.Reply.json(cancel(q));
            default: return null;
        }
    }

    private JsonObject availableBuses(Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        out.add("AvailableTrips", list);
        LocalDate date = parseDate(q.get("journeyDate"));
        for (Trip t : trips.values()) {
            JsonObject d = t.data;
            if (!StubServer.str(d, "SourceId").equals(q.getOrDefault("sourceId", "").trim())
                    || !StubServer.str(d, "DestinationId").equals(q.getOrDefault("destinationId", "").trim())) continue;
            JsonObject b = new JsonObject();
            for (String k : new String[]{"Id", "SourceId", "DestinationId"}) b.addProperty(k, StubServer.str(d, k));
            b.addProperty("Journeydate", date + "T" + StubServer.str(d, "DepartureTime") + ":00");
            for (String k : new String[]{"Provider", "Travels", "DisplayName", "BusType", "DepartureTime", "ArrivalTime",
                    "PartialCancellationAllowed", "Duration"}) b.addProperty(k, StubServer.str(d, k));
            b.addProperty("CancellationPolicy", StubServer.str(d, "RefundPercent") + "% of the fare is refunded on cancellation"
                    + ("true".equals(StubServer.str(d, "PartialCancellationAllowed")) ? "" : "; all seats of a ticket are cancelled together"));
            b.addProperty("AvailableSeats", String.valueOf(t.seats.size() - takenOn(t, date).size()));
            TreeSet<BigDecimal> fares = new TreeSet<>();
            for (Seat s : t.seats.values()) fares.add(new BigDecimal(s.fare));
            StringBuilder f = new StringBuilder();
            for (BigDecimal v : fares) f.append(f.length() == 0 ? "" : "/").append(v.toPlainString());
            b.addProperty("Fares", f.toString());
            b.addProperty("ConvenienceFee", d.get("ConvenienceFee").getAsInt());
            b.add("BoardingTimes", d.get("BoardingTimes").deepCopy());
            b.add("DroppingTimes", d.get("DroppingTimes").deepCopy());
            list.add(b);
        }
        return out;
    }

    private JsonObject tripDetails(Map<String, String> q) {
        JsonObject out = new JsonObject();
        String id = q.getOrDefault("tripId", "").trim();
        Trip t = trips.get(id);
        LocalDate date = parseDate(q.get("journeyDate"));
        out.addProperty("TripId", id);
        if (t == null) {
            out.addProperty("Message", "Unknown trip " + id);
            return out;
        }
        out.addProperty("LayoutType", StubServer.str(t.data, "LayoutType"));
        Map<String, String> held = takenOn(t, date);
        JsonArray seats = new JsonArray();
        for (Seat s : t.seats.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("Number", s.number);
            o.addProperty("Fare", s.fare);
            o.addProperty("Servicetax", tax(t, s).toPlainString());
            o.addProperty("OperatorServiceCharge", StubServer.str(t.data, "OperatorServiceCharge"));
            o.addProperty("IsLadiesSeat", String.valueOf(s.ladies));
            o.addProperty("IsAvailableSeat", String.valueOf(!held.containsKey(s.number)));
            o.addProperty("Zindex", s.zindex);
            o.addProperty("Row", s.row);
            o.addProperty("Column", s.column);
            o.addProperty("Length", s.length);
            o.addProperty("Width", s.width);
            seats.add(o);
        }
        out.add("Seats", seats);
        return out;
    }

    private JsonObject block(JsonObject in) {
        JsonObject out = in.deepCopy();
        Trip t = trips.get(StubServer.str(in, "TripId"));
        LocalDate date = parseDate(StubServer.str(in, "JourneyDate"));
        if (t == null) return answer(out, "2", "Unknown trip " + StubServer.str(in, "TripId"));
        List<String> seats = split(StubServer.str(in, "SeatNos"));
        Map<String, String> held = takenOn(t, date);
        for (String n : seats) {
            Seat s = t.seats.get(n);
            if (s == null) return answer(out, "2", "Seat " + n + " does not exist on this bus");
            if (held.containsKey(s.number)) return answer(out, "2", "Seat " + s.number + " is already booked");
        }
        Ticket k = new Ticket();
        k.ref = "TR" + (++refSeq);
        k.tripId = StubServer.str(in, "TripId");
        k.date = date;
        k.seats.addAll(seats);
        k.status = "1";
        for (String s : seats) held.put(s, k.ref);
        out.addProperty("ReferenceNo", k.ref);
        k.record = answer(out, "1", seatWord(seats) + String.join(",", seats) + " blocked");
        tickets.put(k.ref, k);
        return k.record.deepCopy();
    }

    private JsonObject book(String ref) {
        Ticket k = tickets.get(ref);
        if (k == null) return answer(refOnly(ref), "4", "Unknown reference number " + ref);
        if (!k.status.equals("1")) {
            return answer(k.record.deepCopy(), "4", "Reference " + ref + (k.status.equals("3") ? " is already booked" : " was cancelled"));
        }
        k.status = "3";
        k.pnr = "PNR" + (++pnrSeq);
        k.record.addProperty("OperatorPNR", k.pnr);
        answer(k.record, "3", "Ticket booked, PNR " + k.pnr);
        return k.record.deepCopy();
    }

    private JsonObject cancel(Map<String, String> q) {
        JsonObject out = new JsonObject();
        String ref = q.getOrDefault("referenceNo", "").trim();
        Ticket k = tickets.get(ref);
        List<String> seats = new ArrayList<>(new LinkedHashSet<>(split(q.getOrDefault("seatNos", ""))));
        String email = q.getOrDefault("emailId", "").trim();
        if (email.equals("null")) email = "";
        String refused = null;
        if (k == null) refused = "Unknown reference number " + ref;
        else if (k.status.equals("1")) refused = "Reference " + ref + " is not booked yet";
        else if (k.status.equals("5")) refused = "Reference " + ref + " is already cancelled";
        else if (!email.isEmpty() && !email.equalsIgnoreCase(StubServer.str(k.record, "EmailId"))) refused = "The email does not match the booking";
        else if (!k.seats.containsAll(seats)) refused = seatWord(seats) + String.join(",", seats) + " not booked on " + ref;
        else if (seats.size() < k.seats.size() && !"true".equals(StubServer.str(trips.get(k.tripId).data, "PartialCancellationAllowed"))) {
            refused = "This trip allows no partial cancellation: cancel all seats " + String.join(",", k.seats);
        }
        if (refused != null) {
            out.addProperty("Message", refused);
            out.addProperty("BookingStatus", 6);
            return out;
        }
        Trip t = trips.get(k.tripId);
        BigDecimal refund = BigDecimal.ZERO;
        Map<String, String> held = takenOn(t, k.date);
        for (String s : seats) {
            Seat seat = t.seats.get(s);
            refund = refund.add(new BigDecimal(seat.fare).add(tax(t, seat)));
            held.remove(s);
            k.seats.remove(s);
        }
        // Each cancelled seat adds its fare plus tax, then the sum is scaled by RefundPercent to
        // two places: two 500 seats taxed 25 each at 80 percent give 1050 × 80 / 100 = 840.00.
        refund = refund.multiply(new BigDecimal(StubServer.str(t.data, "RefundPercent"))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        if (k.seats.isEmpty()) k.status = "5";
        out.addProperty("Message", seatWord(seats) + String.join(",", seats) + " of " + ref + " cancelled, refund Rs. " + refund.toPlainString());
        out.addProperty("BookingStatus", 5);
        return out;
    }

    // ---- helpers ----

    private Map<String, String> takenOn(Trip t, LocalDate date) {
        return taken.computeIfAbsent(StubServer.str(t.data, "Id") + "|" + date, x -> new LinkedHashMap<>());
    }

    private static BigDecimal tax(Trip t, Seat s) {
        BigDecimal v = new BigDecimal(s.fare).multiply(new BigDecimal(StubServer.str(t.data, "ServiceTaxPercent")))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).stripTrailingZeros();
        // A fare of 500 at 5 percent gives 25.00, which is stripped to 2.5E+1 with scale -1;
        // setScale(0) turns it back into 25 so toPlainString prints 25.
        return v.scale() < 0 ? v.setScale(0) : v;
    }

    private static String seatWord(List<String> seats) {
        return seats.size() == 1 ? "Seat " : "Seats ";
    }

    private static JsonObject answer(JsonObject o, String status, String message) {
        o.addProperty("BookingStatus", status);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject refOnly(String ref) {
        JsonObject o = new JsonObject();
        o.addProperty("ReferenceNo", ref);
        return o;
    }

    /** Seat lists "3~7", "3,7" or "3, 7" -> [3, 7] (blank parts kept, so they can be refused); "" -> []. */
    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s == null || s.trim().isEmpty()) return out;
        // Limit -1 keeps trailing empty parts, so "3," gives [3, ""], and block refuses the empty
        // seat as not existing on the bus.
        for (String p : s.trim().split("[~,]", -1)) out.add(p.trim());
        return out;
    }

    /** The journey date as the app sends it, dd-MM-yyyy. */
    private static LocalDate parseDate(String s) {
        return LocalDate.parse(s, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }
}
