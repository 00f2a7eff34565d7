// Stand-in for the payment gateway's token call (POST /api/v2/cftoken/order with
// {"orderId","orderAmount","orderCurrency"}): it keeps each order and answers
// {"status":"OK","message","cftoken","orderId","orderStatus"}. Nobody pays here, so every order stays
// unpaid ("ACTIVE") unless a test calls markPaid(orderId); then it answers "PAID".
package com.ralsavia.goldbus.stubs;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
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

    /** The amount an order was asked for with, or null. */
    public synchronized BigDecimal amount(String orderId) {
        return orders.get(orderId);
    }

    synchronized StubServer.Reply handle(String body) {
        JsonObject in = StubServer.jsonBody(body);
        String orderId = StubServer.str(in, "orderId");
        BigDecimal value = new BigDecimal(StubServer.str(in, "orderAmount"));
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
}
