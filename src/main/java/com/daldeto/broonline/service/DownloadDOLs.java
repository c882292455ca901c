/*
 * Calls a SOAP web service through ksoap2 and turns its raw XML replies into strings, numbers,
 * model lists and stored preferences. Each calling method builds a SoapObject for one operation,
 * sends it through the shared envelope and transport, then sorts the reply text by substring
 * checks in a fixed order: an error marker, a SOAP fault, then the operation's own result tag.
 * Single values are cut out between an opening and closing tag, while lists go to MyParser.
 * Several methods save the values they extract in the private "broonlinemeiji" SharedPreferences.
 * The request, result and value fields are shared by all methods, so calls on one instance must
 * not overlap.
 */
package com.daldeto.broonline.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldeto.broonline.model.BannersList;
import com.daldeto.broonline.model.CategoryItemsList;
import com.daldeto.broonline.model.CategoryList;
import com.daldeto.broonline.model.MyGRNDetailsList;
import com.daldeto.broonline.model.MyGRNList;
import com.daldeto.broonline.model.MyRewardPointsList;
import com.daldeto.broonline.model.MyRewardPointsListByOrder;
import com.daldeto.broonline.model.OrderView;
import com.daldeto.broonline.model.OrderViewItemList;
import com.daldeto.broonline.model.ReturnCodes;
import com.daldeto.broonline.model.ReturnTypes;
import com.daldeto.broonline.model.UserAddressesList;
import com.daldeto.broonline.model.UserDetailsList;
import com.daldeto.broonline.parser.MyParser;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DownloadDOLs {

    Context ctx;
    /**
     * Opened once in the constructor. Every method that stores data writes through the single
     * editor below and commits each put at once, so each value is on disk before the next put
     * runs.
     */
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;

    String str_username, str_password, value;
    /**
     * result holds the raw reply text of the most recent call and value holds its status or
     * outcome text. Each call overwrites both, so they describe only the latest call.
     */
    private String result, id;
    private String SOAP_ACTION27;

    /**
     * Sample XML with five category records. Each is a DOListBO element with one CategoryURL and
     * one CategoryName tag, in the same element-per-record layout the service replies use.
     */
    String str_demo_categories = "<DOListBO>" +
            "<CategoryURL>Beverages</CategoryURL>" +
            "<CategoryName>PARCEL</CategoryName>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<CategoryURL>Snacks</CategoryURL>" +
            "<CategoryName>BAG</CategoryName>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<CategoryURL>Biscuits</CategoryURL>" +
            "<CategoryName>BOX</CategoryName>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<CategoryURL>Confectionery</CategoryURL>" +
            "<CategoryName>PACKET</CategoryName>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<CategoryURL>Health-Beauty</CategoryURL>" +
            "<CategoryName>JAR</CategoryName>" +
            "</DOListBO>";


    /**
     * Sample item XML. Each DOListBO record carries the same tag set: category, serial code, name,
     * label, image key, colour code, size type, pack text, strike-off price, price, availability
     * status, availability text and an Added flag of 0.
     */
    String str_demo_parcel_items = "<DOListBO>" +
            "<ItemCategory>Parcel</ItemCategory>" +
            "<ItemSerialCode>101</ItemSerialCode>" +
            "<ItemName>Gula Prai Pasir Kasar 2KG x 10 Pack</ItemName>" +
            "<ItemLabelSKU>325ml/500ml/1Litre/5Litre</ItemLabelSKU>" +
            "<ItemImageURL>101</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Parcel</ItemSizeType>" +
            "<ItemPerCarton>10 pcs per Parcel</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>150</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>";

    /**
     * One sample record in the item tag layout, for the bag size type.
     */
    String str_demo_bag_items = "<DOListBO>" +
            "<ItemCategory>Bag</ItemCategory>" +
            "<ItemSerialCode>102</ItemSerialCode>" +
            "<ItemName>Gula Prai Pasir Merah 50 Kg</ItemName>" +
            "<ItemLabelSKU>325ml/500ml/1Litre/5Litre</ItemLabelSKU>" +
            "<ItemImageURL>101</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Bag</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per Bag</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>50</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>";

    /**
     * One sample record in the item tag layout, for the box size type.
     */
    String str_demo_box_items = "<DOListBO>" +
            "<ItemCategory>Box</ItemCategory>" +
            "<ItemSerialCode>103</ItemSerialCode>" +
            "<ItemName>Gula Prai Cup Pack 1 Kg</ItemName>" +
            "<ItemLabelSKU>325ml/500ml/1Litre/5Litre</ItemLabelSKU>" +
            "<ItemImageURL>101</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Box</ItemSizeType>" +
            "<ItemPerCarton>10 pcs per box</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>14</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>";

    /**
     * Five packet records with serial codes 104 to 108, concatenated into one string in the same
     * tag layout as the other samples.
     */
    String str_demo_packet_items = "<DOListBO>" +
            "<ItemCategory>Packet</ItemCategory>" +
            "<ItemSerialCode>104</ItemSerialCode>" +
            "<ItemName>Gula Prai Merah Lembut 500gm</ItemName>" +
            "<ItemLabelSKU>325ml/500ml/1Litre/5Litre</ItemLabelSKU>" +
            "<ItemImageURL>101</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Packet</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per packet</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>7.60</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<ItemCategory>Packet</ItemCategory>" +
            "<ItemSerialCode>105</ItemSerialCode>" +
            "<ItemName>Gula Prai Cube Sugar 2 Kg</ItemName>" +
            "<ItemLabelSKU>250ml/1Litre</ItemLabelSKU>" +
            "<ItemImageURL>102</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Packet</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per packet</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>4.60</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/576</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<ItemCategory>Packet</ItemCategory>" +
            "<ItemSerialCode>106</ItemSerialCode>" +
            "<ItemName>Gula Prai Kastor 500 gm</ItemName>" +
            "<ItemLabelSKU>0</ItemLabelSKU>" +
            "<ItemImageURL>103</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Packet</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per packet</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>6.80</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/576</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<ItemCategory>Packet</ItemCategory>" +
            "<ItemSerialCode>107</ItemSerialCode>" +
            "<ItemName>Gula Prai Icing 500 gm</ItemName>" +
            "<ItemLabelSKU>300ml/500ml/1Litre</ItemLabelSKU>" +
            "<ItemImageURL>104</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Packet</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per packet</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>5.90</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>" +

            "<DOListBO>" +
            "<ItemCategory>Packet</ItemCategory>" +
            "<ItemSerialCode>108</ItemSerialCode>" +
            "<ItemName>Gula Prai Pasir Halus 500 gm</ItemName>" +
            "<ItemLabelSKU>300ml/500ml/1Litre</ItemLabelSKU>" +
            "<ItemImageURL>104</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Packet</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per packet</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>8.50</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>";



    /**
     * One sample record in the item tag layout, for the jar size type.
     */
    String str_demo_jar_items = "<DOListBO>" +
            "<ItemCategory>Jar</ItemCategory>" +
            "<ItemSerialCode>109</ItemSerialCode>" +
            "<ItemName>Gula Prai Jar 250 Gm</ItemName>" +
            "<ItemLabelSKU>325ml/500ml/1Litre/5Litre</ItemLabelSKU>" +
            "<ItemImageURL>101</ItemImageURL>" +
            "<ItemColorCode>veg</ItemColorCode>" +
            "<ItemSizeType>Jar</ItemSizeType>" +
            "<ItemPerCarton>1 pcs per jar</ItemPerCarton>" +
            "<ItemPriceTagStrikeOff>0</ItemPriceTagStrikeOff>" +
            "<ItemPriceTag>3.99</ItemPriceTag>" +
            "<ItemAvailableStatus>Available</ItemAvailableStatus>" +
            "<ItemAvailableSKU>24/0</ItemAvailableSKU>" +
            "<Added>0</Added>" +
            "</DOListBO>";

    /**
     * Host, port and service path are combined into NAMESPACE and URL below, so changing any of
     * them changes every SOAP action and the default endpoint.
     */
    String str_ip = "203.0.113.10";
    String str_port = "88";
    String str_service_name = "BRO_DEMO_Services";

    /**
     * Ends with a slash, so each SOAP_ACTION field is this prefix plus an operation name; for
     * example SOAP_ACTION8 ends in ProductsService.asmx/GetGST.
     */
    private String NAMESPACE = "http://" + str_ip + ":" + str_port + "/" + str_service_name + "/Products/ProductsService.asmx/";
    /**
     * The same service path with the wsdl query. The constructor uses it as the transport endpoint
     * unless a stored service_url overrides it.
     */
    private String URL = "http://" + str_ip + ":" + str_port + "/" + str_service_name + "/Products/ProductsService.asmx?wsdl";

    /**
     * Each METHOD_ name below is the operation named in the SoapObject, and its SOAP_ACTION
     * partner is the action header sent with it; each pair must be changed together.
     */
    private String METHOD_GET_USER_LOGIN_CHECK = "UserLoginCheck";
    private String SOAP_ACTION1 = NAMESPACE + METHOD_GET_USER_LOGIN_CHECK;
    /**
     * request is rebuilt at the start of every call, while transport and envelope are created once
     * in the constructor and reused by every call.
     */
    private SoapObject request;
    private HttpTransportSE transport;
    private SoapSerializationEnvelope envelope;
    /**
     * Turns whole list replies into model lists; the methods pass it the full raw reply text.
     */
    private MyParser readXMLFile;

    private String METHOD_GET_PASSWORD = "GetPassword";
    private String SOAP_ACTION2 = NAMESPACE + METHOD_GET_PASSWORD;

    private String METHOD_GET_FORGET_PASSWORD = "ForgetPassword";
    private String SOAP_ACTION3 = NAMESPACE + METHOD_GET_FORGET_PASSWORD;

    private String METHOD_GET_CHANGE_PASSWORD = "ChangePassword";
    private String SOAP_ACTION4 = NAMESPACE + METHOD_GET_CHANGE_PASSWORD;

    private String METHOD_GET_CATEGORIES = "GetCategories";
    private String SOAP_ACTION5 = NAMESPACE + METHOD_GET_CATEGORIES;

    private String METHOD_GET_BANNERS = "GetSlideImages";
    private String SOAP_ACTION6 = NAMESPACE + METHOD_GET_BANNERS;

    private String METHOD_GET_ITEM_LIST = "GetItemList";
    private String SOAP_ACTION7 = NAMESPACE + METHOD_GET_ITEM_LIST;

    private String METHOD_GET_GST = "GetGST";
    private String SOAP_ACTION8 = NAMESPACE + METHOD_GET_GST;

    private String METHOD_GET_ORDERDETAILS = "GetOrderDetails";
    private String SOAP_ACTION9 = NAMESPACE + METHOD_GET_ORDERDETAILS;

    private String METHOD_GET_USERDETAILS = "GetUserDetails";
    private String SOAP_ACTION10 = NAMESPACE + METHOD_GET_USERDETAILS;

    private String METHOD_CREATE_CART = "CreateCart";
    private String SOAP_ACTION11 = NAMESPACE + METHOD_CREATE_CART;

    private String METHOD_ITEM_INSERT = "ItemInsert";
    private String SOAP_ACTION12 = NAMESPACE + METHOD_ITEM_INSERT;

    private String METHOD_ORDER_CONFIRM = "OrderConfirm";
    private String SOAP_ACTION13 = NAMESPACE + METHOD_ORDER_CONFIRM;

    private String METHOD_GET_ORDERVIEWITEMS = "GetOrderItemDetails";
    private String SOAP_ACTION14 = NAMESPACE + METHOD_GET_ORDERVIEWITEMS;

    private String METHOD_INSERT_SHIPPING_DATETIME = "OrderUpdate";
    private String SOAP_ACTION15 = NAMESPACE + METHOD_INSERT_SHIPPING_DATETIME;

    private String METHOD_GET_REWARD_SETTINGS = "GetResultRewardPointSettings";
    private String SOAP_ACTION16 = NAMESPACE + METHOD_GET_REWARD_SETTINGS;

    private String METHOD_GET_REWARD_POINTS = "GetResultUserRewards";
    private String SOAP_ACTION17 = NAMESPACE + METHOD_GET_REWARD_POINTS;

    private String METHOD_GET_RETURN_CODES = "GetReasonCode";
    private String SOAP_ACTION18 = NAMESPACE + METHOD_GET_RETURN_CODES;

    private String METHOD_GET_RETURN_TYPES = "GetReturnType";
    private String SOAP_ACTION19 = NAMESPACE + METHOD_GET_RETURN_TYPES;

    private String METHOD_CREATE_GRORDER = "CreateGROrder";
    private String SOAP_ACTION20 = NAMESPACE + METHOD_CREATE_GRORDER;

    /**
     * Same operation name as METHOD_GET_REWARD_POINTS, so getRewardPoints and getUserRewardPoints
     * send the same operation but read the reply in different ways.
     */
    private String METHOD_GET_USER_REWARDS = "GetResultUserRewards";
    private String SOAP_ACTION21 = NAMESPACE + METHOD_GET_USER_REWARDS;

    private String METHOD_GET_USER_REWARDS_BY_ORDER = "GetResultUserRewardsByOrder";
    private String SOAP_ACTION22 = NAMESPACE + METHOD_GET_USER_REWARDS_BY_ORDER;

    private String METHOD_GET_GRORDERS = "GetGROrders";
    private String SOAP_ACTION23 = NAMESPACE + METHOD_GET_GRORDERS;

    /**
     * Shared by getGRNOrderDetails and getGRNOrderDetailsLoop, which send the same request and
     * differ only in the parser method applied to the reply.
     */
    private String METHOD_GET_GRORDERS_DETAILS = "GetGRDetails";
    private String SOAP_ACTION24 = NAMESPACE + METHOD_GET_GRORDERS_DETAILS;

    private String METHOD_GET_USERDELIVERY_ADDRESSES = "GetUserDeliveryAddresses";
    private String SOAP_ACTION25 = NAMESPACE + METHOD_GET_USERDELIVERY_ADDRESSES;

    private String METHOD_USERDELIVERY_ADDRESS_INSERT = "UserDeliveryAddressInsert";
    private String SOAP_ACTION26 = NAMESPACE + METHOD_USERDELIVERY_ADDRESS_INSERT;

    /**
     * Must run before any call, because it sets up the preferences, parser, envelope and transport
     * that every method uses.
     */
    public DownloadDOLs(Context ctx) {
        this.ctx = ctx;

        // Private mode keeps the file to this app. The name must match wherever else the stored
        // keys are read.
        bro_online_prefs = ctx.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();

        readXMLFile = new MyParser();

        // Uses a SOAP 1.1 envelope; the SOAP_ACTION strings are sent as the action header that
        // this version expects.
        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 write the request in the element and namespace style that .NET ASMX
        // services expect.
        envelope.dotNet = true;

        // "service_url" points the app at another host of the same service; the given URL is the default.
        transport = new HttpTransportSE(bro_online_prefs.getString("service_url", URL));
        // ksoap2 fills responseDump only when debug is true. Every method reads the reply from
        // responseDump, so without this line result would be null and each call would end in its
        // catch block.
        transport.debug = true;
    }


    /**
     * Returns the server's error text, "username invalid" for a SOAP fault, the reply Status on
     * success, "Invalid Credentials" for any other status, or null when the reply matches none of
     * these or the call throws. On success it stores the user fields in preferences.
     */
    public String checkLogin(String username, String password) {
        request = new SoapObject(NAMESPACE, METHOD_GET_USER_LOGIN_CHECK);
        // Reset to null so a reply with no recognised marker, or an exception, returns null rather
        // than the outcome of an earlier call.
        value = null;
        try {
            request.addProperty("username", username);
            request.addProperty("Password", password);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION1, envelope);

            result = transport.responseDump;
            // Checked first, so a reply that contains the text Error anywhere takes this branch
            // even if it also has user data. If it has no <Error> tag pair, the substring gets
            // begin 6 (−1 + 7) and end −1, throws, and value stays null.
            if (result.indexOf("Error") >= 0) {
                value = result.substring(result.indexOf("<Error>") + "<Error>".length(), result.indexOf("</Error>"));
            } else if (result.indexOf("faultstring") >= 0) {
                value = "username invalid";
            } else if (result.indexOf("UserName") >= 0) {
                // Cuts the text between the tags. If "<Status>" starts at 100, the begin index is
                // 108, and with "</Status>" at 115 the result is "Success". A missing tag makes
                // indexOf return −1, the substring throws, and the catch leaves value as set so
                // far.
                String str_status = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));
                value = str_status;
                if (str_status.equalsIgnoreCase("Success")) {
                    // These extractions run in order, and each needs its own tag pair. If one tag
                    // is missing, the exception stops the method before any of the puts below run,
                    // so nothing from this reply is stored.
                    String str_username = result.substring(result.indexOf("<UserName>") + "<UserName>".length(), result.indexOf("</UserName>"));
                    String str_userid = result.substring(result.indexOf("<UserID>") + "<UserID>".length(), result.indexOf("</UserID>"));
                    String str_useremailid = result.substring(result.indexOf("<UserEmailID>") + "<UserEmailID>".length(), result.indexOf("</UserEmailID>"));
                    String str_usercustomertypeid = result.substring(result.indexOf("<CustomerTypeID>") + "<CustomerTypeID>".length(), result.indexOf("</CustomerTypeID>"));
                    String str_userregiontypeid = result.substring(result.indexOf("<RegionTypeID>") + "<RegionTypeID>".length(), result.indexOf("</RegionTypeID>"));
                    String str_usersiteid = result.substring(result.indexOf("<SiteID>") + "<SiteID>".length(), result.indexOf("</SiteID>"));
                    // The same Status text compared just above, so the stored userstatus is always
                    // some casing of "Success".
                    String str_userstatus = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                    // Each put is committed on its own, so later code can read username, userid
                    // and the other keys as soon as this method returns.
                    bro_online_editor.putString("username", str_username).commit();
                    bro_online_editor.putString("userid", str_userid).commit();
                    bro_online_editor.putString("useremailid", str_useremailid).commit();
                    bro_online_editor.putString("usercustomertypeid", str_usercustomertypeid).commit();
                    bro_online_editor.putString("userregiontypeid", str_userregiontypeid).commit();
                    bro_online_editor.putString("usersiteid", str_usersiteid).commit();
                    bro_online_editor.putString("userstatus", str_userstatus).commit();
                } else {
                    value = "Invalid Credentials";
                }
            }
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Returns the parsed category list only when the reply contains ResultCategories. It has no
     * fault or Status check, unlike most other methods, and returns null for an error, an unknown
     * reply or an exception.
     */
    public ArrayList<CategoryList> getCategoryInfo()
    {
        request = new SoapObject(NAMESPACE, METHOD_GET_CATEGORIES);

        try {
            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION5, envelope);
            result = transport.responseDump;
            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("ResultCategories") >= 0) {
                return readXMLFile.getCategoryInfo(result);
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Sends the category id and user id, and parses the item list only when the reply's Status
     * equals "Success", ignoring case. Every other outcome returns null, with value left as the
     * status, "No Data" or unchanged.
     */
    public ArrayList<CategoryItemsList> getCategoryItemsInfo(String str_category_id, String str_user_id) {
        request = new SoapObject(NAMESPACE, METHOD_GET_ITEM_LIST);

        try {
            request.addProperty("categoryid", str_category_id);
            request.addProperty("userid", str_user_id);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION7, envelope);
            result = transport.responseDump;
            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultProductDetails") >= 0) {
                // value keeps the status even after this method returns, so a caller holding the
                // same instance could read why a null came back; it becomes "No Data" for a
                // non-Success status.
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getCategoryItemsInfo(result);
                } else {
                    value = "No Data";
                    return null;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same reply handling as getCategoryItemsInfo, but for the banner operation; it takes no
     * parameters and passes a Success reply to the banner parser.
     */
    public ArrayList<BannersList> getBannersInfo() {
        request = new SoapObject(NAMESPACE, METHOD_GET_BANNERS);

        try {
            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION6, envelope);
            result = transport.responseDump;
            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultSlideImages") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getBannersInfo(result);
                } else {
                    value = "No Data";
                    return null;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the GST value as an int and stores it under "gst". An error, fault or non-Success
     * reply stores and returns 0. An unrecognised reply or an exception returns 0 and leaves the
     * stored value unchanged.
     */
    public int getGST(String userid) {
        int gst = 0;

        request = new SoapObject(NAMESPACE, METHOD_GET_GST);

        try {
            request.addProperty("userid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION8, envelope);
            result = transport.responseDump;
            if (result.indexOf("Error") >= 0) {
                bro_online_editor.putInt("gst", gst).commit();
                return gst;
            } else if (result.indexOf("faultstring") >= 0) {
                bro_online_editor.putInt("gst", gst).commit();
                return gst;
            } else if (result.indexOf("ResultGetGST") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_getgst_userid = result.substring(result.indexOf("<UserID>") + "<UserID>".length(), result.indexOf("</UserID>"));
                    String str_getgst = result.substring(result.indexOf("<GST>") + "<GST>".length(), result.indexOf("</GST>"));

                    // A GST of "0" or empty is stored as 0 here; the store after the try writes 0
                    // again. For "<GST>6</GST>" the else branch parses 6, and that 6 is stored
                    // after the try.
                    if (str_getgst.equalsIgnoreCase("0") || str_getgst.equalsIgnoreCase("")) {
                        bro_online_editor.putInt("gst", gst).commit();
                    } else {
                        // Only a whole number parses. A text such as "7.5" makes parseInt throw,
                        // and the catch returns 0 without writing the stored GST.
                        gst = Integer.parseInt(str_getgst);
                    }
                } else {
                    bro_online_editor.putInt("gst", gst).commit();
                }
            } else {
                // Unknown response: leave the stored GST untouched
                return gst;
            }
        } catch (Exception e) {
            return gst;
        }

        try {
            // Reached only from the Success or non-Success status paths, so stored GST changes
            // only when the reply carried the result tag.
            bro_online_editor.putInt("gst", gst).commit();
        } catch (Exception e) {
        }

        return gst;
    }

    /**
     * Sends the user id as puserid and returns the parsed order list for a Success status. Errors,
     * faults, other statuses, unknown replies and exceptions all return null.
     */
    public ArrayList<OrderView> getOrderViewDetails(String userid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_ORDERDETAILS);

        try {
            request.addProperty("puserid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION9, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultOrderDetails") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getOrderDetailsInfo(result);
                } else {
                    value = "Fail";
                    return null;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Sends an order id and returns the parsed item lines of that order for a Success status;
     * every other outcome returns null, with value set to "Fail" for a non-Success status.
     */
    public ArrayList<OrderViewItemList> getOrderViewItems(String porderid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_ORDERVIEWITEMS);
        try {
            request.addProperty("porderid", porderid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION14, envelope);

            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultOrderItemsDetails") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getOrderViewItemsInfo(result);
                } else {
                    value = "Fail";
                    return null;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Sends the user id as puserid and returns the parsed user detail list for a Success status,
     * otherwise null.
     */
    public ArrayList<UserDetailsList> getUserDetails(String userid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_USERDETAILS);

        try {
            request.addProperty("puserid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION10, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultUserDetails") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getUserDetailsInfo(result);
                } else {
                    value = "No Data";
                    return null;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends the user id and returns the parsed delivery address list for a Success status,
     * otherwise null.
     */
    public ArrayList<UserAddressesList> getUserAddresses(String userid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_USERDELIVERY_ADDRESSES);

        try {
            request.addProperty("puserid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION25, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultGetUserDeliveryAddresses") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getUserAddressesInfo(result);
                } else {
                    value = "No Data";
                    return null;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the reply Status when it is "Success", and "Fail" for an error, fault, other status
     * or exception. On success it stores the CartID and FCartID texts under cart_id and fcart_id.
     */
    public String createCart(String itemcount, String totalcost, String discount, String payableamount
            , String itemsdiscount) {
        request = new SoapObject(NAMESPACE, METHOD_CREATE_CART);
        // Preset to "Fail" so an exception or an unrecognised reply returns "Fail" instead of the
        // outcome of an earlier call.
        value = "Fail";

        try {
            request.addProperty("itemcount", itemcount);
            request.addProperty("totalcost", totalcost);
            request.addProperty("discount", discount);
            request.addProperty("payableamount", payableamount);
            request.addProperty("itemsdiscount", itemsdiscount);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION11, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                value = "Fail";
            } else if (result.indexOf("faultstring") >= 0) {
                value = "Fail";
            } else if (result.indexOf("ResultCartInsert") >= 0) {
                // value holds the raw status at this point; any status other than "Success",
                // ignoring case, is replaced by "Fail" below.
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_cartid = result.substring(result.indexOf("<CartID>") + "<CartID>".length(), result.indexOf("</CartID>"));
                    String str_fcartid = result.substring(result.indexOf("<FCartID>") + "<FCartID>".length(), result.indexOf("</FCartID>"));

                    bro_online_editor.putString("cart_id", str_cartid).commit();
                    bro_online_editor.putString("fcart_id", str_fcartid).commit();
                } else {
                    value = "Fail";
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Sends one product line with its cart, order, discount and delivery address ids. It returns
     * the status or "Fail" in the same way as createCart, and on success stores the reply's
     * OrderID under order_id.
     */
    public String itemInsert(String productid, String psizeid, String quantity, String itemprice, String userid,
                             String cartid, String fcartid, String orderid, String discountamount, String delAddressID) {
        request = new SoapObject(NAMESPACE, METHOD_ITEM_INSERT);
        value = "Fail";

        try {
            request.addProperty("productid", productid);
            request.addProperty("psizeid", psizeid);
            request.addProperty("quantity", quantity);
            request.addProperty("itemprice", itemprice);
            request.addProperty("userid", userid);
            request.addProperty("cartid", cartid);
            request.addProperty("fcartid", fcartid);
            request.addProperty("sorderid", orderid);
            request.addProperty("discountamount", discountamount);
            request.addProperty("delAddressID", delAddressID);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION12, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                value = "Fail";
            } else if (result.indexOf("faultstring") >= 0) {
                value = "Fail";
            } else if (result.indexOf("ResultProductInsert") >= 0) {
                // The CartID extracted below is not stored. Only the OrderID text from the reply
                // reaches preferences.
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_cartid = result.substring(result.indexOf("<CartID>") + "<CartID>".length(), result.indexOf("</CartID>"));
                    String str_orderid = result.substring(result.indexOf("<OrderID>") + "<OrderID>".length(), result.indexOf("</OrderID>"));

                    bro_online_editor.putString("order_id", str_orderid).commit();
                } else {
                    value = "Fail";
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Sends the user, cart, order, discount and redeem count values. It returns the text inside
     * the Error tags for an error reply, "Fail" for a fault or a non-Success status, and the
     * status on success, when it also stores OrderNo under order_no.
     */
    public String orderConfirm(String userid, String cartid, String orderid, String discount, String redeemcount) {
        request = new SoapObject(NAMESPACE, METHOD_ORDER_CONFIRM);
        value = "Fail";

        try {
            request.addProperty("userid", userid);
            request.addProperty("cartid", cartid);
            request.addProperty("orderid", orderid);
            request.addProperty("discount", discount);
            request.addProperty("redeemcount", redeemcount);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION13, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                // Unlike createCart, the server's error text is passed back to the caller. A reply
                // that contains Error but has no tag pair throws here, and the method returns
                // "Fail".
                value = result.substring(result.indexOf("<Error>") + "<Error>".length(), result.indexOf("</Error>"));
            } else if (result.indexOf("faultstring") >= 0) {
                value = "Fail";
            } else if (result.indexOf("ResultOrderCreation") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_orderid = result.substring(result.indexOf("<OrderID>") + "<OrderID>".length(), result.indexOf("</OrderID>"));
                    String str_orderno = result.substring(result.indexOf("<OrderNo>") + "<OrderNo>".length(), result.indexOf("</OrderNo>"));

                    // Only the order number is kept; the OrderID cut out just above is not stored.
                    bro_online_editor.putString("order_no", str_orderno).commit();
                } else {
                    value = "Fail";
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Sends an order id, a shipping date-time text and a user name. It returns the error text,
     * "Success", or "Fail"; it stores nothing.
     */
    public String shippingDateTime(String prderid, String shippingdatetime, String username) {
        request = new SoapObject(NAMESPACE, METHOD_INSERT_SHIPPING_DATETIME);
        value = "Fail";

        try {
            request.addProperty("orderid", prderid);
            request.addProperty("OrderUpdateDateTime", shippingdatetime);
            request.addProperty("username", username);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION15, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                value = result.substring(result.indexOf("<Error>") + "<Error>".length(), result.indexOf("</Error>"));
            } else if (result.indexOf("faultstring") >= 0) {
                value = "Fail";
            } else if (result.indexOf("ResultOrderUpdate") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                // Any status other than "Success" is turned into "Fail", so callers get one of two
                // fixed words or the error text.
                if (!value.equalsIgnoreCase("Success")) {
                    value = "Fail";
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Loads the reward rules into six preference keys and returns "Success" or "Fail". Error,
     * fault and non-Success replies reset all six keys to 0.
     */
    public String getRewardSettings() {
        request = new SoapObject(NAMESPACE, METHOD_GET_REWARD_SETTINGS);

        try {
            // Preset to "Success", so a reply with none of the three markers returns "Success"
            // while leaving the stored settings unchanged; only an exception returns "Fail".
            value = "Success";

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION16, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                // The three int keys and three float keys are written as 0 so later readers see
                // explicit zeros instead of older settings.
                bro_online_editor.putInt("rewardpoint", 0).commit();
                bro_online_editor.putFloat("totalvalue", 0).commit();
                bro_online_editor.putInt("redeempoint", 0).commit();
                bro_online_editor.putFloat("redeemvalue", 0).commit();
                bro_online_editor.putInt("maxrewardpoint", 0).commit();
                bro_online_editor.putFloat("minCartvalue", 0).commit();
            } else if (result.indexOf("faultstring") >= 0) {
                bro_online_editor.putInt("rewardpoint", 0).commit();
                bro_online_editor.putFloat("totalvalue", 0).commit();
                bro_online_editor.putInt("redeempoint", 0).commit();
                bro_online_editor.putFloat("redeemvalue", 0).commit();
                bro_online_editor.putInt("maxrewardpoint", 0).commit();
                bro_online_editor.putFloat("minCartvalue", 0).commit();
            } else if (result.indexOf("ResultRewardPointSettings") >= 0) {
                // A non-Success status returns the raw status text, not "Fail", after the keys are
                // reset.
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_rewardpoint = result.substring(result.indexOf("<RewardPoint>") + "<RewardPoint>".length(), result.indexOf("</RewardPoint>"));
                    String str_totalvalue = result.substring(result.indexOf("<TotalValue>") + "<TotalValue>".length(), result.indexOf("</TotalValue>"));
                    String str_redeempoint = result.substring(result.indexOf("<RedeemPoint>") + "<RedeemPoint>".length(), result.indexOf("</RedeemPoint>"));
                    String str_redeemvalue = result.substring(result.indexOf("<RedeemValue>") + "<RedeemValue>".length(), result.indexOf("</RedeemValue>"));
                    String str_maxrewardpoint = result.substring(result.indexOf("<MaxRewardPoint>") + "<MaxRewardPoint>".length(), result.indexOf("</MaxRewardPoint>"));
                    String str_mincartvalue = result.substring(result.indexOf("<MinCartValue>") + "<MinCartValue>".length(), result.indexOf("</MinCartValue>"));

                    // Each value is parsed and committed in turn, so a parse failure partway
                    // leaves the earlier keys updated and the later ones unchanged; the catch then
                    // returns "Fail". For example, a TotalValue text that is not a number leaves
                    // only rewardpoint updated.
                    bro_online_editor.putInt("rewardpoint", Integer.parseInt(str_rewardpoint)).commit();
                    bro_online_editor.putFloat("totalvalue", Float.parseFloat(str_totalvalue)).commit();
                    bro_online_editor.putInt("redeempoint", Integer.parseInt(str_redeempoint)).commit();
                    bro_online_editor.putFloat("redeemvalue", Float.parseFloat(str_redeemvalue)).commit();
                    bro_online_editor.putInt("maxrewardpoint", Integer.parseInt(str_maxrewardpoint)).commit();
                    bro_online_editor.putFloat("minCartvalue", Float.parseFloat(str_mincartvalue)).commit();
                } else {
                    bro_online_editor.putInt("rewardpoint", 0).commit();
                    bro_online_editor.putFloat("totalvalue", 0).commit();
                    bro_online_editor.putInt("redeempoint", 0).commit();
                    bro_online_editor.putFloat("redeemvalue", 0).commit();
                    bro_online_editor.putInt("maxrewardpoint", 0).commit();
                    bro_online_editor.putFloat("minCartvalue", 0).commit();
                }
            }
        } catch (Exception e) {
            value = "Fail";
        }
        return value;
    }

    /**
     * Returns the user's reward points and stores them under userrewardpoints. Error, fault and
     * non-Success replies store and return 0. Unknown replies and exceptions return 0 and leave
     * the stored value unchanged.
     */
    public int getRewardPoints(String userid) {
        int rewardpoints = 0;

        request = new SoapObject(NAMESPACE, METHOD_GET_REWARD_POINTS);

        try {
            request.addProperty("userid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION17, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                bro_online_editor.putInt("userrewardpoints", rewardpoints).commit();
                return rewardpoints;
            } else if (result.indexOf("faultstring") >= 0) {
                bro_online_editor.putInt("userrewardpoints", rewardpoints).commit();
                return rewardpoints;
            } else if (result.indexOf("GetResultUserRewards") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_rewardpoints = result.substring(result.indexOf("<RewardPoints>") + "<RewardPoints>".length(), result.indexOf("</RewardPoints>"));

                    // A RewardPoints text that is not a whole number makes parseInt throw; the
                    // catch returns 0 without storing.
                    rewardpoints = Integer.parseInt(str_rewardpoints);
                } else {
                    bro_online_editor.putInt("userrewardpoints", rewardpoints).commit();
                    return rewardpoints;
                }
            } else {
                // Unknown response: leave the stored reward points untouched
                return rewardpoints;
            }
        } catch (Exception e) {
            return rewardpoints;
        }

        try {
            // Reached only after a Success reply, so the parsed count is stored once here.
            bro_online_editor.putInt("userrewardpoints", rewardpoints).commit();
        } catch (Exception e) {
        }
        return rewardpoints;
    }

    /**
     * Returns the parsed reason code list for a Success status, otherwise null; it takes no
     * parameters.
     */
    public ArrayList<ReturnCodes> getReturnCodes() {
        request = new SoapObject(NAMESPACE, METHOD_GET_RETURN_CODES);

        try {
            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION18, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultGetReasonCode") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getReturnCodesInfo(result);
                } else {
                    value = "Fail";
                    return null;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns the parsed return type list for a Success status, otherwise null; it takes no
     * parameters.
     */
    public ArrayList<ReturnTypes> getReturnTypes() {
        request = new SoapObject(NAMESPACE, METHOD_GET_RETURN_TYPES);

        try {
            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION19, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultGetReturnType") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getReturnTypesInfo(result);
                } else {
                    value = "Fail";
                    return null;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Sends one return line: user, item count, return id, product, size, quantity, reason code,
     * return type and order. It returns the status or "Fail" and, on success, stores the reply's
     * GRID under ret_grid.
     */
    public String returnItemInsert(String puserid, String pusername, String pitemcount, String pgrid,
                                   String pproductid, String ppsid, String pqty, String prcid, String prtid,
                                   String porderid) {
        request = new SoapObject(NAMESPACE, METHOD_CREATE_GRORDER);
        value = "Fail";

        try {
            request.addProperty("puserid", puserid);
            request.addProperty("pusername", pusername);
            request.addProperty("pitemcount", pitemcount);
            request.addProperty("pgrid", pgrid);
            request.addProperty("pproductid", pproductid);
            request.addProperty("ppsid", ppsid);
            request.addProperty("pqty", pqty);
            request.addProperty("prcid", prcid);
            request.addProperty("prtid", prtid);
            request.addProperty("porderid", porderid);


            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION20, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                value = "Fail";
            } else if (result.indexOf("faultstring") >= 0) {
                value = "Fail";
            } else if (result.indexOf("ResultCreateGROrder") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    String str_grid = result.substring(result.indexOf("<GRID>") + "<GRID>".length(), result.indexOf("</GRID>"));

                    // Stored so that a later call can use the return id from preferences.
                    bro_online_editor.putString("ret_grid", str_grid).commit();
                } else {
                    value = "Fail";
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns the parsed reward history when the reply contains ResultUserRewards. There is no
     * fault or Status check, so an error reply or an unrecognised reply returns null.
     */
    public ArrayList<MyRewardPointsList> getUserRewardPoints(String userid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_USER_REWARDS);

        try {
            request.addProperty("userid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION21, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("ResultUserRewards") >= 0) {
                return readXMLFile.getRewardPoints(result);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Like getUserRewardPoints but for the per-order operation. The tag checked here also starts
     * with ResultUserRewards, so the longer ByOrder tag is required.
     */
    public ArrayList<MyRewardPointsListByOrder> getUserRewardPointsByOrder(String userid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_USER_REWARDS_BY_ORDER);

        try {
            request.addProperty("userid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION22, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("ResultUserRewardsByOrder") >= 0) {
                return readXMLFile.getRewardPointsByOrder(result);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends the user id and returns the parsed list of return orders for a Success status. Any
     * other status returns null without changing value.
     */
    public ArrayList<MyGRNList> getGRNOrderList(String userid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_GRORDERS);

        try {
            request.addProperty("puserid", userid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION23, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("faultstring") >= 0) {
                return null;
            } else if (result.indexOf("ResultGROrders") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                if (value.equalsIgnoreCase("Success")) {
                    return readXMLFile.getGRNOrderList(result);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends one return id and hands a reply containing ResultGRDetails to the parser's
     * click-details method, which yields MyGRNList rows; an error reply, an unknown reply or an
     * exception returns null.
     */
    public ArrayList<MyGRNList> getGRNOrderDetails(String grid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_GRORDERS_DETAILS);

        try {
            request.addProperty("pgrid", grid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION24, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("ResultGRDetails") >= 0) {
                return readXMLFile.getGRNOrderClickDetails(result);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends the same request as getGRNOrderDetails but parses the reply into MyGRNDetailsList rows
     * through the parser's loop method.
     */
    public ArrayList<MyGRNDetailsList> getGRNOrderDetailsLoop(String grid) {
        request = new SoapObject(NAMESPACE, METHOD_GET_GRORDERS_DETAILS);

        try {
            request.addProperty("pgrid", grid);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION24, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                return null;
            } else if (result.indexOf("ResultGRDetails") >= 0) {
                return readXMLFile.getGRNOrderClickDetailsLoop(result);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends a new delivery address with its coordinates and the user name. It returns "Success"
     * only for a Success status, ignoring case, and "Fail" in every other case; it stores nothing.
     */
    public String addressInsert(String userid, String DelAddressName, String DelAddress, String DelDistrict, String DelState,
                                String DelPostCode, String DelContactNo, String DelLatitude, String DelLongitude, String username) {
        request = new SoapObject(NAMESPACE, METHOD_USERDELIVERY_ADDRESS_INSERT);
        value = "Fail";

        try {
            request.addProperty("userid", userid);
            request.addProperty("DelAddressName", DelAddressName);
            request.addProperty("DelAddress", DelAddress);
            request.addProperty("DelDistrict", DelDistrict);
            request.addProperty("DelState", DelState);
            request.addProperty("DelPostCode", DelPostCode);
            request.addProperty("DelContactNo", DelContactNo);
            request.addProperty("DelLatitude", DelLatitude);
            request.addProperty("DelLongitude", DelLongitude);
            request.addProperty("username", username);

            envelope.setOutputSoapObject(request);
            transport.call(SOAP_ACTION26, envelope);
            result = transport.responseDump;

            if (result.indexOf("Error") >= 0) {
                value = "Fail";
            } else if (result.indexOf("faultstring") >= 0) {
                value = "Fail";
            } else if (result.indexOf("ResultUserDeliveryInsert") >= 0) {
                value = result.substring(result.indexOf("<Status>") + "<Status>".length(), result.indexOf("</Status>"));

                // Writes the fixed word so that a status such as "SUCCESS" reaches the caller as
                // "Success".
                if (value.equalsIgnoreCase("Success")) {
                    value = "Success";
                } else {
                    value = "Fail";
                }
            }
        } catch (Exception e) {
        }
        return value;
    }
}
