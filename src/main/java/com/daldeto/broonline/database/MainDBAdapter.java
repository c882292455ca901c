/*
 * Keeps a local SQLite store of nine text-column tables: a product catalogue with one row per
 * product and selected size plus its cart quantity, grid entries, user details and delivery
 * addresses, order summary lines, return lines with their reason codes and types, and GRN rows. A
 * caller builds the adapter, calls open() to fill the database field with a writable handle, then
 * uses the insert, query, update and clear methods, every one of which works through that handle;
 * close() releases it. The platform calls onCreate to build all tables the first time the file is
 * opened. No table has a primary key, so rows are picked by value pairs such as serial code plus
 * selected size, or product ID plus size. Many lookups use LIKE with the value wrapped in percent
 * signs and so match substrings, while the updates match exact values.
 */
package com.daldeto.broonline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Extending SQLiteOpenHelper lets the platform create the file and call onCreate on first open;
 * the schema version passed to the helper is fixed at 1 in the constructor.
 */
public class MainDBAdapter extends SQLiteOpenHelper {
    Context ctx;
    /**
     * File name under the app's database directory; changing it makes the helper open a new, empty
     * database with freshly created tables.
     */
    public static final String DATABASE_NAME = "broonlinemeiji.db";
    /**
     * Insert, update and delete calls use these table constants, but the rawQuery strings below
     * spell the table names out literally, so renaming a table means editing both.
     */
    public static final String TABLE_MAIN = "DaldetoDOPMain";
    public static final String TABLE_GRID = "DaldetoDOPGRID";
    public static final String TABLE_USERDETAILS = "DaldetoDOPUSERDETAILS";
    public static final String TABLE_SUMMARY = "DaldetoDOPSummary";
    public static final String TABLE_RETURN = "DaldetoReturn";
    public static final String TABLE_RETURNCODE = "DaldetoReturnCodes";
    public static final String TABLE_RETURNTYPE = "DaldetoReturnTypes";
    public static final String TABLE_GRN = "DaldetoGRN";
    public static final String TABLE_USERADDRESSES = "DaldetoDOPUserAddresses";
    /**
     * Columns of TABLE_MAIN, where each row is one product in one selected size; serialcode
     * together with itemsizetypesel is the pair that lookups and updates use to find a row.
     */
    public static final String KEY_PID = "pid";
    public static final String KEY_SERIALCODE = "serialcode";
    public static final String KEY_NAME = "itemname";
    public static final String KEY_CATEGORY = "itemcategory";
    public static final String KEY_PGID = "gid";
    public static final String KEY_SUPPLIERID = "itemsupplierid";
    public static final String KEY_SUPPLIER = "itemsupplier";
    public static final String KEY_PGROUP = "itemgroup";
    public static final String KEY_PREMARKS = "remarks";
    public static final String KEY_PICURL = "itempicurl";
    public static final String KEY_PICURLSELECTED = "itempicurlsel";
    public static final String KEY_SIZETYPE = "itemsizetype";
    public static final String KEY_SIZETYPESELECTED = "itemsizetypesel";
    public static final String KEY_SIZETYPEID = "itemsizetypeid";
    public static final String KEY_PERSIZE = "itemspersize";
    public static final String KEY_PRICETAG = "itempricetag";
    public static final String KEY_PRODUCTTAG = "itemproducttag";
    public static final String KEY_PRODUCTSIZETAG = "itemproductsizetag";
    public static final String KEY_DISCOUNTPRICE = "itemdiscount";
    public static final String KEY_OFFERSIZE = "itemoffersize";
    public static final String KEY_OFFERQNTY = "itemofferqty";
    /**
     * The only INT column; a row counts as being in the cart when this value is above 0, which
     * getCartItems, getItemizedCartItems and getBadgeCount test.
     */
    public static final String KEY_ADDED_QUANTITY = "itemaddedquantity";
    public static final String KEY_APPLICABLE_PRICE = "itemapplicableprice";
    /**
     * Declared text although insertData and ChecknUpdate pass an int, so SQLite stores the
     * number's text form and getItemSETQTY parses it back with Integer.parseInt.
     */
    public static final String KEY_AVAILABLE_QTY = "itemavailableqty";
    /**
     * getCategoryData compares each row's selected size against this column, and UpdateRowFields
     * sets it on every size row of a serial code at once.
     */
    public static final String KEY_SHOWCASE = "itemshowcase";
    /**
     * Also a text column fed from an int argument; getBuyGetValue reads it as a string and parses
     * it.
     */
    public static final String KEY_BUYGET = "itembuyget";

    /**
     * Columns of TABLE_GRID; getGridId maps a grid name to its ID.
     */
    public static final String KEY_GRID_ID = "gridid";
    public static final String KEY_GRID_NAME = "gridname";
    public static final String KEY_GRID_URL = "gridurl";

    /**
     * Columns of TABLE_USERDETAILS; getUserData reads only the billing address and contact
     * columns.
     */
    public static final String KEY_BILLING_ADD = "billingaddress";
    public static final String KEY_EMAIL_ID = "email";
    public static final String KEY_CONTACT_NO = "contact";

    /**
     * Columns of TABLE_SUMMARY, written by insertSummaryData and read back whole by
     * getSummaryData.
     */
    public static final String KEY_SUM_ORDERID = "sumorderid";
    public static final String KEY_SUM_ORDERNO = "sumorderno";
    public static final String KEY_SUM_BRAND = "sumbrand";
    public static final String KEY_SUM_NAME = "sumname";
    public static final String KEY_SUM_CATEGORY = "sumcategory";
    public static final String KEY_SUM_SIZE = "sumsize";
    public static final String KEY_SUM_QUANTITY = "sumquantity";
    public static final String KEY_SUM_UNITPRICE = "sumunitprice";
    public static final String KEY_SUM_GST = "sumgst";
    public static final String KEY_SUM_PRODUCTID = "sumproductid";
    public static final String KEY_SUM_SID = "sumsid";
    public static final String KEY_SUM_DELIVERYTIME = "sumdeliverytime";
    public static final String KEY_SUM_RETURNED = "sumreturned";

    /**
     * Columns of TABLE_RETURN; rows are addressed by product ID plus size, and the code, type,
     * checked-quantity and check-status columns are the ones later rewritten by the update
     * methods.
     */
    public static final String KEY_RETURN_ORDERID = "retorderid";
    public static final String KEY_RETURN_ORDERNO = "retorderno";
    public static final String KEY_RETURN_BRAND = "retbrand";
    public static final String KEY_RETURN_PRODUCTNAME = "retproductname";
    public static final String KEY_RETURN_PRODUCTID = "retproductid";
    public static final String KEY_RETURN_SIZE = "retsize";
    public static final String KEY_RETURN_SIZEID = "retsizeid";
    public static final String KEY_RETURN_QUANTITY = "retquantity";
    public static final String KEY_RETURN_RETURNEDQTY = "retreturnedqty";
    /**
     * Read by getReturnQuantityValue and rewritten by updateReturnQuantityValue; an empty string
     * here reads back as 0.
     */
    public static final String KEY_RETURN_CHECKEDQTY = "retcheckedqty";
    public static final String KEY_RETURN_GRID = "retgrid";
    public static final String KEY_RETURN_CODE = "retcode";
    public static final String KEY_RETURN_CODEID = "retcodeid";
    public static final String KEY_RETURN_TYPE = "rettype";
    public static final String KEY_RETURN_TYPEID = "rettypeid";
    public static final String KEY_RETURN_CHECKSTATUS = "retcheck";

    /**
     * TABLE_RETURNCODE is a name-to-ID lookup list that getReasonCodeID searches by name.
     */
    public static final String KEY_RETURNCODE_ID = "codeid";
    public static final String KEY_RETURNCODE = "codename";

    /**
     * TABLE_RETURNTYPE is the matching lookup list for return types, searched by getReturnTypeID.
     */
    public static final String KEY_RETURNTYPE_ID = "typeid";
    public static final String KEY_RETURNTYPE = "typename";

    /**
     * Columns of TABLE_GRN; grngrid is the key that updateGRNData matches exactly and
     * isGRNIDFieldExist matches by substring.
     */
    public static final String KEY_GRN_GRID = "grngrid";
    public static final String KEY_GRN_GRNNO = "grnno";
    public static final String KEY_GRN_NOOFORDERS = "grnnooforders";
    public static final String KEY_GRN_NOOFITEMS = "grnnoofitems";
    public static final String KEY_GRN_CREATEDDATE = "grncreateddate";
    public static final String KEY_GRN_PRODUCTNAME = "grnproductname";
    public static final String KEY_GRN_SIZE = "grnsize";
    public static final String KEY_GRN_QTY = "grnqty";
    public static final String KEY_GRN_REASONCODE = "grnreasoncode";
    public static final String KEY_GRN_REASONTYPE = "grnreasontype";
    public static final String KEY_GRN_ORDERNO = "grnorderno";
    public static final String KEY_GRN_STATUS = "grnstatus";
    public static final String KEY_GRN_PICKUPDATE = "grnpickdate";

    /**
     * Columns of TABLE_USERADDRESSES; the selection status is compared with the exact string "Yes"
     * by makeAllNO, which resets such rows to "No".
     */
    public static final String KEY_DEL_ID = "deliveryid";
    public static final String KEY_DEL_NAME = "deliveryname";
    public static final String KEY_DEL_ADDRESS = "deliveryaddress";
    public static final String KEY_DEL_CONTACT = "deliverycontact";
    public static final String KEY_DEL_SELECTED = "addressselectstatus";


    /**
     * Every column is not null, so a null argument makes the insert fail; SQLiteDatabase.insert
     * then returns -1 and the insert methods report false. With no key, nothing stops two rows
     * with the same serial code and size, which is why ChecknUpdate looks first.
     */
    public static final String CREATE_MAINTABLE =
            "create table if not exists " + TABLE_MAIN + "(" + KEY_PID + " text not null," + KEY_SERIALCODE + " text not null,"
                    + KEY_NAME + " text not null," + KEY_CATEGORY + " text not null," + KEY_PGID + " text not null,"
                    + KEY_SUPPLIERID + " text not null," + KEY_SUPPLIER + " text not null," + KEY_PGROUP + " text not null,"
                    + KEY_PREMARKS + " text not null," + KEY_PICURL + " text not null," + KEY_PICURLSELECTED + " text not null,"
                    + KEY_SIZETYPE + " text not null," + KEY_SIZETYPESELECTED + " text not null," + KEY_SIZETYPEID + " text not null,"
                    + KEY_PERSIZE + " text not null," + KEY_PRICETAG + " text not null," + KEY_PRODUCTTAG + " text not null,"
                    + KEY_PRODUCTSIZETAG + " text not null," + KEY_DISCOUNTPRICE + " text not null," + KEY_OFFERSIZE + " text not null,"
                    + KEY_OFFERQNTY + " text not null," + KEY_ADDED_QUANTITY + " INT not null," + KEY_APPLICABLE_PRICE + " text not null,"
                    + KEY_SHOWCASE + " text not null," + KEY_BUYGET + " text not null," + KEY_AVAILABLE_QTY + " text not null);";

    /**
     * "if not exists" lets these statements run against a file that already holds the table
     * without raising an error.
     */
    public static final String CREATE_GRIDTABLE =
            "create table if not exists " + TABLE_GRID + "(" + KEY_GRID_ID + " text not null," + KEY_GRID_NAME + " text not null,"
            + KEY_GRID_URL + " text not null);";

    public static final String CREATE_USERTABLE =
            "create table if not exists " + TABLE_USERDETAILS + "(" + KEY_BILLING_ADD + " text not null," + KEY_EMAIL_ID + " text not null,"
                    + KEY_CONTACT_NO + " text not null);";

    /**
     * Thirteen text columns, in the same order as insertSummaryData's parameters.
     */
    public static final String CREATE_SUMMARYTABLE =
            "create table if not exists " + TABLE_SUMMARY + "(" + KEY_SUM_ORDERID + " text not null," + KEY_SUM_ORDERNO + " text not null,"
                    + KEY_SUM_BRAND + " text not null," + KEY_SUM_NAME + " text not null," + KEY_SUM_CATEGORY + " text not null,"
                    + KEY_SUM_SIZE + " text not null," + KEY_SUM_QUANTITY + " text not null," + KEY_SUM_UNITPRICE + " text not null,"
                    + KEY_SUM_GST + " text not null," + KEY_SUM_PRODUCTID + " text not null," + KEY_SUM_SID + " text not null,"
                    + KEY_SUM_DELIVERYTIME + " text not null," + KEY_SUM_RETURNED + " text not null);";


    /**
     * Sixteen text columns; quantity fields are stored as text and parsed by the getters that
     * return int.
     */
    public static final String CREATE_RETURNTABLE =
            "create table if not exists " + TABLE_RETURN + "(" + KEY_RETURN_ORDERID + " text not null," + KEY_RETURN_ORDERNO + " text not null,"
                    + KEY_RETURN_BRAND + " text not null," + KEY_RETURN_PRODUCTNAME + " text not null,"
                    + KEY_RETURN_PRODUCTID + " text not null," + KEY_RETURN_SIZE + " text not null,"
                    + KEY_RETURN_SIZEID + " text not null," + KEY_RETURN_QUANTITY + " text not null,"
                    + KEY_RETURN_RETURNEDQTY + " text not null," + KEY_RETURN_CHECKEDQTY + " text not null,"
                    + KEY_RETURN_GRID + " text not null," + KEY_RETURN_CODE + " text not null,"
                    + KEY_RETURN_CODEID + " text not null," + KEY_RETURN_TYPE + " text not null,"
                    + KEY_RETURN_TYPEID + " text not null," + KEY_RETURN_CHECKSTATUS + " text not null);";

    public static final String CREATE_RETURNCODETABLE =
            "create table if not exists " + TABLE_RETURNCODE + "(" + KEY_RETURNCODE_ID + " text not null,"
                    + KEY_RETURNCODE + " text not null);";

    public static final String CREATE_RETURNTYPETABLE =
            "create table if not exists " + TABLE_RETURNTYPE + "(" + KEY_RETURNTYPE_ID + " text not null,"
                    + KEY_RETURNTYPE + " text not null);";

    /**
     * Thirteen text columns; updateGRNData rewrites only the item-level fields from product name
     * to pickup date.
     */
    public static final String CREATE_GRNTABLE =
            "create table if not exists " + TABLE_GRN + "(" + KEY_GRN_GRID + " text not null," + KEY_GRN_GRNNO + " text not null,"
                    + KEY_GRN_NOOFORDERS + " text not null," + KEY_GRN_NOOFITEMS + " text not null,"
                    + KEY_GRN_CREATEDDATE + " text not null," + KEY_GRN_PRODUCTNAME + " text not null,"
                    + KEY_GRN_SIZE + " text not null," + KEY_GRN_QTY + " text not null,"
                    + KEY_GRN_REASONCODE + " text not null," + KEY_GRN_REASONTYPE + " text not null,"
                    + KEY_GRN_ORDERNO + " text not null," + KEY_GRN_STATUS + " text not null,"
                    + KEY_GRN_PICKUPDATE + " text not null);";

    /**
     * Five text columns; the selection status is free text, and the methods below treat "Yes" as
     * the selected value.
     */
    public static final String CREATE_USERADDRESSESTABLE =
            "create table if not exists " + TABLE_USERADDRESSES + "(" + KEY_DEL_ID + " text not null," + KEY_DEL_NAME + " text not null,"
                    + KEY_DEL_ADDRESS + " text not null," + KEY_DEL_CONTACT + " text not null,"
                    + KEY_DEL_SELECTED + " text not null);";
    /**
     * Null until open() runs; every data method and close() dereference it, so open() must be
     * called before any of them.
     */
    SQLiteDatabase database;

    /**
     * Version 1 is passed to the helper, so onCreate runs only when the file does not exist yet
     * and onUpgrade is reached only if this number is raised.
     */
    public MainDBAdapter(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.ctx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table references another, so the order of these create statements does not matter.
        db.execSQL(CREATE_MAINTABLE);
        db.execSQL(CREATE_GRIDTABLE);
        db.execSQL(CREATE_USERTABLE);
        db.execSQL(CREATE_SUMMARYTABLE);
        db.execSQL(CREATE_RETURNTABLE);
        db.execSQL(CREATE_RETURNCODETABLE);
        db.execSQL(CREATE_RETURNTYPETABLE);
        db.execSQL(CREATE_GRNTABLE);
        db.execSQL(CREATE_USERADDRESSESTABLE);
    }

    /**
     * Does nothing, so raising the version in the constructor would leave existing tables as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns this so construction and opening can be chained, as in new
     * MainDBAdapter(context).open().
     */
    public MainDBAdapter open() {
        database = getWritableDatabase();
        return this;
    }

    /**
     * Closes the handle from open() through the database field; calling it before open()
     * dereferences a null field.
     */
    @Override
    public void close() {
        database.close();
    }

    /**
     * Inserts unconditionally, even when a row with the same serial code and size exists;
     * ChecknUpdate is the variant that checks first. Parameter order must match the column puts
     * below, since all but three are plain strings.
     */
    public boolean insertData(String pid, String serialcode, String name, String category,
                              String gid, String itemsupplierid, String itemsupplier, String itemgroup,
                              String remarks, String picurl, String picurlsel, String itemsizetype,
                              String itemsizetypesel, String itemsizetypeid, String itemspersize,
                              String itempricetag, String itemproducttag, String itemproductsizetag,
                              String itemdiscount, String itemoffersize, String itemofferqty, int itemaddedquantity, String itemapplicableprice,
                              String itemshowcase, int itembuyget, int itemavailableqty) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_PID, pid);
        cv.put(KEY_SERIALCODE, serialcode);
        cv.put(KEY_NAME, name);
        cv.put(KEY_CATEGORY, category);
        cv.put(KEY_PGID, gid);
        cv.put(KEY_SUPPLIERID, itemsupplierid);
        cv.put(KEY_SUPPLIER, itemsupplier);
        cv.put(KEY_PGROUP, itemgroup);
        cv.put(KEY_PREMARKS, remarks);
        cv.put(KEY_PICURL, picurl);
        cv.put(KEY_PICURLSELECTED, picurlsel);
        cv.put(KEY_SIZETYPE, itemsizetype);
        cv.put(KEY_SIZETYPESELECTED, itemsizetypesel);
        cv.put(KEY_SIZETYPEID, itemsizetypeid);
        cv.put(KEY_PERSIZE, itemspersize);
        cv.put(KEY_PRICETAG, itempricetag);
        cv.put(KEY_PRODUCTTAG, itemproducttag);
        cv.put(KEY_PRODUCTSIZETAG, itemproductsizetag);
        cv.put(KEY_DISCOUNTPRICE, itemdiscount);
        cv.put(KEY_OFFERSIZE, itemoffersize);
        cv.put(KEY_OFFERQNTY, itemofferqty);
        cv.put(KEY_ADDED_QUANTITY, itemaddedquantity);
        cv.put(KEY_APPLICABLE_PRICE, itemapplicableprice);
        cv.put(KEY_SHOWCASE, itemshowcase);
        cv.put(KEY_BUYGET, itembuyget);
        cv.put(KEY_AVAILABLE_QTY, itemavailableqty);
        // insert returns the new row ID on success and -1 on failure, so the result is true only
        // when a row was added.
        return database.insert(TABLE_MAIN, null, cv) > 0;
    }

    /**
     * Appends one grid entry; duplicates are kept, and getGridId returns the first name match.
     */
    public boolean insertGridData(String gridid, String gridname, String gridurl) {
        ContentValues cv1 = new ContentValues();
        cv1.put(KEY_GRID_ID, gridid);
        cv1.put(KEY_GRID_NAME, gridname);
        cv1.put(KEY_GRID_URL, gridurl);
        return database.insert(TABLE_GRID, null, cv1) > 0;
    }

    /**
     * Appends rather than replaces, so several detail rows can pile up until clearUserDetails
     * empties the table.
     */
    public boolean insertUserData(String billingadd, String email, String contact) {
        ContentValues cv2 = new ContentValues();
        cv2.put(KEY_BILLING_ADD, billingadd);
        cv2.put(KEY_EMAIL_ID, email);
        cv2.put(KEY_CONTACT_NO, contact);
        return database.insert(TABLE_USERDETAILS, null, cv2) > 0;
    }

    /**
     * Stores the selection status as given; updateAddressCheckStatus later moves the "Yes" between
     * rows.
     */
    public boolean insertUserAddresses(String id, String name, String address, String contact, String selected) {
        ContentValues cv5 = new ContentValues();
        cv5.put(KEY_DEL_ID, id);
        cv5.put(KEY_DEL_NAME, name);
        cv5.put(KEY_DEL_ADDRESS, address);
        cv5.put(KEY_DEL_CONTACT, contact);
        cv5.put(KEY_DEL_SELECTED, selected);
        return database.insert(TABLE_USERADDRESSES, null, cv5) > 0;
    }

    /**
     * Adds one order-summary line, with every value stored as text.
     */
    public boolean insertSummaryData(String orderid, String orderno, String brand, String productname, String category,
                                     String size, String quantity, String unitprice, String gst,
                                     String productid, String sid, String deliverytime, String returned) {
        ContentValues cv3 = new ContentValues();
        cv3.put(KEY_SUM_ORDERID, orderid);
        cv3.put(KEY_SUM_ORDERNO, orderno);
        cv3.put(KEY_SUM_BRAND, brand);
        cv3.put(KEY_SUM_NAME, productname);
        cv3.put(KEY_SUM_CATEGORY, category);
        cv3.put(KEY_SUM_SIZE, size);
        cv3.put(KEY_SUM_QUANTITY, quantity);
        cv3.put(KEY_SUM_UNITPRICE, unitprice);
        cv3.put(KEY_SUM_GST, gst);
        cv3.put(KEY_SUM_PRODUCTID, productid);
        cv3.put(KEY_SUM_SID, sid);
        cv3.put(KEY_SUM_DELIVERYTIME, deliverytime);
        cv3.put(KEY_SUM_RETURNED, returned);
        return database.insert(TABLE_SUMMARY, null, cv3) > 0;
    }

    /**
     * Returns every summary row; the caller owns the cursor and must close it.
     */
    public Cursor getSummaryData() {
        return database.rawQuery("SELECT * FROM DaldetoDOPSummary", null);
    }

    /**
     * Adds a full GRN row, including the header-level fields that updateGRNData does not touch.
     */
    public boolean insertGRNData(String gridid, String grnno, String grnnooforders, String grnnoofitems,
                                 String grncreateddate, String grnproductname, String grnsize,
                                 String grnqty, String grnreasoncode, String grnreasontype,
                                 String grnorderno, String grnstatus, String grnpickdate) {
        ContentValues cv2 = new ContentValues();
        cv2.put(KEY_GRN_GRID, gridid);
        cv2.put(KEY_GRN_GRNNO, grnno);
        cv2.put(KEY_GRN_NOOFORDERS, grnnooforders);
        cv2.put(KEY_GRN_NOOFITEMS, grnnoofitems);
        cv2.put(KEY_GRN_CREATEDDATE, grncreateddate);
        cv2.put(KEY_GRN_PRODUCTNAME, grnproductname);
        cv2.put(KEY_GRN_SIZE, grnsize);
        cv2.put(KEY_GRN_QTY, grnqty);
        cv2.put(KEY_GRN_REASONCODE, grnreasoncode);
        cv2.put(KEY_GRN_REASONTYPE, grnreasontype);
        cv2.put(KEY_GRN_ORDERNO, grnorderno);
        cv2.put(KEY_GRN_STATUS, grnstatus);
        cv2.put(KEY_GRN_PICKUPDATE, grnpickdate);
        return database.insert(TABLE_GRN, null, cv2) > 0;
    }

    public Cursor getGRNData() {
        return database.rawQuery("SELECT * FROM DaldetoGRN", null);
    }

    /**
     * Returns only the grngrid column, one value per row, repeats included.
     */
    public Cursor getGRNGridColumnData() {
        return database.rawQuery("SELECT grngrid FROM DaldetoGRN", null);
    }

    /**
     * Substring match: a grnid of "12" also finds a row keyed "A120". Because updateGRNData
     * compares exactly, a true result here does not ensure that an update with the same ID changes
     * any row.
     */
    public boolean isGRNIDFieldExist(String grnid) {
        // Selecting the constant 1 is enough, since only the presence of a first row is tested.
        String query = "select 1 from DaldetoGRN where grngrid LIKE ?";
        Cursor c = database.rawQuery(query, new String[]{"%" + grnid + "%"});
        boolean exists = (c.moveToFirst());
        c.close();
        return exists;
    }

    /**
     * Rewrites the item fields of every row whose grngrid equals gridId exactly, leaving the GRN
     * number, counts and created date unchanged; returns false when no row matches.
     */
    public boolean updateGRNData(String gridId, String grnproductname, String grnsize,
                                 String grnqty, String grnreasoncode, String grnreasontype,
                                 String grnorderno, String grnstatus, String grnpickdate) {
        ContentValues cv2 = new ContentValues();
        cv2.put(KEY_GRN_PRODUCTNAME, grnproductname);
        cv2.put(KEY_GRN_SIZE, grnsize);
        cv2.put(KEY_GRN_QTY, grnqty);
        cv2.put(KEY_GRN_REASONCODE, grnreasoncode);
        cv2.put(KEY_GRN_REASONTYPE, grnreasontype);
        cv2.put(KEY_GRN_ORDERNO, grnorderno);
        cv2.put(KEY_GRN_STATUS, grnstatus);
        cv2.put(KEY_GRN_PICKUPDATE, grnpickdate);
        int update = database.update(TABLE_GRN, cv2, KEY_GRN_GRID + "=?", new String[]{String.valueOf(gridId)});
        return (update > 0);
    }

    /**
     * Adds one return line; the sixteen string arguments map to columns by position, so their
     * order must match the puts below.
     */
    public boolean insertReturnData(String orderid, String orderno, String brand, String productname,
                                    String productid, String size, String sizeid, String quantity,
                                    String returnedqty, String checkedqty, String grid, String code,
                                    String codeid, String type, String typeid, String checked) {
        ContentValues cv4 = new ContentValues();
        cv4.put(KEY_RETURN_ORDERID, orderid);
        cv4.put(KEY_RETURN_ORDERNO, orderno);
        cv4.put(KEY_RETURN_BRAND, brand);
        cv4.put(KEY_RETURN_PRODUCTNAME, productname);
        cv4.put(KEY_RETURN_PRODUCTID, productid);
        cv4.put(KEY_RETURN_SIZE, size);
        cv4.put(KEY_RETURN_SIZEID, sizeid);
        cv4.put(KEY_RETURN_QUANTITY, quantity);
        cv4.put(KEY_RETURN_RETURNEDQTY, returnedqty);
        cv4.put(KEY_RETURN_CHECKEDQTY, checkedqty);
        cv4.put(KEY_RETURN_GRID, grid);
        cv4.put(KEY_RETURN_CODE, code);
        cv4.put(KEY_RETURN_CODEID, codeid);
        cv4.put(KEY_RETURN_TYPE, type);
        cv4.put(KEY_RETURN_TYPEID, typeid);
        cv4.put(KEY_RETURN_CHECKSTATUS, checked);
        return database.insert(TABLE_RETURN, null, cv4) > 0;
    }

    /**
     * Returns every return line; the caller closes the cursor.
     */
    public Cursor getReturnData() {
        return database.rawQuery("SELECT * FROM DaldetoReturn", null);
    }

    /**
     * Substring match on the check status; an empty argument builds the pattern "%%", which
     * matches every row because the column is not null.
     */
    public Cursor getReturnCheckedData(String checked) {
        return database.rawQuery("SELECT * FROM DaldetoReturn where retcheck LIKE ?", new String[]{"%" + checked + "%"});
    }

    /**
     * Runs the same filter as getReturnCheckedData and returns how many rows it found.
     */
    public int getReturnCheckedDataTableCount(String checked) {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoReturn where retcheck LIKE ?", new String[]{"%" + checked + "%"});
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * Reads retcheckedqty from the first row whose product ID and size contain the arguments. An
     * empty value gives 0 and other text is parsed, so non-numeric text throws
     * NumberFormatException; with no match, getString on the empty cursor throws.
     */
    public int getReturnQuantityValue(String productid, String size) {
        String query = "select retcheckedqty from DaldetoReturn where retproductid LIKE ? and retsize LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + productid + "%", "%" + size + "%"});
        cursor.moveToFirst();
        int checkedqty;
        // Guards the empty string that a line stored without a checked quantity holds, since
        // parseInt("") would throw.
        if (!cursor.getString(0).equalsIgnoreCase("")) {
            checkedqty = Integer.parseInt(cursor.getString(0));
        } else {
            checkedqty = 0;
        }

        return checkedqty;
    }

    /**
     * Unlike the LIKE getter above, this matches product ID and size exactly: for a stored ID
     * "P12", getReturnQuantityValue("P1", ...) can read that row, yet this update with "P1"
     * changes nothing and returns false.
     */
    public boolean updateReturnQuantityValue(String productid, String size, String qty) {
        ContentValues cv6 = new ContentValues();
        cv6.put(KEY_RETURN_CHECKEDQTY, qty);
        int update = database.update(TABLE_RETURN, cv6, "retproductid=? and retsize=?", new String[]{String.valueOf(productid), String.valueOf(size)});
        return (update > 0);
    }

    /**
     * Maps a reason-code name to its ID by substring, taking the first matching row; with no
     * match, getString on the empty cursor throws.
     */
    public String getReasonCodeID(String reasoncode_name) {
        String query = "select codeid from DaldetoReturnCodes where codename LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + reasoncode_name + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Like the other single-value getters on DaldetoReturn: first row whose product ID and size
     * contain the arguments, and a match must exist.
     */
    public String getReasonCodeValue(String productid, String size) {
        String query = "select retcode from DaldetoReturn where retproductid LIKE ? and retsize LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + productid + "%", "%" + size + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Companion to getReasonCodeValue; retcodeid holds the ID that updateReasonCodeValue wrote
     * alongside the name.
     */
    public String getReasonCodeIDValue(String productid, String size) {
        String query = "select retcodeid from DaldetoReturn where retproductid LIKE ? and retsize LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + productid + "%", "%" + size + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Writes name and ID in one update so the pair stays consistent, on rows whose product ID and
     * size match exactly.
     */
    public boolean updateReasonCodeValue(String productid, String size, String code, String codeid) {
        ContentValues cv7 = new ContentValues();
        cv7.put(KEY_RETURN_CODE, code);
        cv7.put(KEY_RETURN_CODEID, codeid);
        int update = database.update(TABLE_RETURN, cv7, "retproductid=? and retsize=?", new String[]{String.valueOf(productid), String.valueOf(size)});
        return (update > 0);

    }

    /**
     * Adds one entry to the reason-code lookup list; duplicates are kept.
     */
    public boolean insertReturnCodeData(String codeid, String codename) {
        ContentValues cv4 = new ContentValues();
        cv4.put(KEY_RETURNCODE_ID, codeid);
        cv4.put(KEY_RETURNCODE, codename);
        return database.insert(TABLE_RETURNCODE, null, cv4) > 0;
    }

    /**
     * Returns the whole reason-code list; the caller closes the cursor.
     */
    public Cursor getReturnCodeData() {
        return database.rawQuery("SELECT * FROM DaldetoReturnCodes", null);
    }

    /**
     * Same lookup as getReasonCodeID but over TABLE_RETURNTYPE: the first substring match on the
     * type name, throwing if nothing matches.
     */
    public String getReturnTypeID(String returntype_name) {
        String query = "select typeid from DaldetoReturnTypes where typename LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + returntype_name + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Reads the stored type name from the first return line whose product ID and size contain the
     * arguments.
     */
    public String getReturnTypeValue(String productid, String size) {
        String query = "select rettype from DaldetoReturn where retproductid LIKE ? and retsize LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + productid + "%", "%" + size + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Reads the stored type ID for the same substring match as getReturnTypeValue.
     */
    public String getReturnTypeIDValue(String productid, String size) {
        String query = "select rettypeid from DaldetoReturn where retproductid LIKE ? and retsize LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + productid + "%", "%" + size + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Writes type name and ID together, on rows whose product ID and size match exactly.
     */
    public boolean updateReturnTypeValue(String productid, String size, String type, String typeid) {
        ContentValues cv7 = new ContentValues();
        cv7.put(KEY_RETURN_TYPE, type);
        cv7.put(KEY_RETURN_TYPEID, typeid);
        int update = database.update(TABLE_RETURN, cv7, "retproductid=? and retsize=?", new String[]{String.valueOf(productid), String.valueOf(size)});
        return (update > 0);

    }

    /**
     * Adds one entry to the return-type lookup list.
     */
    public boolean insertReturnTypeData(String typeid, String typename) {
        ContentValues cv4 = new ContentValues();
        cv4.put(KEY_RETURNTYPE_ID, typeid);
        cv4.put(KEY_RETURNTYPE, typename);
        return database.insert(TABLE_RETURNTYPE, null, cv4) > 0;
    }

    /**
     * Returns the whole return-type list; the caller closes the cursor.
     */
    public Cursor getReturnTypeData() {
        return database.rawQuery("SELECT * FROM DaldetoReturnTypes", null);
    }

    /**
     * Sets the check status on rows with exactly this product ID and size; getReturnCheckedData
     * later filters on this value by substring.
     */
    public boolean updateCheckValue(String productid, String size, String checked) {
        ContentValues cv7 = new ContentValues();
        cv7.put(KEY_RETURN_CHECKSTATUS, checked);
        int update = database.update(TABLE_RETURN, cv7, "retproductid=? and retsize=?", new String[]{String.valueOf(productid), String.valueOf(size)});
        return (update > 0);
    }

    /**
     * Reads the check status of the first substring match; with no match, getString on the empty
     * cursor throws.
     */
    public String getCheckValue(String productid, String size) {
        String query = "select retcheck from DaldetoReturn where retproductid LIKE ? and retsize LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + productid + "%", "%" + size + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Column 0 is the billing address and column 1 the contact; email is not selected.
     */
    public Cursor getUserData() {
        return database.rawQuery("SELECT billingaddress,contact FROM DaldetoDOPUSERDETAILS", null);
    }

    /**
     * Returns every delivery address with all five columns; the caller closes the cursor.
     */
    public Cursor getUserAllAddress() {
        return database.rawQuery("SELECT * FROM DaldetoDOPUserAddresses", null);
    }

    /**
     * Substring match on the status column, so the answer is true if any row's status contains the
     * argument.
     */
    public boolean isAddressSelected(String selected) {
        String query = "select 1 from DaldetoDOPUserAddresses where addressselectstatus LIKE ?";
        Cursor c = database.rawQuery(query, new String[]{"%" + selected + "%"});
        boolean exists = (c.moveToFirst());
        c.close();
        return exists;
    }

    /**
     * Returned columns in order are ID, name, address and contact, which callers read by index 0
     * to 3.
     */
    public Cursor getUserSelectedAddress(String selected) {
        return database.rawQuery("SELECT deliveryid,deliveryname,deliveryaddress,deliverycontact FROM DaldetoDOPUserAddresses where addressselectstatus LIKE ?", new String[]{"%" + selected + "%"});
    }

    /**
     * First resets every "Yes" row to "No", then writes the given status to the address with this
     * exact ID. Both branches run that same second update; the branch only reflects whether any
     * row was reset. Example: rows A "Yes" and B "No", and a call with (B, "Yes"), leave A "No"
     * and B "Yes".
     */
    public boolean updateAddressCheckStatus(String deliveryid, String selected) {
        if (makeAllNO("Yes")) {
            ContentValues cv2 = new ContentValues();
            cv2.put(KEY_DEL_SELECTED, selected);
            int update = database.update(TABLE_USERADDRESSES, cv2, KEY_DEL_ID + "=?", new String[]{String.valueOf(deliveryid)});
            return (update > 0);
        } else {
            ContentValues cv1 = new ContentValues();
            cv1.put(KEY_DEL_SELECTED, selected);
            int update = database.update(TABLE_USERADDRESSES, cv1, KEY_DEL_ID + "=?", new String[]{String.valueOf(deliveryid)});
            return (update > 0);
        }
    }

    /**
     * The argument is the value being replaced and is compared exactly, so rows holding "yes" in
     * another case are not reset; returns true when at least one row changed.
     */
    private boolean makeAllNO(String yes) {
        ContentValues cv1 = new ContentValues();
        cv1.put(KEY_DEL_SELECTED, "No");
        int update = database.update(TABLE_USERADDRESSES, cv1, KEY_DEL_SELECTED + "=?", new String[]{String.valueOf(yes)});
        return update > 0;
    }

    /**
     * Returns all grid rows; the caller closes the cursor.
     */
    public Cursor getGridData() {
        return database.rawQuery("SELECT * FROM DaldetoDOPGRID", null);
    }

    /**
     * First grid whose name contains the argument; with no match, getString on the empty cursor
     * throws.
     */
    public String getGridId(String grid_name) {
        String query = "select gridid from DaldetoDOPGRID where gridname LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + grid_name + "%"});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /**
     * Upserts one catalogue row keyed by serial code and selected size. An existing row gets only
     * its price, size, offer, remark, picture URL and availability fields refreshed, so its added
     * quantity, showcase, buy-get value, name, category and supplier survive a catalogue reload; a
     * new row gets every column.
     */
    public boolean ChecknUpdate(String pid, String serialcode, String name, String category, String gid,
                                String itemsupplierid, String itemsupplier, String itemgroup, String remarks,
                                String picurl, String picurlsel, String itemsizetype, String itemsizetypesel,
                                String itemsizetypeid, String itemspersize, String itempricetag,
                                String itemproducttag, String itemproductsizetag, String itemdiscount,
                                String itemoffersize, String itemofferqty, int itemaddedquantity,
                                String itemapplicableprice, String itemshowcase, int itembuyget, int itemavailableqty) {
        ContentValues cv = new ContentValues();
        // This check and the update below match both keys exactly.
        boolean exists = isFieldExist(serialcode, itemsizetypesel);
        if (exists) {
            cv.put(KEY_PREMARKS, remarks);
            cv.put(KEY_PICURL, picurl);
            cv.put(KEY_SIZETYPE, itemsizetype);
            cv.put(KEY_SIZETYPESELECTED, itemsizetypesel);
            cv.put(KEY_SIZETYPEID, itemsizetypeid);
            cv.put(KEY_PERSIZE, itemspersize);
            cv.put(KEY_PRICETAG, itempricetag);
            cv.put(KEY_PRODUCTTAG, itemproducttag);
            cv.put(KEY_PRODUCTSIZETAG, itemproductsizetag);
            cv.put(KEY_DISCOUNTPRICE, itemdiscount);
            cv.put(KEY_OFFERSIZE, itemoffersize);
            cv.put(KEY_OFFERQNTY, itemofferqty);
            cv.put(KEY_APPLICABLE_PRICE, itemapplicableprice);
            cv.put(KEY_AVAILABLE_QTY, itemavailableqty);
            // Returns false only when the row found by isFieldExist was not updated.
            int update = database.update(TABLE_MAIN, cv, "serialcode=? and itemsizetypesel=?", new String[]{String.valueOf(serialcode), String.valueOf(itemsizetypesel)});
            return (update > 0);
        } else {
            cv.put(KEY_PID, pid);
            cv.put(KEY_SERIALCODE, serialcode);
            cv.put(KEY_NAME, name);
            cv.put(KEY_CATEGORY, category);
            cv.put(KEY_PGID, gid);
            cv.put(KEY_SUPPLIERID, itemsupplierid);
            cv.put(KEY_SUPPLIER, itemsupplier);
            cv.put(KEY_PGROUP, itemgroup);
            cv.put(KEY_PREMARKS, remarks);
            cv.put(KEY_PICURL, picurl);
            cv.put(KEY_PICURLSELECTED, picurlsel);
            cv.put(KEY_SIZETYPE, itemsizetype);
            cv.put(KEY_SIZETYPESELECTED, itemsizetypesel);
            cv.put(KEY_SIZETYPEID, itemsizetypeid);
            cv.put(KEY_PERSIZE, itemspersize);
            cv.put(KEY_PRICETAG, itempricetag);
            cv.put(KEY_PRODUCTTAG, itemproducttag);
            cv.put(KEY_PRODUCTSIZETAG, itemproductsizetag);
            cv.put(KEY_DISCOUNTPRICE, itemdiscount);
            cv.put(KEY_OFFERSIZE, itemoffersize);
            cv.put(KEY_OFFERQNTY, itemofferqty);
            cv.put(KEY_ADDED_QUANTITY, itemaddedquantity);
            cv.put(KEY_APPLICABLE_PRICE, itemapplicableprice);
            cv.put(KEY_SHOWCASE, itemshowcase);
            cv.put(KEY_BUYGET, itembuyget);
            cv.put(KEY_AVAILABLE_QTY, itemavailableqty);
            // Insert branch, mirroring insertData with the same arguments.
            return database.insert(TABLE_MAIN, null, cv) > 0;
        }
    }

    /**
     * Exact match on both serial code and selected size.
     */
    public boolean isFieldExist(String itemsku, String sizetyp) {
        String query = "select 1 from DaldetoDOPMain where serialcode = ? and itemsizetypesel = ?";
        Cursor c = database.rawQuery(query, new String[]{itemsku, sizetyp});
        // moveToFirst returns false on an empty result, which is the not-found case.
        boolean exists = (c.moveToFirst());
        c.close();
        return exists;
    }

    /**
     * The category filter is a substring match, so a category of "ab" also returns rows in "xabc".
     */
    public Cursor getCategoryData(String category) {

        // itemshowcase is a column name, not a literal, so the filter compares two columns. Only
        // rows whose selected size equals their own showcase value are returned, typically one row
        // per product.
        return database.rawQuery("SELECT * FROM DaldetoDOPMain where itemcategory LIKE ? and itemsizetypesel=itemshowcase", new String[]{"%" + category + "%"});
    }

    /**
     * Reads the INT column through getString, which gives its text form, for example "3"; an empty
     * stored value gives 0, and with no exact serial-and-size match, getString on the empty cursor
     * throws.
     */
    public int getAddedQuantityValue(String serialcode, String sizetyp) {
        int addedqty;
        String query = "select itemaddedquantity from DaldetoDOPMain where serialcode = ? and itemsizetypesel = ?";
        Cursor cursor = database.rawQuery(query, new String[]{serialcode, sizetyp});
        cursor.moveToFirst();

        if (!cursor.getString(0).equalsIgnoreCase("")) {
            addedqty = Integer.parseInt(cursor.getString(0));
        } else {
            addedqty = 0;
        }

        return addedqty;
    }

    /**
     * The quantity arrives as a string, and the column's INT affinity turns numeric text such as
     * "3" into the integer 3, so the "> 0" tests in the cart queries compare numbers.
     */
    public boolean updateAddedQuantityValue(String serialcode, String sizetyp, String addqty) {
        ContentValues cv6 = new ContentValues();
        cv6.put(KEY_ADDED_QUANTITY, addqty);
        int update = database.update(TABLE_MAIN, cv6, "serialcode=? and itemsizetypesel=?", new String[]{String.valueOf(serialcode), String.valueOf(sizetyp)});
        return (update > 0);

    }

    /**
     * Parses the stored buy-get text of the exactly matching row; an empty string gives 0.
     */
    public int getBuyGetValue(String serialcode, String sizetyp) {
        int buyget;
        String query = "select itembuyget from DaldetoDOPMain where serialcode = ? and itemsizetypesel = ?";
        Cursor cursor = database.rawQuery(query, new String[]{serialcode, sizetyp});
        cursor.moveToFirst();

        if (!cursor.getString(0).equalsIgnoreCase("")) {
            buyget = Integer.parseInt(cursor.getString(0));
        } else {
            buyget = 0;
        }

        return buyget;
    }

    /**
     * Updates only the row with exactly this serial code and size, returning false if there is
     * none.
     */
    public boolean updateBuyGetValue(String serialcode, String sizetyp, String buyget) {
        ContentValues cv6 = new ContentValues();
        cv6.put(KEY_BUYGET, buyget);
        isFieldExistCheck(serialcode, sizetyp);
        int update = database.update(TABLE_MAIN, cv6, "serialcode=? and itemsizetypesel=?", new String[]{String.valueOf(serialcode), String.valueOf(sizetyp)});
        return (update > 0);

    }

    /**
     * Matches only a substring of the serial code, so it reports true when any size of any product
     * whose code contains the text exists.
     */
    public boolean isFieldExistCheck(String itemsku, String sizetyp) {
        String query = "select 1 from DaldetoDOPMain where serialcode LIKE ?";
        Cursor c = database.rawQuery(query, new String[]{"%" + itemsku + "%"});
        boolean exists = (c.moveToFirst());
        c.close();
        return exists;
    }

    /**
     * Returns ten columns in the listed order for one exact serial-and-size row; callers read them
     * by index.
     */
    public Cursor getSpinnerSupportItems(String sku, String sizetyp) {
        return database.rawQuery("select itempicurlsel,itemsizetypesel,itemspersize,itemproducttag,itempricetag,itemoffersize,itemofferqty,itemaddedquantity,itemapplicableprice,itemavailableqty from DaldetoDOPMain where serialcode = ? and itemsizetypesel = ?", new String[]{sku, sizetyp});
    }

    /**
     * Sets the same showcase value on every size row of the serial code. Example: rows of sku S
     * with sizes A and B, after UpdateRowFields(S, "B"), leave only the B row passing
     * getCategoryData's itemsizetypesel=itemshowcase filter.
     */
    public boolean UpdateRowFields(String sku, String showcase) {
        ContentValues cv6 = new ContentValues();
        cv6.put(KEY_SHOWCASE, showcase);
        int update = database.update(TABLE_MAIN, cv6, "serialcode=?", new String[]{String.valueOf(sku)});
        return (update > 0);
    }

    /**
     * Clamps the requested quantity to the stored availability. With availability "5", qty 8 gives
     * 5 and qty 3 gives 3; an availability of "" or "0" gives 0 whatever is asked, and a negative
     * qty passes through unchanged.
     */
    public int getItemSETQTY(String serialcode, String sizetyp, int qty) {
        String query = "select itemavailableqty from DaldetoDOPMain where serialcode = ? and itemsizetypesel = ?";
        Cursor cursor = database.rawQuery(query, new String[]{serialcode, sizetyp});
        cursor.moveToFirst();

        if (cursor.getString(0).equalsIgnoreCase("") || cursor.getString(0).equalsIgnoreCase("0")) {
            qty = 0;
        } else {
            if (qty > Integer.parseInt(cursor.getString(0))) {
                qty = Integer.parseInt(cursor.getString(0));
            }
        }
        return qty;
    }

    /**
     * Cart rows are the product-size rows with a positive added quantity; the caller closes the
     * cursor.
     */
    public Cursor getCartItems() {
        return database.rawQuery("select * from DaldetoDOPMain where itemaddedquantity > 0", null);
    }

    /**
     * Same cart filter, returning nine columns in the listed order for building line items by
     * index.
     */
    public Cursor getItemizedCartItems() {
        return database.rawQuery("select itemname,itemcategory,itemsizetypesel,itemproducttag," +
                "itemoffersize,itempricetag,itembuyget,itemapplicableprice,itemaddedquantity " +
                "from DaldetoDOPMain where itemaddedquantity > 0", null);
    }

    /**
     * Exact serial-code match, so one row is returned for each stored size of that product.
     */
    public Cursor getRowData(String sku) {
        return database.rawQuery("select * from DaldetoDOPMain where serialcode = ?", new String[]{sku});
    }

    /**
     * Matches the argument against serialcode by substring, not against the item name, and returns
     * six columns in the listed order.
     */
    public Cursor getSelectedItemsRowData(String itemname) {
        return database.rawQuery("select serialcode,itempicurlsel,itemsizetypesel,itemspersize,itempricetag,itemaddedquantity from DaldetoDOPMain where serialcode LIKE ?", new String[]{"%" + itemname + "%"});
    }

    /**
     * Substring match on the item name; SQLite's LIKE ignores ASCII case, so "tea" also finds
     * "Green Tea".
     */
    public Cursor getSearchData(String searchtext) {
        return database.rawQuery("select * from DaldetoDOPMain where itemname LIKE ?", new String[]{"%" + searchtext + "%"});
    }

    /**
     * Counts product-size rows in the cart, not units: 2 of one size and 3 of another give 2.
     */
    public int getBadgeCount() {
        Cursor cursor = database.rawQuery("select * from DaldetoDOPMain where itemaddedquantity > 0", null);
        return cursor.getCount();
    }

    /**
     * Total number of catalogue rows, one per product and size.
     */
    public int getCategoryItemsTableCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoDOPMain", null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * Total number of return lines.
     */
    public int getReturnItemsTableCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoReturn", null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * Number of entries in the reason-code list.
     */
    public int getReturnCodeItemsTableCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoReturnCodes", null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * Number of entries in the return-type list.
     */
    public int getReturnTypeItemsTableCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoReturnTypes", null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * Number of GRN rows.
     */
    public int getGRNTableCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoGRN", null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * Number of stored delivery addresses.
     */
    public int getAddressesTableCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM DaldetoDOPUserAddresses", null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count < 0) {
            count = 0;
            return count;
        } else {
            cursor.close();
            return count;
        }
    }

    /**
     * A null where clause deletes every row; the table itself stays, so inserts can follow without
     * re-creating it.
     */
    public void clearCategoryItemsOrders() {
        database.delete(TABLE_MAIN, null, null);
    }

    /**
     * Empties the grid table.
     */
    public void clearGridOrders() {
        database.delete(TABLE_GRID, null, null);
    }

    /**
     * Empties user details, so the next insertUserData leaves a single row.
     */
    public void clearUserDetails() {
        database.delete(TABLE_USERDETAILS, null, null);
    }

    /**
     * Empties the address table, including whichever address was marked selected.
     */
    public void clearUserAddressesTable() {
        database.delete(TABLE_USERADDRESSES, null, null);
    }

    /**
     * Empties the order summary table.
     */
    public void clearSummaryDetails() {
        database.delete(TABLE_SUMMARY, null, null);
    }

    /**
     * Empties all return lines along with their codes, types and check states.
     */
    public void clearReturnDetails() {
        database.delete(TABLE_RETURN, null, null);
    }

    /**
     * Empties the reason-code lookup list, after which getReasonCodeID throws until it is filled
     * again.
     */
    public void clearReturnCodeDetails() {
        database.delete(TABLE_RETURNCODE, null, null);
    }

    /**
     * Empties the return-type lookup list.
     */
    public void clearReturnTypeDetails() {
        database.delete(TABLE_RETURNTYPE, null, null);
    }

    /**
     * Empties the GRN table.
     */
    public void clearGRNDetails() {
        database.delete(TABLE_GRN, null, null);
    }
}
