/*
 * BACKEND STAND-IN part (see BackendStandIn): the CN membership order service (/cn/order/...) and
 * the subscription validation, a billing service that is not rebuilt. It keeps the membership SKUs
 * and each user's orders in memory (the user that the token names) and answers UNPAID: an
 * order it places stays created or waiting to pay, for nothing here takes a payment. Only a test's
 * own call sets an order paid, by changing "orderStatus" in state("pay orders").
 */
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayEndpoints implements BackendStandIn.Part {

    /** Order states, as the indexes of the app's OrderStatus. */
    static final int CREATED = 0;
    static final int WAITING_TO_PAY = 1;
    static final int CANCELLED = 2;
    static final int PAID = 3;
    private static final int PAGE_SIZE = 10;

    private BackendStandIn backend;

    @Override
    public void register(BackendStandIn b) {
        backend = b;
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("skuCode", "membership");
        sku.put("voucherAmount", "0");
        sku.put("skuName", "Membership");
        sku.put("skuUnit", "year");
        sku.put("skuPrice", 100);
        sku.put("skuDescription", "");
        b.state("pay skus").put("membership", sku);
        b.handle("GET", "/cn/order/sku/*", request -> result(0, null, Map.of("items", new ArrayList<>(b.state("pay skus").values()))));
        b.handle("POST", "/cn/order/order-place", this::place);
        b.handle("POST", "/cn/order/order-prepay", this::prepay);
        b.handle("GET", "/cn/order/order-status", this::status);
        b.handle("GET", "/cn/order/orders", this::orders);
        b.handle("POST", "/cn/order/order-cancel", this::cancel);
        b.handle("GET", "/profile/*", this::validateSubscription);
    }

    private String user(BackendStandIn.Request request) {
        return backend.user(request);
    }

    private static String param(BackendStandIn.Request request, String name) {
        if (request.query == null) return null;
        for (String pair : request.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(BackendStandIn.Request request) throws java.io.IOException {
        Object json = request.json();
        return json instanceof Map ? (Map<String, Object>) json : Map.of();
    }

    private static BackendStandIn.Response result(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        envelope.put("now", Instant.now().toString());
        return BackendStandIn.json(200, envelope);
    }

    /** The caller's order with that number, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> order(BackendStandIn.Request request, Object orderNo) {
        Map<String, Object> order = (Map<String, Object>) backend.state("pay orders").get(String.valueOf(orderNo));
        return order != null && user(request).equals(order.get("user")) ? order : null;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    @SuppressWarnings("unchecked")
    private BackendStandIn.Response place(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        List<Object> items = body.get("orderItems") instanceof List ? (List<Object>) body.get("orderItems") : List.of();
        if (items.isEmpty()) return result(1, "no order items", null);
        Map<String, Object> item = (Map<String, Object>) items.get(0);
        Map<String, Object> sku = (Map<String, Object>) backend.state("pay skus").get(String.valueOf(item.get("skuCode")));
        if (sku == null) return result(1, "unknown sku", null);
        Map<String, Object> orders = backend.state("pay orders");
        String orderNo;
        synchronized (orders) {
            orderNo = String.format("%012d", orders.size() + 1);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user", user(request));
            order.put("orderNo", orderNo);
            order.put("skuCode", sku.get("skuCode"));
            order.put("title", sku.get("skuName"));
            order.put("orderStatus", CREATED);
            order.put("totalAmount", number(body.get("orderAmount")));
            order.put("currencyCode", String.valueOf(body.get("currencyCode")));
            order.put("createTime", Instant.now().toString());
            orders.put(orderNo, order);
        }
        return result(0, null, Map.of("orderNo", orderNo, "totalAmount", number(body.get("orderAmount")),
                "currencyCode", String.valueOf(body.get("currencyCode"))));
    }

    private BackendStandIn.Response prepay(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        Map<String, Object> order = order(request, body.get("orderNo"));
        if (order == null) return result(1, "unknown order", null);
        int state = number(order.get("orderStatus"));
        if (state != CREATED && state != WAITING_TO_PAY) return result(1, "order is not payable", null);
        if (number(body.get("orderAmount")) != number(order.get("totalAmount"))) return result(1, "amount does not match the order", null);
        order.put("orderStatus", WAITING_TO_PAY);
        String orderStr = "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("totalAmount")
                + "&currency=" + order.get("currencyCode");
        return result(0, null, Map.of("payloadAppAlipay", Map.of("orderStr", orderStr)));
    }

    private BackendStandIn.Response status(BackendStandIn.Request request) {
        Map<String, Object> order = order(request, param(request, "orderNo"));
        if (order == null) return result(1, "unknown order", null);
        int state = number(order.get("orderStatus"));
        return result(0, null, Map.of("orderNo", order.get("orderNo"), "orderStatus", state,
                "statusDescription", state == PAID ? "paid" : state == CANCELLED ? "cancelled" : "not paid"));
    }

    @SuppressWarnings("unchecked")
    private BackendStandIn.Response orders(BackendStandIn.Request request) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object order : backend.state("pay orders").values()) {
            if (user(request).equals(((Map<String, Object>) order).get("user"))) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) order);
                item.remove("user");
                item.remove("skuCode");
                item.put("customerPhoneNumber", "");
                item.put("sourceClient", "app");
                mine.add(item);
            }
        }
        mine.sort((a, b) -> String.valueOf(a.get("orderNo")).compareTo(String.valueOf(b.get("orderNo"))));
        String pageParam = param(request, "pageNo");
        int page = Math.max(1, pageParam == null ? 1 : Integer.parseInt(pageParam));
        int from = Math.min(mine.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currentPage", page);
        data.put("pageSize", PAGE_SIZE);
        data.put("totalPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("items", mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE)));
        return result(0, null, data);
    }

    private BackendStandIn.Response cancel(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> order = order(request, body(request).get("orderNo"));
        if (order == null) return result(1, "unknown order", null);
        int state = number(order.get("orderStatus"));
        boolean cancellable = state == CREATED || state == WAITING_TO_PAY;
        if (cancellable) order.put("orderStatus", CANCELLED);
        return result(0, cancellable ? null : "order cannot be cancelled", Map.of("orderCancelled", cancellable ? 1 : 0));
    }

    /** overPeriod is 1 while the caller holds a paid order of that SKU, so no second one is sold. */
    @SuppressWarnings("unchecked")
    private BackendStandIn.Response validateSubscription(BackendStandIn.Request request) {
        if (!request.path.endsWith("/users/subscription/validation/")) return BackendStandIn.json(404, Map.of());
        String skuCode = param(request, "skuCode");
        int overPeriod = 0;
        for (Object value : backend.state("pay orders").values()) {
            Map<String, Object> order = (Map<String, Object>) value;
            if (user(request).equals(order.get("user")) && String.valueOf(skuCode).equals(order.get("skuCode"))
                    && number(order.get("orderStatus")) == PAID) {
                overPeriod = 1;
            }
        }
        return result(0, null, Map.of("overPeriod", overPeriod));
    }
}
