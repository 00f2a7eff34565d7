/*
 * Holds the service endpoint strings used across the app. They fall into these groups: bus
 * operations on a selected bus API base, a payment-token endpoint, OTP and hash endpoints, and a
 * shared booking/listing API whose function is picked by the "f" query parameter. Live or test
 * endpoints are chosen by which private field the PG_URL and gold_baseUrl initializers read. The
 * public constants are built once when the class is initialized, so changing that choice means
 * editing those initializers.
 */
package com.ralsavia.goldbus.constants;

public class ConnectionUrl
{


    public static final String ip = "192.168.0.87";
    public static final String image_baseUrl = "http://media.example/banners/";

    public static final String user_image_uploads = "http://files.example/uploads";

    /**
     * The recipient number is appended after "to=".
     */
    public static final String SEND_SMS = "https://sms.zestwings.com/smpp.sms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&to=";
    public static final String POST_REQUEST_OTP = "https://api.anyemi.com/recs/resendotp";
    public static final String POST_GENERATE_HASH = "https://api.anyemi.com/recs/checksum";


    public static final String GET_AREA_NAMES = "http://media.example/api/api.php?f=getListings";

    private static String LIVE_BASE_URL = "https://webapi.etravos.com/Buses/";
    private static String TEST_BASE_URL = "http://webapi.i2space.co.in/Buses/";

    private static String LIVE_PG_URL = "https://api.cashfree.com/api/v2/cftoken/order";
    private static String TEST_PG_URL = "https://test.cashfree.com/api/v2/cftoken/order";
    /**
     * Picks the live payment endpoint; switching to test means reading TEST_PG_URL here instead.
     */
    private static String PG_URL = LIVE_PG_URL;
    /**
     * Picks the live bus API; all the bus constants below are derived from this value.
     */
    private static String gold_baseUrl = LIVE_BASE_URL;


    /**
     * gold_baseUrl is not a compile-time constant, so static fields are initialized in textual
     * order. If it were declared below this line, GET_SOURCES would become "nullSources".
     */
    public static final String GET_SOURCES = gold_baseUrl+"Sources";

    /**
     * Ends at "sourceId=" so callers append the source id, and any later parameters, themselves.
     */
    public static final String GET_AVAL_BUSSES = gold_baseUrl+"AvailableBuses?sourceId=";

    public static final String GET_TRIP_DETAILS = gold_baseUrl+"TripDetails?tripId=";

    public static final String POST_BLOCK_BUS_TICKET = gold_baseUrl+"BlockBusTicket";

    public static final String GET_BOOK_BUS_TICKET = gold_baseUrl+"BookBusTicket?referenceNo=";

    public static final String GET_CANCEL_BUS_TICKET = gold_baseUrl+"CancelBusTicket?referenceNo=";

    /**
     * Fixed at class initialization to whatever PG_URL held at that point.
     */
    public static final String POST_PG_TOKEN = PG_URL;

    /**
     * Each endpoint below appends a function name to the "f=" parameter, and it must stay declared
     * before them for the same initialization-order reason.
     */
    private static String baseUrl = "https://booking.example/api/api.php?f=";

    public static final String GET_CITIES_NAMES = baseUrl+"getCities";
    /**
     * Several constants here resolve to the same getProductsByRetailer request, differing only in
     * name; callers append the id.
     */
    public static final String GET_ClOTH_PRODUCTS_URL = baseUrl+"getProductsByRetailer&id=";
    public static final String GET_RETAILER_URL = baseUrl+"getRetailersByType&id=";
    public static final String GET_CATEGORY_PRODUCT_URL = baseUrl+"getProducts&id=";
    public static final String GET_ALL_PRODUCTS = baseUrl+"getProductsByRetailer&id=";
    public static final String GET_PRODUCTS_BY_CATEGORY = baseUrl+"getProductsByRetailer&id=";
    public static final String GET_PRODUCTS_DETAILS = baseUrl+"getProductsByRetailer&id=";
    public static final String GET_PRODUCTS_BY_RETAILER = baseUrl+"getProductsByRetailer&id=";
    /**
     * Same request family but with retailer details included, using a distinct function name.
     */
    public static final String GET_RETAILER_PRODUCT_URL = baseUrl+"getProductsByRetailerWithRetailerDetails&id=";
    public static final String GET_RESTAURENT_RETAILER_URL = baseUrl+"getProductsByRetailer&id=";


    public static final String GET_POST_ORDERS_URL = baseUrl+"bookOrder";
    public static final String GET_PRODUCT_CATEGORY_URL = baseUrl+"getProducts&id=";
    public static final String GET_PRODUCT_OFFERS_URL = baseUrl+"getOffers";
    public static final String GET_PRODUCT_CATEGORY_ID_URL = baseUrl+"ProductsByCategory=";
    public static final String GET_USER_ORDERS_DETAILS_URL = baseUrl+"getAcceptedOrderDetails&id=";

    /**
     * Callers append the booking reference number.
     */
    public static final String GET_USER_ORDERS_URL = baseUrl+"getbooking&BookingReferenceNo=";
    public static final String POST_SAVE_TICKET = baseUrl+"booking";
    public static final String GET_ACCESS_DETAILS = baseUrl+"getaccess";
    /**
     * The login constant points to the "registration" function.
     */
    public static final String LOGIN_URL = baseUrl+"registration";

    public static final String POST_BASE_PAYMENT_URL = baseUrl+"customerPayment";
    public static final String POST_FEEDBACK = baseUrl+"feedback";

    /**
     * The register constant points to the "beMech" function, not to "registration".
     */
    public static final String REGISTER_URL = baseUrl+"beMech";
    public static final String SERVICE_REQUEST = baseUrl+"serviceRequest";
    public static final String GET_LISTINGS_URL = baseUrl+"getListings";
    public static final String POST_AC_REPAIRS = baseUrl+"postAcRepair";

}
