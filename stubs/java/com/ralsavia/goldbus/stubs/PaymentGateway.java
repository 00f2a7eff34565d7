// Stand-in for the payment gateway's token call (POST /api/v2/cftoken/order with
// {"orderId","orderAmount","orderCurrency"}): it keeps each order and answers
// {"status":"OK","message","cftoken","orderId","orderStatus"}. Nobody pays here, so every order stays
// unpaid ("ACTIVE") unless a test calls markPaid(orderId); then it answers "PAID".
package com.ralsavia.goldbus.stubs;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PaymentGateway {
    private final Map<String, BigDecimal> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private int tokens;

    /** Marks an order paid (it may be called before the app asks for the order's token). */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** The ids of the orders asked for so far, oldest first. */
    public synchronized List<String> orders() {
        return new ArrayList<>(orders.keySet());
    }

    /** The amount an order was asked for with, or null. */
    public synchronized BigDecimal amount(String orderId) {
        return orders.get(orderId);
    }

    synchronized StubServer.Reply handle(String method, String body) {
        JsonObject in = StubServer.jsonBody(body);
        String orderId = StubServer.str(in, "orderId");
        String amount = StubServer.str(in, "orderAmount");
        String currency = StubServer.str(in, "orderCurrency");
        if (!"POST".equals(method) || in == null) return error("POST a JSON order");
        if (orderId.isEmpty()) return error("orderId is required");
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return error("orderAmount must be a number");
        }
        if (value.signum() <= 0) return error("orderAmount must be more than 0");
        if (!currency.isEmpty() && !currency.equals("INR")) return error("orderCurrency " + currency + " is not supported");
        BigDecimal before = orders.get(orderId);
        if (before != null && before.compareTo(value) != 0) {
            return error("order " + orderId + " exists with amount " + before.toPlainString());
        }
        orders.put(orderId, value);
        boolean isPaid = paid.contains(orderId);
        JsonObject out = new JsonObject();
        out.addProperty("status", "OK");
        out.addProperty("message", isPaid ? "Order is paid" : "Token generated");
        out.addProperty("cftoken", Integer.toHexString(orderId.hashCode()) + "." + (++tokens) + "." + value.toPlainString());
        out.addProperty("orderId", orderId);
        out.addProperty("orderStatus", isPaid ? "PAID" : "ACTIVE");
        return StubServer.Reply.json(out);
    }

    private static StubServer.Reply error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "ERROR");
        out.addProperty("message", message);
        return StubServer.Reply.json(out);
    }
}
