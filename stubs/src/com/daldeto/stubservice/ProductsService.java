// Working replacement of the app's .asmx "ProductsService" SOAP web service, which cannot be had
// here. It answers every method that service/DownloadDOLs calls, in the reply format that
// DownloadDOLs and parser/MyParser read, from stubs/data/seed.txt plus what the app sends (carts,
// orders, returns, addresses and reward points are kept in memory and read back). Loopback only.
package com.daldeto.stubservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

public class ProductsService {
    public static final String PATH = "/BRO_DEMO_Services/Products/ProductsService.asmx";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    static class User {
        String id, name, password, email, contact, outlet, address, city, state, postcode, lastUpdate = "";
        int points;
    }

    static class Product {
        String id, code, name, categoryId, image;
        List<Size> sizes = new ArrayList<>();
    }

    static class Size {
        Product product;
        String id, name, perCarton, price, salePrice, tag, offer, stock;

        String unitPrice() {
            return "Sale".equalsIgnoreCase(tag) ? salePrice : price;
        }
    }

    static class Line {
        Size size;
        int quantity;
        String unitPrice, discount = "0.00";
    }

    static class Order {
        String id, number, userId, status, created, otp, deliveryTime = "", discount = "0.00", cartId = "", addressId = "";
        boolean confirmed;
        List<Line> lines = new ArrayList<>();
    }

    static class ReturnLine {
        Order order;
        Size size;
        int quantity;
        String reason, type;
    }

    static class GoodsReturn {
        String id, number, userId, created, status, collection;
        List<ReturnLine> lines = new ArrayList<>();
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> banners = new ArrayList<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Size> sizes = new HashMap<>();
    private final Map<String, String> reasons = new LinkedHashMap<>();
    private final Map<String, String> returnTypes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, GoodsReturn> returns = new LinkedHashMap<>();
    private final List<String[]> addresses = new ArrayList<>();
    private final Map<String, String[]> carts = new HashMap<>();
    private final List<String[]> rewardLog = new ArrayList<>();
    private final Random random = new Random();
    private String gst = "0";
    private String[] reward;
    private int lastId = 1000;
    private HttpServer server;

    /** Starts the service on 127.0.0.1; port 0 takes a free one. */
    public static ProductsService start(int port) throws IOException {
        ProductsService service = new ProductsService();
        service.load();
        service.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        service.server.createContext("/", service::handle);
        service.server.start();
        return service;
    }

    public static void main(String[] args) throws IOException {
        ProductsService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("ProductsService listening at " + service.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void load() throws IOException {
        InputStream in = ProductsService.class.getResourceAsStream("/seed.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String row; (row = reader.readLine()) != null; ) {
            if (row.trim().isEmpty() || row.startsWith("#")) {
                continue;
            }
            String[] f = row.split("\\|", -1);
            switch (f[0]) {
                case "gst":
                    gst = f[1];
                    break;
                case "reward":
                    reward = f;
                    break;
                case "user":
                    User user = new User();
                    user.id = f[1];
                    user.name = f[2];
                    user.password = f[3];
                    user.email = f[4];
                    user.contact = f[5];
                    user.outlet = f[6];
                    user.address = f[7];
                    user.city = f[8];
                    user.state = f[9];
                    user.postcode = f[10];
                    user.points = Integer.parseInt(f[11]);
                    users.put(user.id, user);
                    break;
                case "category":
                    categories.add(f);
                    break;
                case "banner":
                    banners.add(f);
                    break;
                case "product":
                    Product product = new Product();
                    product.id = f[1];
                    product.code = f[2];
                    product.name = f[3];
                    product.categoryId = f[4];
                    product.image = f[5];
                    products.put(product.id, product);
                    break;
                case "size":
                    Size size = new Size();
                    size.product = products.get(f[1]);
                    size.id = f[2];
                    size.name = f[3];
                    size.perCarton = f[4];
                    size.price = f[5];
                    size.salePrice = f[6];
                    size.tag = f[7];
                    size.offer = f[8];
                    size.stock = f[9];
                    size.product.sizes.add(size);
                    sizes.put(size.id, size);
                    break;
                case "reason":
                    reasons.put(f[1], f[2]);
                    break;
                case "returntype":
                    returnTypes.put(f[1], f[2]);
                    break;
                case "order":
                    Order order = new Order();
                    order.id = f[1];
                    order.number = f[2];
                    order.userId = f[3];
                    order.status = f[4];
                    order.created = f[5];
                    order.otp = f[6];
                    order.deliveryTime = f[7];
                    order.discount = f[8];
                    order.confirmed = true;
                    orders.put(order.id, order);
                    break;
                case "line":
                    Line line = new Line();
                    line.size = sizes.get(f[2]);
                    line.quantity = Integer.parseInt(f[3]);
                    line.unitPrice = line.size.unitPrice();
                    orders.get(f[1]).lines.add(line);
                    break;
                case "rewardlog":
                    rewardLog.add(new String[]{f[1], f[2], f[3], f[4], f[5]});
                    users.get(f[1]).lastUpdate = f[5];
                    break;
                case "gr":
                    GoodsReturn goodsReturn = new GoodsReturn();
                    goodsReturn.id = f[1];
                    goodsReturn.number = f[2];
                    goodsReturn.userId = f[3];
                    goodsReturn.created = f[4];
                    goodsReturn.status = f[5];
                    goodsReturn.collection = f[6];
                    returns.put(goodsReturn.id, goodsReturn);
                    break;
                case "grline":
                    returns.get(f[1]).lines.add(returnLine(orders.get(f[2]), sizes.get(f[3]), Integer.parseInt(f[4]), f[5], f[6]));
                    break;
            }
        }
        reader.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().startsWith("/images/")) {
                InputStream image = ProductsService.class.getResourceAsStream("/placeholder.png");
                send(exchange, 200, "image/png", readAll(image));
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(readAll(exchange.getRequestBody())))
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            Element call = firstElement(body.getFirstChild());
            String method = call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                params.put(p.getLocalName(), p.getTextContent());
            }
            String result;
            synchronized (this) {
                result = answer(method, params);
            }
            if (result == null) {
                send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                        + "<faultstring>Server did not recognize the value of HTTP Header SOAPAction: " + escape(method)
                        + "</faultstring></soap:Fault>"));
            } else {
                send(exchange, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + escape(call.getNamespaceURI())
                        + "\"><" + method + "Result>" + result + "</" + method + "Result></" + method + "Response>"));
            }
        } catch (Exception e) {
            send(exchange, 400, "text/plain", ("Bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String method, Map<String, String> p) {
        switch (method) {
            case "UserLoginCheck":
                return login(p.get("username"), p.get("Password"));
            case "GetCategories":
                return categories();
            case "GetSlideImages":
                return slides();
            case "GetItemList":
                return items(p.get("categoryid"));
            case "GetGST":
                return users.containsKey(p.get("userid"))
                        ? record("ResultGetGST", "UserID", p.get("userid"), "GST", gst, "Status", "Success")
                        : noData("ResultGetGST");
            case "GetUserDetails":
                return userDetails(users.get(p.get("puserid")));
            case "GetUserDeliveryAddresses":
                return addresses(p.get("puserid"));
            case "UserDeliveryAddressInsert":
                return addAddress(p);
            case "GetResultRewardPointSettings":
                return record("ResultRewardPointSettings", "RewardPoint", reward[1], "TotalValue", reward[2], "RedeemPoint", reward[3],
                        "RedeemValue", reward[4], "MaxRewardPoint", reward[5], "MinCartValue", reward[6], "Status", "Success");
            case "GetResultUserRewards":
                return userRewards(users.get(p.get("userid")));
            case "GetResultUserRewardsByOrder":
                return rewardsByOrder(p.get("userid"));
            case "CreateCart":
                return createCart(p);
            case "ItemInsert":
                return itemInsert(p);
            case "OrderConfirm":
                return orderConfirm(p);
            case "OrderUpdate":
                return orderUpdate(p);
            case "GetOrderDetails":
                return orderDetails(p.get("puserid"));
            case "GetOrderItemDetails":
                return orderItems(orders.get(p.get("porderid")));
            case "GetReasonCode":
                return codes("ResultGetReasonCode", "RCID", "ReasonCode", reasons);
            case "GetReturnType":
                return codes("ResultGetReturnType", "RTID", "ReturnType", returnTypes);
            case "CreateGROrder":
                return createReturn(p);
            case "GetGROrders":
                return returnsOf(p.get("puserid"));
            case "GetGRDetails":
                return returnDetails(returns.get(p.get("pgrid")));
            default:
                return null;
        }
    }

    private String login(String name, String password) {
        for (User user : users.values()) {
            if (user.name.equalsIgnoreCase(name)) {
                if (!user.password.equals(password)) {
                    return record("ResultUserLogin", "Error", "Wrong password");
                }
                return record("ResultUserLogin", "UserID", user.id, "UserName", user.name, "UserEmailID", user.email,
                        "CustomerTypeID", "1", "RegionTypeID", "1", "SiteID", "1", "Status", "Success");
            }
        }
        return record("ResultUserLogin", "Error", "Unknown user");
    }

    private String categories() {
        StringBuilder out = new StringBuilder();
        for (String[] c : categories) {
            out.append(record("ResultCategories", "PTypeID", c[1], "PType", c[2], "PImage", image(c[3]), "Status", "Success"));
        }
        return out.toString();
    }

    private String slides() {
        StringBuilder out = new StringBuilder();
        for (String[] b : banners) {
            out.append(record("ResultSlideImages", "SlideNo", b[1], "SlideName", b[2], "SlideImage", image(b[3]), "Status", "Success"));
        }
        return out.toString();
    }

    /** One record for every size of every product in the category. */
    private String items(String categoryId) {
        StringBuilder out = new StringBuilder();
        for (String[] category : categories) {
            if (!category[1].equals(categoryId)) {
                continue;
            }
            for (Product product : products.values()) {
                if (!product.categoryId.equals(categoryId)) {
                    continue;
                }
                StringBuilder allSizes = new StringBuilder();
                for (Size size : product.sizes) {
                    allSizes.append(allSizes.length() == 0 ? "" : "/").append(size.name);
                }
                for (Size size : product.sizes) {
                    out.append(record("ResultProductDetails", "ProductID", product.id, "ProductCode", product.code, "ProductName", product.name,
                            "PCategory", category[2], "PGID", category[1], "SupplierID", "1", "PSupplier", "BRO", "PGroup", category[2],
                            "Remarks", "", "PImage", image(product.image), "PSizeTypeSel", size.name, "PSizeType", allSizes.toString(),
                            "PSizeID", size.id, "PPerCarton", size.perCarton, "PPriceTag", size.price, "ProductTag", size.tag,
                            "ProductSizeTag", size.tag, "DiscountPrice", size.salePrice, "OfferSizeTag", size.offer.isEmpty() ? "" : size.name,
                            "OfferQtyTag", size.offer, "Added", "0", "PAvlQty", size.stock, "Status", "Success"));
                }
            }
        }
        return out.length() == 0 ? noData("ResultProductDetails") : out.toString();
    }

    private String userDetails(User u) {
        if (u == null) {
            return noData("ResultUserDetails");
        }
        return record("ResultUserDetails", "UserID", u.id, "UserName", u.name, "EmailID", u.email, "ContactNo", u.contact,
                "OutletName", u.outlet, "BillingAddress", u.address, "SiteID", "1", "CompanyName", u.outlet, "CustomerType", "Retail",
                "Region", u.state, "ZoneCode", "Z1", "BillingCity", u.city, "BillingState", u.state, "BillingPostcode", u.postcode,
                "CreditLimit", "5000", "Status", "Success");
    }

    private String addresses(String userId) {
        StringBuilder out = new StringBuilder();
        for (String[] a : addresses) {
            if (a[0].equals(userId)) {
                out.append(record("ResultGetUserDeliveryAddresses", "DelAddressID", a[1], "DelAddressName", a[2], "DelAddress", a[3],
                        "DelDistrict", a[4], "DelState", a[5], "DelPostCode", a[6], "DelContactNo", a[7], "DelLatitude", a[8],
                        "DelLongitude", a[9], "Status", "Success"));
            }
        }
        return out.length() == 0 ? noData("ResultGetUserDeliveryAddresses") : out.toString();
    }

    private String addAddress(Map<String, String> p) {
        if (!users.containsKey(p.get("userid")) || blank(p.get("DelAddressName")) || blank(p.get("DelAddress"))) {
            return fail("ResultUserDeliveryInsert");
        }
        String id = nextId();
        addresses.add(new String[]{p.get("userid"), id, p.get("DelAddressName"), p.get("DelAddress"), p.get("DelDistrict"), p.get("DelState"),
                p.get("DelPostCode"), p.get("DelContactNo"), p.get("DelLatitude"), p.get("DelLongitude")});
        return record("ResultUserDeliveryInsert", "DelAddressID", id, "Status", "Success");
    }

    private String userRewards(User u) {
        if (u == null) {
            return noData("ResultUserRewards");
        }
        return record("ResultUserRewards", "UserID", u.id, "RewardPoints", "" + u.points, "LastUpdateDate", u.lastUpdate, "Status", "Success");
    }

    private String rewardsByOrder(String userId) {
        StringBuilder out = new StringBuilder();
        for (String[] r : rewardLog) {
            if (r[0].equals(userId)) {
                out.append(record("ResultUserRewardsByOrder", "OrderNo", r[1], "RewardPoints", r[2], "RedeemPoints", r[3], "CreatedDate", r[4], "Status", "Success"));
            }
        }
        return out.toString();
    }

    private String createCart(Map<String, String> p) {
        String id = nextId();
        carts.put(id, new String[]{p.get("itemcount"), p.get("totalcost"), p.get("discount"), p.get("payableamount"), p.get("itemsdiscount")});
        return record("ResultCartInsert", "CartID", id, "FCartID", "FC" + id, "Status", "Success");
    }

    /** Adds a line to the order; the first line of a cart (order id "0") creates the order. */
    private String itemInsert(Map<String, String> p) {
        Size size = sizes.get(p.get("psizeid"));
        User user = users.get(p.get("userid"));
        int quantity = number(p.get("quantity"));
        if (size == null || user == null || !size.product.id.equals(p.get("productid")) || quantity < 1
                || !carts.containsKey(p.get("cartid")) || !("FC" + p.get("cartid")).equals(p.get("fcartid"))) {
            return fail("ResultProductInsert");
        }
        Order order = orders.get(p.get("sorderid"));
        if (order == null) {
            order = new Order();
            order.id = nextId();
            order.number = "SO" + order.id;
            order.userId = user.id;
            order.cartId = p.get("cartid");
            order.addressId = p.get("delAddressID");
            order.status = "Pending";
            order.created = now();
            order.otp = "" + (1000 + random.nextInt(9000));
            orders.put(order.id, order);
        } else if (order.confirmed || !order.userId.equals(user.id) || !order.cartId.equals(p.get("cartid"))) {
            return fail("ResultProductInsert");
        }
        Line line = new Line();
        line.size = size;
        line.quantity = quantity;
        line.unitPrice = p.get("itemprice");
        line.discount = p.get("discountamount");
        order.lines.add(line);
        return record("ResultProductInsert", "CartID", order.cartId, "OrderID", order.id, "Status", "Success");
    }

    /** Confirms the order: the points redeemed are taken off, and the payable amount earns points. */
    private String orderConfirm(Map<String, String> p) {
        Order order = orders.get(p.get("orderid"));
        User user = users.get(p.get("userid"));
        if (order == null || user == null || order.confirmed || !order.userId.equals(user.id) || !order.cartId.equals(p.get("cartid"))) {
            return fail("ResultOrderCreation");
        }
        int redeemed = number(p.get("redeemcount"));
        if (redeemed < 0 || redeemed > user.points || redeemed > Integer.parseInt(reward[5])) {
            return record("ResultOrderCreation", "Error", "Not enough reward points");
        }
        order.discount = money(Double.parseDouble(p.get("discount")));
        order.confirmed = true;
        double payable = total(order) - Double.parseDouble(order.discount);
        int earned = (int) (payable / Double.parseDouble(reward[2])) * Integer.parseInt(reward[1]);
        user.points += earned - redeemed;
        user.lastUpdate = now();
        rewardLog.add(new String[]{user.id, order.number, "" + earned, "" + redeemed, user.lastUpdate});
        return record("ResultOrderCreation", "OrderID", order.id, "OrderNo", order.number, "Status", "Success");
    }

    private String orderUpdate(Map<String, String> p) {
        Order order = orders.get(p.get("orderid"));
        if (order == null || blank(p.get("OrderUpdateDateTime")) || !users.get(order.userId).name.equals(p.get("username"))) {
            return fail("ResultOrderUpdate");
        }
        order.deliveryTime = p.get("OrderUpdateDateTime");
        return record("ResultOrderUpdate", "OrderID", order.id, "Status", "Success");
    }

    private String orderDetails(String userId) {
        StringBuilder out = new StringBuilder();
        for (Order o : orders.values()) {
            if (o.confirmed && o.userId.equals(userId)) {
                double total = total(o);
                out.append(record("ResultOrderDetails", "OrderID", o.id, "OrderNo", o.number, "UserName", users.get(o.userId).name,
                        "OrderStatus", o.status, "OrderCreatedDate", o.created, "NoofItems", "" + o.lines.size(), "TotalPrice", money(total),
                        "Discount", o.discount, "PayableAmount", money(total - Double.parseDouble(o.discount)), "OrderOTP", o.otp, "Status", "Success"));
            }
        }
        return out.length() == 0 ? noData("ResultOrderDetails") : out.toString();
    }

    private String orderItems(Order o) {
        if (o == null || !o.confirmed) {
            return noData("ResultOrderItemsDetails");
        }
        StringBuilder out = new StringBuilder();
        for (Line line : o.lines) {
            double amount = line.quantity * Double.parseDouble(line.unitPrice);
            out.append(record("ResultOrderItemsDetails", "OrderID", o.id, "OrderNo", o.number, "Brand", "BRO", "ProductName", line.size.product.name,
                    "ProductSize", line.size.name, "ProductType", categoryName(line.size.product), "ProductQuantity", "" + line.quantity,
                    "UnitPrice", line.unitPrice, "GST", money(amount * Double.parseDouble(gst) / 100), "ProductID", line.size.product.id,
                    "PSID", line.size.id, "OrderDeliveryTime", o.deliveryTime, "Returned", "" + returned(o, line.size), "Status", "Success"));
        }
        return out.toString();
    }

    private String codes(String wrapper, String idTag, String textTag, Map<String, String> codes) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> code : codes.entrySet()) {
            out.append(record(wrapper, idTag, code.getKey(), textTag, code.getValue(), "Status", "Success"));
        }
        return out.toString();
    }

    /** Returns part of a delivered order's line: at least 1, at most what is not yet returned. */
    private String createReturn(Map<String, String> p) {
        User user = users.get(p.get("puserid"));
        Order order = orders.get(p.get("porderid"));
        Size size = sizes.get(p.get("ppsid"));
        Line line = null;
        if (order != null) {
            for (Line l : order.lines) {
                line = l.size == size ? l : line;
            }
        }
        int quantity = number(p.get("pqty"));
        if (user == null || line == null || !order.userId.equals(user.id) || !"Order Delivered".equals(order.status)
                || !size.product.id.equals(p.get("pproductid")) || quantity < 1 || quantity > line.quantity - returned(order, size)) {
            return fail("ResultCreateGROrder");
        }
        GoodsReturn goodsReturn = returns.get(p.get("pgrid"));
        if (goodsReturn == null || !goodsReturn.userId.equals(user.id)) {
            goodsReturn = new GoodsReturn();
            goodsReturn.id = nextId();
            goodsReturn.number = "GRN" + goodsReturn.id;
            goodsReturn.userId = user.id;
            goodsReturn.created = now();
            goodsReturn.status = "Pending";
            goodsReturn.collection = "";
            returns.put(goodsReturn.id, goodsReturn);
        }
        goodsReturn.lines.add(returnLine(order, size, quantity, p.get("prcid"), p.get("prtid")));
        return record("ResultCreateGROrder", "GRID", goodsReturn.id, "Status", "Success");
    }

    private String returnsOf(String userId) {
        StringBuilder out = new StringBuilder();
        for (GoodsReturn r : returns.values()) {
            if (r.userId.equals(userId)) {
                LinkedHashSet<Order> ordersReturned = new LinkedHashSet<>();
                for (ReturnLine line : r.lines) {
                    ordersReturned.add(line.order);
                }
                out.append(record("ResultGROrders", "GRID", r.id, "GRNO", r.number, "NoofOrders", "" + ordersReturned.size(),
                        "NoofItems", "" + r.lines.size(), "CreatedDate", r.created, "Status", "Success"));
            }
        }
        return out.length() == 0 ? noData("ResultGROrders") : out.toString();
    }

    private String returnDetails(GoodsReturn r) {
        if (r == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (ReturnLine line : r.lines) {
            out.append(record("ResultGRDetails", "GRID", r.id, "ProductName", line.size.product.name, "Size", line.size.name,
                    "Quantity", "" + line.quantity, "ReasonCode", line.reason, "ReasonType", line.type, "OrderNo", line.order.number,
                    "GRStatus", r.status, "CollectionDate", r.collection, "Status", "Success"));
        }
        return out.toString();
    }

    private ReturnLine returnLine(Order order, Size size, int quantity, String reasonId, String typeId) {
        ReturnLine line = new ReturnLine();
        line.order = order;
        line.size = size;
        line.quantity = quantity;
        line.reason = reasons.containsKey(reasonId) ? reasons.get(reasonId) : "";
        line.type = returnTypes.containsKey(typeId) ? returnTypes.get(typeId) : "";
        return line;
    }

    private int returned(Order order, Size size) {
        int quantity = 0;
        for (GoodsReturn r : returns.values()) {
            for (ReturnLine line : r.lines) {
                quantity += line.order == order && line.size == size ? line.quantity : 0;
            }
        }
        return quantity;
    }

    /** Lines' amounts with GST added. */
    private double total(Order order) {
        double subtotal = 0;
        for (Line line : order.lines) {
            subtotal += line.quantity * Double.parseDouble(line.unitPrice);
        }
        return subtotal * (100 + Double.parseDouble(gst)) / 100;
    }

    private String categoryName(Product product) {
        for (String[] c : categories) {
            if (c[1].equals(product.categoryId)) {
                return c[2];
            }
        }
        return "";
    }

    private String image(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/images/" + name;
    }

    /** Dates go out as "dd/MM/yyyy hh:mm AM", the form the app's models read. */
    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date());
    }

    private String nextId() {
        return "" + (++lastId);
    }

    private static String noData(String wrapper) {
        return record(wrapper, "Status", "No Data");
    }

    private static String fail(String wrapper) {
        return record(wrapper, "Status", "Fail");
    }

    /** An element holding one child element for each tag and value pair, texts escaped. */
    static String record(String wrapper, String... tagsAndValues) {
        StringBuilder out = new StringBuilder("<" + wrapper + ">");
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            out.append('<').append(tagsAndValues[i]).append('>').append(escape(tagsAndValues[i + 1]))
                    .append("</").append(tagsAndValues[i]).append('>');
        }
        return out.append("</").append(wrapper).append('>').toString();
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = input.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }
}
