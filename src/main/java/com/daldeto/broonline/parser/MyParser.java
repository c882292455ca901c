/*
 * Converts tagged response text into lists of model objects by plain string searching, with no XML
 * parser involved. A list method copies its input into the shared field data and counts how many
 * opening record tags it holds. It then repeatedly cuts out the text between the first opening and
 * closing record tag and hands that slice to a per-record method. After each record it drops
 * everything through that closing tag. A per-record method creates one model object and sets each
 * field to the raw text between a named pair of tags, so every value reaches the model as an
 * unconverted string.
 */
package com.daldeto.broonline.parser;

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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one piece of mutable state, the data field, which every list method overwrites. Parses
 * that overlap in time on a single instance would therefore read each other's remaining text, so
 * each instance should run one parse at a time.
 */
public class MyParser {

	/**
	 * Remaining unconsumed text of the list parse in progress. It shrinks from the front after
	 * every record. After a call it keeps whatever followed the last closing record tag, and the
	 * next list call replaces it.
	 */
	String data;

	/**
	 * Splits the input on ResultCategories records and returns one CategoryList per record, in
	 * document order. Input with no opening tag, including an empty string, gives an empty list
	 * rather than an error.
	 */
	public ArrayList<CategoryList> getCategoryInfo(String submitData) {

		ArrayList<CategoryList> itemsList = new ArrayList<CategoryList>();

		data = submitData;

		int count = 0;

		// The tag has no regex metacharacters, so the pattern matches it literally. The loop below
		// only counts opening tags; it never reads their positions.
		Matcher m = Pattern.compile("<ResultCategories>").matcher(data);

		while (m.find()) {
			count++;
		}

		// Runs one pass more than there are opening tags; the contains check turns that extra pass
		// into a no-op. For example,
		// "<ResultCategories>a</ResultCategories><ResultCategories>b</ResultCategories>" gives
		// count 2, so passes 0 and 1 each extract a record and pass 2 finds no tag and adds
		// nothing.
		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultCategories>")) {
				// Takes the text from just after the first opening tag up to the first closing
				// tag. If a record lacks its closing tag, indexOf returns -1 and substring throws
				// StringIndexOutOfBoundsException, which abandons the whole list.
				itemsList.add(getCategoryInfosList(data.substring(
						data.indexOf("<ResultCategories>")
								+ "<ResultCategories>".length(),
						data.indexOf("</ResultCategories>"))));
				// Cuts data so it starts right after the closing tag just used. The next pass
				// therefore finds the following record: "<R>a</R><R>b</R>" becomes "<R>b</R>".
				// Without this cut the same first record would be added again on every pass.
				data = data.substring(data.indexOf("</ResultCategories>")
						+ "</ResultCategories>".length(), data.length());
			}
		}

		// Holds at most count entries, because each pass consumes at least one opening tag.
		return itemsList;

	}

	/**
	 * Builds one CategoryList from the text inside a single record. The list method passes the
	 * text without its wrapper tags.
	 */
	public CategoryList getCategoryInfosList(String chosenList) {

		CategoryList myList = new CategoryList();

		// Each field search starts at index 0 of the record, so the order of tags inside a record
		// does not matter. If a tag repeats, the first occurrence wins. An empty element such as
		// "<PTypeID></PTypeID>" yields "". A missing closing tag makes the end index -1 and
		// substring throws.
		myList.setTypeID(chosenList.substring(
				chosenList.indexOf("<PTypeID>") + "<PTypeID>".length(),
				chosenList.indexOf("</PTypeID>")));
		// The search string includes the closing angle bracket, so "<PType>" does not match inside
		// "<PTypeID>". The two fields stay separate even though one name is a prefix of the other.
		myList.setCategoryName(chosenList.substring(
				chosenList.indexOf("<PType>") + "<PType>".length(),
				chosenList.indexOf("</PType>")));
		myList.setCategoryURL(chosenList.substring(
				chosenList.indexOf("<PImage>") + "<PImage>".length(),
				chosenList.indexOf("</PImage>")));

		return myList;
	}

	/**
	 * Same consume-and-count loop as the category parser, keyed on ResultProductDetails. It
	 * produces one CategoryItemsList per product record.
	 */
	public ArrayList<CategoryItemsList> getCategoryItemsInfo(String submitData) {

		ArrayList<CategoryItemsList> itemsList = new ArrayList<CategoryItemsList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultProductDetails>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultProductDetails>")) {
				itemsList.add(getCategoryItemsInfosList(data.substring(
						data.indexOf("<ResultProductDetails>")
								+ "<ResultProductDetails>".length(),
						data.indexOf("</ResultProductDetails>"))));
				data = data.substring(data.indexOf("</ResultProductDetails>")
						+ "</ResultProductDetails>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Fills every product field from its own tag pair. All values stay as strings, so numeric text
	 * such as prices or quantities is neither parsed nor checked here.
	 */
	public CategoryItemsList getCategoryItemsInfosList(String chosenList) {

		CategoryItemsList myList = new CategoryItemsList();

		// Each field does a separate pair of indexOf scans over the whole record. The cost grows
		// with the number of fields times the record length, but no state carries over between
		// fields.
		myList.setItemID(chosenList.substring(chosenList.indexOf("<ProductID>")
				+ "<ProductID>".length(), chosenList.indexOf("</ProductID>")));
		myList.setItemSerialCode(chosenList.substring(
				chosenList.indexOf("<ProductCode>") + "<ProductCode>".length(),
				chosenList.indexOf("</ProductCode>")));
		myList.setItemName(chosenList.substring(
				chosenList.indexOf("<ProductName>") + "<ProductName>".length(),
				chosenList.indexOf("</ProductName>")));
		myList.setItemCategory(chosenList.substring(
				chosenList.indexOf("<PCategory>") + "<PCategory>".length(),
				chosenList.indexOf("</PCategory>")));
		myList.setItemGroupId(chosenList.substring(chosenList.indexOf("<PGID>")
				+ "<PGID>".length(), chosenList.indexOf("</PGID>")));
		myList.setItemSupplierID(chosenList.substring(
				chosenList.indexOf("<SupplierID>") + "<SupplierID>".length(),
				chosenList.indexOf("</SupplierID>")));
		myList.setItemSupplier(chosenList.substring(
				chosenList.indexOf("<PSupplier>") + "<PSupplier>".length(),
				chosenList.indexOf("</PSupplier>")));
		myList.setItemGroup(chosenList.substring(
				chosenList.indexOf("<PGroup>") + "<PGroup>".length(),
				chosenList.indexOf("</PGroup>")));
		myList.setItemRemarks(chosenList.substring(
				chosenList.indexOf("<Remarks>") + "<Remarks>".length(),
				chosenList.indexOf("</Remarks>")));
		myList.setItemImageURL(chosenList.substring(
				chosenList.indexOf("<PImage>") + "<PImage>".length(),
				chosenList.indexOf("</PImage>")));
		// "<PSizeTypeSel>" and "<PSizeType>" share a prefix. Only the closing bracket in each
		// search string keeps this field from picking up the other tag's text.
		myList.setItemSizeTypeSelected(chosenList.substring(
				chosenList.indexOf("<PSizeTypeSel>") + "<PSizeTypeSel>".length(),
				chosenList.indexOf("</PSizeTypeSel>")));
		// Searching for "<PSizeType>" with its bracket skips "<PSizeTypeSel>", because the next
		// character there is 'S' rather than '>'.
		myList.setItemSizeType(chosenList.substring(
				chosenList.indexOf("<PSizeType>") + "<PSizeType>".length(),
				chosenList.indexOf("</PSizeType>")));
		myList.setItemSizeTypeID(chosenList.substring(
				chosenList.indexOf("<PSizeID>") + "<PSizeID>".length(),
				chosenList.indexOf("</PSizeID>")));
		myList.setItemPerCarton(chosenList.substring(
				chosenList.indexOf("<PPerCarton>") + "<PPerCarton>".length(),
				chosenList.indexOf("</PPerCarton>")));
		myList.setItemPriceTag(chosenList.substring(
				chosenList.indexOf("<PPriceTag>") + "<PPriceTag>".length(),
				chosenList.indexOf("</PPriceTag>")));
		myList.setItemProductTag(chosenList.substring(
				chosenList.indexOf("<ProductTag>") + "<ProductTag>".length(),
				chosenList.indexOf("</ProductTag>")));
		// "<ProductSizeTag>" and "<ProductTag>" cannot collide. Neither string occurs inside the
		// other, so their order in the record is irrelevant.
		myList.setProductSizeTag(chosenList.substring(
				chosenList.indexOf("<ProductSizeTag>") + "<ProductSizeTag>".length(),
				chosenList.indexOf("</ProductSizeTag>")));
		myList.setItemDiscountPrice(chosenList.substring(
				chosenList.indexOf("<DiscountPrice>") + "<DiscountPrice>".length(),
				chosenList.indexOf("</DiscountPrice>")));
		myList.setOfferSize(chosenList.substring(
				chosenList.indexOf("<OfferSizeTag>") + "<OfferSizeTag>".length(),
				chosenList.indexOf("</OfferSizeTag>")));
		myList.setItemOfferQty(chosenList.substring(
				chosenList.indexOf("<OfferQtyTag>") + "<OfferQtyTag>".length(),
				chosenList.indexOf("</OfferQtyTag>")));
		myList.setItemAdded(chosenList.substring(
				chosenList.indexOf("<Added>") + "<Added>".length(),
				chosenList.indexOf("</Added>")));
		// Available quantity is kept as the raw tag text, like every other field. Any numeric
		// conversion must happen in whatever reads the model.
		myList.setAvailableQTY(chosenList.substring(
				chosenList.indexOf("<PAvlQty>") + "<PAvlQty>".length(),
				chosenList.indexOf("</PAvlQty>")));
		myList.setItemStatus(chosenList.substring(
				chosenList.indexOf("<Status>") + "<Status>".length(),
				chosenList.indexOf("</Status>")));

		return myList;
	}

	/**
	 * Collects ResultSlideImages records into BannersList objects using the same count, slice and
	 * cut sequence as the other list methods.
	 */
	public ArrayList<BannersList> getBannersInfo(String submitData) {

		ArrayList<BannersList> itemsList = new ArrayList<BannersList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultSlideImages>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultSlideImages>")) {
				itemsList.add(getBannersInfosList(data.substring(
						data.indexOf("<ResultSlideImages>")
								+ "<ResultSlideImages>".length(),
						data.indexOf("</ResultSlideImages>"))));
				data = data.substring(data.indexOf("</ResultSlideImages>")
						+ "</ResultSlideImages>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Maps the four slide tags onto one BannersList. The wrapper tag name never appears inside the
	 * slice, so it cannot be confused with "<SlideImage>".
	 */
	public BannersList getBannersInfosList(String chosenList) {

		BannersList myList = new BannersList();

		myList.setSlideNo(chosenList.substring(
				chosenList.indexOf("<SlideNo>") + "<SlideNo>".length(),
				chosenList.indexOf("</SlideNo>")));
		myList.setSlideName(chosenList.substring(
				chosenList.indexOf("<SlideName>") + "<SlideName>".length(),
				chosenList.indexOf("</SlideName>")));
		myList.setSlideImageURL(chosenList.substring(
				chosenList.indexOf("<SlideImage>") + "<SlideImage>".length(),
				chosenList.indexOf("</SlideImage>")));
		myList.setStatus(chosenList.substring(
				chosenList.indexOf("<Status>") + "<Status>".length(),
				chosenList.indexOf("</Status>")));

		return myList;
	}

	/**
	 * Parses ResultOrderDetails records into OrderView objects, one per order summary, in input
	 * order.
	 */
	public ArrayList<OrderView> getOrderDetailsInfo(String submitData) {

		ArrayList<OrderView> itemsList = new ArrayList<OrderView>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultOrderDetails>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultOrderDetails>")) {
				itemsList.add(getOrderDetailsInfosList(data.substring(
						data.indexOf("<ResultOrderDetails>")
								+ "<ResultOrderDetails>".length(),
						data.indexOf("</ResultOrderDetails>"))));
				data = data.substring(data.indexOf("</ResultOrderDetails>")
						+ "</ResultOrderDetails>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Reads the order summary tags; OrderOTP and the price figures are copied verbatim without
	 * trimming or decoding of entities.
	 */
	public OrderView getOrderDetailsInfosList(String chosenList) {

		OrderView myList = new OrderView();

		myList.setOrderID(chosenList.substring(
				chosenList.indexOf("<OrderID>") + "<OrderID>".length(),
				chosenList.indexOf("</OrderID>")));
		myList.setOrderNo(chosenList.substring(
				chosenList.indexOf("<OrderNo>") + "<OrderNo>".length(),
				chosenList.indexOf("</OrderNo>")));
		myList.setUserName(chosenList.substring(
				chosenList.indexOf("<UserName>") + "<UserName>".length(),
				chosenList.indexOf("</UserName>")));
		// "<OrderStatus>" and the later "<Status>" search do not interfere. "<Status>" needs '<'
		// right before 'S', and in "<OrderStatus>" that position holds 'r'.
		myList.setOrderStatus(chosenList.substring(
				chosenList.indexOf("<OrderStatus>") + "<OrderStatus>".length(),
				chosenList.indexOf("</OrderStatus>")));
		myList.setOrderCreatedDate(chosenList.substring(
				chosenList.indexOf("<OrderCreatedDate>") + "<OrderCreatedDate>".length(),
				chosenList.indexOf("</OrderCreatedDate>")));
		myList.setNoofItems(chosenList.substring(chosenList.indexOf("<NoofItems>")
				+ "<NoofItems>".length(), chosenList.indexOf("</NoofItems>")));
		myList.setTotalPrice(chosenList.substring(
				chosenList.indexOf("<TotalPrice>") + "<TotalPrice>".length(),
				chosenList.indexOf("</TotalPrice>")));
		myList.setDiscount(chosenList.substring(
				chosenList.indexOf("<Discount>") + "<Discount>".length(),
				chosenList.indexOf("</Discount>")));
		// The PayableAmount tag feeds the payable price setter. The tag name and the model field
		// differ, so a rename on either side has to be matched here.
		myList.setPayablePrice(chosenList.substring(
				chosenList.indexOf("<PayableAmount>") + "<PayableAmount>".length(),
				chosenList.indexOf("</PayableAmount>")));
		myList.setOrderOTP(chosenList.substring(
				chosenList.indexOf("<OrderOTP>") + "<OrderOTP>".length(),
				chosenList.indexOf("</OrderOTP>")));
		// Picks the first "<Status>" in the record. A nested element with that exact name placed
		// earlier would be read instead.
		myList.setStatus(chosenList.substring(
				chosenList.indexOf("<Status>") + "<Status>".length(),
				chosenList.indexOf("</Status>")));

		return myList;
	}

	/**
	 * Parses ResultUserDetails records into UserDetailsList objects. A response with a single user
	 * still comes back as a one-element list.
	 */
	public ArrayList<UserDetailsList> getUserDetailsInfo(String submitData) {

		ArrayList<UserDetailsList> itemsList = new ArrayList<UserDetailsList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultUserDetails>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultUserDetails>")) {
				itemsList.add(getUserDetailsInfosList(data.substring(
						data.indexOf("<ResultUserDetails>")
								+ "<ResultUserDetails>".length(),
						data.indexOf("</ResultUserDetails>"))));
				data = data.substring(data.indexOf("</ResultUserDetails>")
						+ "</ResultUserDetails>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Copies the account, contact and billing tags into one UserDetailsList. CreditLimit, like
	 * every other value, is stored as text.
	 */
	public UserDetailsList getUserDetailsInfosList(String chosenList) {

		UserDetailsList myList = new UserDetailsList();

		myList.setUserID(chosenList.substring(
				chosenList.indexOf("<UserID>") + "<UserID>".length(),
				chosenList.indexOf("</UserID>")));
		// "<UserName>" is searched from the start of the record, so only its first occurrence is
		// used. A second UserName inside the same record is ignored.
		myList.setUserName(chosenList.substring(
				chosenList.indexOf("<UserName>") + "<UserName>".length(),
				chosenList.indexOf("</UserName>")));
		myList.setEmailID(chosenList.substring(
				chosenList.indexOf("<EmailID>") + "<EmailID>".length(),
				chosenList.indexOf("</EmailID>")));
		myList.setContactNo(chosenList.substring(
				chosenList.indexOf("<ContactNo>") + "<ContactNo>".length(),
				chosenList.indexOf("</ContactNo>")));
		myList.setOutletName(chosenList.substring(
				chosenList.indexOf("<OutletName>") + "<OutletName>".length(),
				chosenList.indexOf("</OutletName>")));
		myList.setBillingAddress(chosenList.substring(
				chosenList.indexOf("<BillingAddress>") + "<BillingAddress>".length(),
				chosenList.indexOf("</BillingAddress>")));
		myList.setSiteID(chosenList.substring(
				chosenList.indexOf("<SiteID>") + "<SiteID>".length(),
				chosenList.indexOf("</SiteID>")));
		myList.setCompanyName(chosenList.substring(
				chosenList.indexOf("<CompanyName>") + "<CompanyName>".length(),
				chosenList.indexOf("</CompanyName>")));
		myList.setCustomerType(chosenList.substring(
				chosenList.indexOf("<CustomerType>") + "<CustomerType>".length(),
				chosenList.indexOf("</CustomerType>")));
		myList.setRegion(chosenList.substring(
				chosenList.indexOf("<Region>") + "<Region>".length(),
				chosenList.indexOf("</Region>")));
		myList.setZoneCode(chosenList.substring(
				chosenList.indexOf("<ZoneCode>") + "<ZoneCode>".length(),
				chosenList.indexOf("</ZoneCode>")));
		myList.setBillingCity(chosenList.substring(
				chosenList.indexOf("<BillingCity>") + "<BillingCity>".length(),
				chosenList.indexOf("</BillingCity>")));
		myList.setBillingState(chosenList.substring(
				chosenList.indexOf("<BillingState>") + "<BillingState>".length(),
				chosenList.indexOf("</BillingState>")));
		myList.setBillingPostcode(chosenList.substring(
				chosenList.indexOf("<BillingPostcode>") + "<BillingPostcode>".length(),
				chosenList.indexOf("</BillingPostcode>")));
		myList.setCreditLimit(chosenList.substring(
				chosenList.indexOf("<CreditLimit>") + "<CreditLimit>".length(),
				chosenList.indexOf("</CreditLimit>")));
		// "<Status>" is set last but, because every search restarts at index 0, where it sits in
		// the record does not matter.
		myList.setStatus(chosenList.substring(
				chosenList.indexOf("<Status>") + "<Status>".length(),
				chosenList.indexOf("</Status>")));

		return myList;
	}

	/**
	 * Parses ResultGetUserDeliveryAddresses records into UserAddressesList objects, one per saved
	 * delivery address.
	 */
	public ArrayList<UserAddressesList> getUserAddressesInfo(String submitData) {

		ArrayList<UserAddressesList> itemsList = new ArrayList<UserAddressesList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultGetUserDeliveryAddresses>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultGetUserDeliveryAddresses>")) {
				itemsList.add(getUserAddressesInfoSub(data.substring(
						data.indexOf("<ResultGetUserDeliveryAddresses>")
								+ "<ResultGetUserDeliveryAddresses>".length(),
						data.indexOf("</ResultGetUserDeliveryAddresses>"))));
				data = data.substring(data.indexOf("</ResultGetUserDeliveryAddresses>")
						+ "</ResultGetUserDeliveryAddresses>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Builds one delivery address. Latitude and longitude stay as strings, so a blank or malformed
	 * coordinate passes through unchanged.
	 */
	public UserAddressesList getUserAddressesInfoSub(String chosenList) {

		UserAddressesList myList = new UserAddressesList();

		myList.setDelAddressID(chosenList.substring(
				chosenList.indexOf("<DelAddressID>") + "<DelAddressID>".length(),
				chosenList.indexOf("</DelAddressID>")));
		// "<DelAddressName>" and "<DelAddressID>" both start with "DelAddress". Including '>' in
		// the plain "<DelAddress>" search keeps those tags from matching it.
		myList.setDelAddressName(chosenList.substring(
				chosenList.indexOf("<DelAddressName>") + "<DelAddressName>".length(),
				chosenList.indexOf("</DelAddressName>")));
		myList.setDelAddress(chosenList.substring(
				chosenList.indexOf("<DelAddress>") + "<DelAddress>".length(),
				chosenList.indexOf("</DelAddress>")));
		myList.setDelDistrict(chosenList.substring(
				chosenList.indexOf("<DelDistrict>") + "<DelDistrict>".length(),
				chosenList.indexOf("</DelDistrict>")));
		myList.setDelState(chosenList.substring(
				chosenList.indexOf("<DelState>") + "<DelState>".length(),
				chosenList.indexOf("</DelState>")));
		myList.setDelPostCode(chosenList.substring(
				chosenList.indexOf("<DelPostCode>") + "<DelPostCode>".length(),
				chosenList.indexOf("</DelPostCode>")));
		myList.setDelContactNo(chosenList.substring(
				chosenList.indexOf("<DelContactNo>") + "<DelContactNo>".length(),
				chosenList.indexOf("</DelContactNo>")));
		myList.setDelLatitude(chosenList.substring(
				chosenList.indexOf("<DelLatitude>") + "<DelLatitude>".length(),
				chosenList.indexOf("</DelLatitude>")));
		myList.setDelLongitude(chosenList.substring(
				chosenList.indexOf("<DelLongitude>") + "<DelLongitude>".length(),
				chosenList.indexOf("</DelLongitude>")));

		return myList;
	}

	/**
	 * Parses ResultOrderItemsDetails records into OrderViewItemList objects, one per line item of
	 * an order.
	 */
	public ArrayList<OrderViewItemList> getOrderViewItemsInfo(String submitData) {

		ArrayList<OrderViewItemList> itemsList = new ArrayList<OrderViewItemList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultOrderItemsDetails>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultOrderItemsDetails>")) {
				itemsList.add(getOrderViewItemsList(data.substring(
						data.indexOf("<ResultOrderItemsDetails>")
								+ "<ResultOrderItemsDetails>".length(),
						data.indexOf("</ResultOrderItemsDetails>"))));
				data = data.substring(data.indexOf("</ResultOrderItemsDetails>")
						+ "</ResultOrderItemsDetails>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Reads a line item's identifiers, product description, quantity, pricing, delivery time and
	 * return flag from their tags.
	 */
	public OrderViewItemList getOrderViewItemsList(String chosenList) {

		OrderViewItemList myList = new OrderViewItemList();

		myList.setOrderID(chosenList.substring(
				chosenList.indexOf("<OrderID>") + "<OrderID>".length(),
				chosenList.indexOf("</OrderID>")));
		myList.setOrderNo(chosenList.substring(
				chosenList.indexOf("<OrderNo>") + "<OrderNo>".length(),
				chosenList.indexOf("</OrderNo>")));
		myList.setBrand(chosenList.substring(
				chosenList.indexOf("<Brand>") + "<Brand>".length(),
				chosenList.indexOf("</Brand>")));
		myList.setProductName(chosenList.substring(
				chosenList.indexOf("<ProductName>") + "<ProductName>".length(),
				chosenList.indexOf("</ProductName>")));
		myList.setProductSize(chosenList.substring(
				chosenList.indexOf("<ProductSize>") + "<ProductSize>".length(),
				chosenList.indexOf("</ProductSize>")));
		myList.setProductType(chosenList.substring(
				chosenList.indexOf("<ProductType>") + "<ProductType>".length(),
				chosenList.indexOf("</ProductType>")));
		myList.setProductQuantity(chosenList.substring(
				chosenList.indexOf("<ProductQuantity>") + "<ProductQuantity>".length(),
				chosenList.indexOf("</ProductQuantity>")));
		myList.setUnitPrice(chosenList.substring(
				chosenList.indexOf("<UnitPrice>") + "<UnitPrice>".length(),
				chosenList.indexOf("</UnitPrice>")));
		// The GST tag's text goes into the GST-calculated field as given; no tax is computed here.
		myList.setGSTCalculated(chosenList.substring(
				chosenList.indexOf("<GST>") + "<GST>".length(),
				chosenList.indexOf("</GST>")));
		myList.setProductID(chosenList.substring(
				chosenList.indexOf("<ProductID>") + "<ProductID>".length(),
				chosenList.indexOf("</ProductID>")));
		myList.setPSID(chosenList.substring(
				chosenList.indexOf("<PSID>") + "<PSID>".length(),
				chosenList.indexOf("</PSID>")));
		myList.setOrderDeliveryTime(chosenList.substring(
				chosenList.indexOf("<OrderDeliveryTime>") + "<OrderDeliveryTime>".length(),
				chosenList.indexOf("</OrderDeliveryTime>")));
		myList.setReturned(chosenList.substring(
				chosenList.indexOf("<Returned>") + "<Returned>".length(),
				chosenList.indexOf("</Returned>")));
		// The Returned and Status tags are separate fields, and both are copied as raw text
		// without interpretation.
		myList.setStatus(chosenList.substring(
				chosenList.indexOf("<Status>") + "<Status>".length(),
				chosenList.indexOf("</Status>")));

		return myList;
	}

	/**
	 * Parses ResultGetReasonCode records into ReturnCodes objects, each an id and reason text
	 * pair.
	 */
	public ArrayList<ReturnCodes> getReturnCodesInfo(String submitData) {

		ArrayList<ReturnCodes> itemsList = new ArrayList<ReturnCodes>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultGetReasonCode>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultGetReasonCode>")) {
				itemsList.add(getReturnCodesItemsList(data.substring(
						data.indexOf("<ResultGetReasonCode>")
								+ "<ResultGetReasonCode>".length(),
						data.indexOf("</ResultGetReasonCode>"))));
				data = data.substring(data.indexOf("</ResultGetReasonCode>")
						+ "</ResultGetReasonCode>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Only RCID and ReasonCode are read; any other tags in the record are ignored.
	 */
	public ReturnCodes getReturnCodesItemsList(String chosenList) {

		ReturnCodes myList = new ReturnCodes();

		myList.setRCID(chosenList.substring(
				chosenList.indexOf("<RCID>") + "<RCID>".length(),
				chosenList.indexOf("</RCID>")));
		// The wrapper "<ResultGetReasonCode>" was stripped before this slice, so the
		// "<ReasonCode>" search cannot land on it.
		myList.setReasonCode(chosenList.substring(
				chosenList.indexOf("<ReasonCode>") + "<ReasonCode>".length(),
				chosenList.indexOf("</ReasonCode>")));

		return myList;
	}

	/**
	 * Parses ResultGetReturnType records into ReturnTypes objects with the same loop as the other
	 * list methods.
	 */
	public ArrayList<ReturnTypes> getReturnTypesInfo(String submitData) {

		ArrayList<ReturnTypes> itemsList = new ArrayList<ReturnTypes>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultGetReturnType>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultGetReturnType>")) {
				itemsList.add(getReturnTypesItemsList(data.substring(
						data.indexOf("<ResultGetReturnType>")
								+ "<ResultGetReturnType>".length(),
						data.indexOf("</ResultGetReturnType>"))));
				data = data.substring(data.indexOf("</ResultGetReturnType>")
						+ "</ResultGetReturnType>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Reads RTID and ReturnType from one record and ignores anything else in it.
	 */
	public ReturnTypes getReturnTypesItemsList(String chosenList) {

		ReturnTypes myList = new ReturnTypes();

		myList.setRTID(chosenList.substring(
				chosenList.indexOf("<RTID>") + "<RTID>".length(),
				chosenList.indexOf("</RTID>")));
		// The slice excludes the "<ResultGetReturnType>" wrapper. "<ReturnType>" therefore finds
		// only the inner element.
		myList.setReturnType(chosenList.substring(
				chosenList.indexOf("<ReturnType>") + "<ReturnType>".length(),
				chosenList.indexOf("</ReturnType>")));

		return myList;
	}

	/**
	 * Parses ResultUserRewards records into MyRewardPointsList objects, each a points figure with
	 * its last update date.
	 */
	public ArrayList<MyRewardPointsList> getRewardPoints(String submitData) {

		ArrayList<MyRewardPointsList> itemsList = new ArrayList<MyRewardPointsList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultUserRewards>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultUserRewards>")) {
				itemsList.add(getRewardPointsList(data.substring(
						data.indexOf("<ResultUserRewards>")
								+ "<ResultUserRewards>".length(),
						data.indexOf("</ResultUserRewards>"))));
				data = data.substring(data.indexOf("</ResultUserRewards>")
						+ "</ResultUserRewards>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Points are copied as text, so summing or comparing them needs a conversion elsewhere.
	 */
	public MyRewardPointsList getRewardPointsList(String chosenList) {

		MyRewardPointsList myList = new MyRewardPointsList();

		myList.setRewardPoints(chosenList.substring(
				chosenList.indexOf("<RewardPoints>") + "<RewardPoints>".length(),
				chosenList.indexOf("</RewardPoints>")));
		myList.setLastUpdateDate(chosenList.substring(
				chosenList.indexOf("<LastUpdateDate>") + "<LastUpdateDate>".length(),
				chosenList.indexOf("</LastUpdateDate>")));

		return myList;
	}

	/**
	 * Parses ResultUserRewardsByOrder records into MyRewardPointsListByOrder objects. The
	 * "<ResultUserRewards>" counter in getRewardPoints does not match this longer tag, because its
	 * '>' differs from the 'B' that follows.
	 */
	public ArrayList<MyRewardPointsListByOrder> getRewardPointsByOrder(String submitData) {

		ArrayList<MyRewardPointsListByOrder> itemsList = new ArrayList<MyRewardPointsListByOrder>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultUserRewardsByOrder>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultUserRewardsByOrder>")) {
				itemsList.add(getRewardPointsByOrderList(data.substring(
						data.indexOf("<ResultUserRewardsByOrder>")
								+ "<ResultUserRewardsByOrder>".length(),
						data.indexOf("</ResultUserRewardsByOrder>"))));
				data = data.substring(data.indexOf("</ResultUserRewardsByOrder>")
						+ "</ResultUserRewardsByOrder>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Reads the order number, the earned and redeemed points, and the creation date for one
	 * order's reward entry.
	 */
	public MyRewardPointsListByOrder getRewardPointsByOrderList(String chosenList) {

		MyRewardPointsListByOrder myList = new MyRewardPointsListByOrder();

		myList.setOrderNo(chosenList.substring(
				chosenList.indexOf("<OrderNo>") + "<OrderNo>".length(),
				chosenList.indexOf("</OrderNo>")));
		myList.setRewardPoints(chosenList.substring(
				chosenList.indexOf("<RewardPoints>") + "<RewardPoints>".length(),
				chosenList.indexOf("</RewardPoints>")));
		myList.setRedeemPoints(chosenList.substring(
				chosenList.indexOf("<RedeemPoints>") + "<RedeemPoints>".length(),
				chosenList.indexOf("</RedeemPoints>")));
		myList.setCreatedDate(chosenList.substring(
				chosenList.indexOf("<CreatedDate>") + "<CreatedDate>".length(),
				chosenList.indexOf("</CreatedDate>")));

		return myList;
	}

	/**
	 * Parses ResultGROrders records into MyGRNList summary objects, one per goods-return header.
	 */
	public ArrayList<MyGRNList> getGRNOrderList(String submitData) {

		ArrayList<MyGRNList> itemsList = new ArrayList<MyGRNList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultGROrders>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultGROrders>")) {
				itemsList.add(getGRNOrder(data.substring(
						data.indexOf("<ResultGROrders>")
								+ "<ResultGROrders>".length(),
						data.indexOf("</ResultGROrders>"))));
				data = data.substring(data.indexOf("</ResultGROrders>")
						+ "</ResultGROrders>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Fills only the summary fields of MyGRNList (id, number, counts and date); its detail fields
	 * stay unset.
	 */
	public MyGRNList getGRNOrder(String chosenList) {

		MyGRNList myList = new MyGRNList();

		myList.setGRID(chosenList.substring(
				chosenList.indexOf("<GRID>") + "<GRID>".length(),
				chosenList.indexOf("</GRID>")));
		myList.setGRNO(chosenList.substring(
				chosenList.indexOf("<GRNO>") + "<GRNO>".length(),
				chosenList.indexOf("</GRNO>")));
		myList.setNoofOrders(chosenList.substring(
				chosenList.indexOf("<NoofOrders>") + "<NoofOrders>".length(),
				chosenList.indexOf("</NoofOrders>")));
		myList.setNoofItems(chosenList.substring(
				chosenList.indexOf("<NoofItems>") + "<NoofItems>".length(),
				chosenList.indexOf("</NoofItems>")));
		myList.setCreatedDate(chosenList.substring(
				chosenList.indexOf("<CreatedDate>") + "<CreatedDate>".length(),
				chosenList.indexOf("</CreatedDate>")));

		return myList;
	}

	/**
	 * Reads ResultGRDetails records into MyGRNList objects. getGRNOrderClickDetailsLoop below
	 * reads the same tag into a different type.
	 */
	public ArrayList<MyGRNList> getGRNOrderClickDetails(String submitData) {

		ArrayList<MyGRNList> itemsList = new ArrayList<MyGRNList>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultGRDetails>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultGRDetails>")) {
				itemsList.add(getGRNOrderClickedDetails(data.substring(
						data.indexOf("<ResultGRDetails>")
								+ "<ResultGRDetails>".length(),
						data.indexOf("</ResultGRDetails>"))));
				data = data.substring(data.indexOf("</ResultGRDetails>")
						+ "</ResultGRDetails>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Fills the detail fields of MyGRNList plus GRID. The same model type thus carries either
	 * summary or detail data, depending on which parser built it.
	 */
	public MyGRNList getGRNOrderClickedDetails(String chosenList) {

		MyGRNList myList = new MyGRNList();

		myList.setGRID(chosenList.substring(
				chosenList.indexOf("<GRID>") + "<GRID>".length(),
				chosenList.indexOf("</GRID>")));
		myList.setProductName(chosenList.substring(
				chosenList.indexOf("<ProductName>") + "<ProductName>".length(),
				chosenList.indexOf("</ProductName>")));
		myList.setSize(chosenList.substring(
				chosenList.indexOf("<Size>") + "<Size>".length(),
				chosenList.indexOf("</Size>")));
		myList.setQuantity(chosenList.substring(
				chosenList.indexOf("<Quantity>") + "<Quantity>".length(),
				chosenList.indexOf("</Quantity>")));
		myList.setReasonCode(chosenList.substring(
				chosenList.indexOf("<ReasonCode>") + "<ReasonCode>".length(),
				chosenList.indexOf("</ReasonCode>")));
		myList.setReasonType(chosenList.substring(
				chosenList.indexOf("<ReasonType>") + "<ReasonType>".length(),
				chosenList.indexOf("</ReasonType>")));
		myList.setOrderNo(chosenList.substring(
				chosenList.indexOf("<OrderNo>") + "<OrderNo>".length(),
				chosenList.indexOf("</OrderNo>")));
		myList.setGRStatus(chosenList.substring(
				chosenList.indexOf("<GRStatus>") + "<GRStatus>".length(),
				chosenList.indexOf("</GRStatus>")));
		myList.setCollectionDate(chosenList.substring(
				chosenList.indexOf("<CollectionDate>") + "<CollectionDate>".length(),
				chosenList.indexOf("</CollectionDate>")));

		return myList;
	}

	/**
	 * Uses the same ResultGRDetails tag as getGRNOrderClickDetails but builds MyGRNDetailsList
	 * objects, so the same input yields the same records in a different model type.
	 */
	public ArrayList<MyGRNDetailsList> getGRNOrderClickDetailsLoop(String submitData) {

		ArrayList<MyGRNDetailsList> itemsList = new ArrayList<>();

		data = submitData;

		int count = 0;

		Matcher m = Pattern.compile("<ResultGRDetails>").matcher(data);

		while (m.find()) {
			count++;
		}

		for (int i = 0; i < count + 1; i++) {
			if (data.contains("<ResultGRDetails>")) {
				itemsList.add(getGRNOrderClickDetailsLoopSub(data.substring(
						data.indexOf("<ResultGRDetails>")
								+ "<ResultGRDetails>".length(),
						data.indexOf("</ResultGRDetails>"))));
				data = data.substring(data.indexOf("</ResultGRDetails>")
						+ "</ResultGRDetails>".length(), data.length());
			}
		}

		return itemsList;
	}

	/**
	 * Reads the same detail tags as getGRNOrderClickedDetails except GRID, which this type does
	 * not receive.
	 */
	public MyGRNDetailsList getGRNOrderClickDetailsLoopSub(String chosenList) {

		MyGRNDetailsList myList = new MyGRNDetailsList();

		myList.setProductName(chosenList.substring(
				chosenList.indexOf("<ProductName>") + "<ProductName>".length(),
				chosenList.indexOf("</ProductName>")));
		myList.setSize(chosenList.substring(
				chosenList.indexOf("<Size>") + "<Size>".length(),
				chosenList.indexOf("</Size>")));
		myList.setQuantity(chosenList.substring(
				chosenList.indexOf("<Quantity>") + "<Quantity>".length(),
				chosenList.indexOf("</Quantity>")));
		myList.setReasonCode(chosenList.substring(
				chosenList.indexOf("<ReasonCode>") + "<ReasonCode>".length(),
				chosenList.indexOf("</ReasonCode>")));
		myList.setReasonType(chosenList.substring(
				chosenList.indexOf("<ReasonType>") + "<ReasonType>".length(),
				chosenList.indexOf("</ReasonType>")));
		myList.setOrderNo(chosenList.substring(
				chosenList.indexOf("<OrderNo>") + "<OrderNo>".length(),
				chosenList.indexOf("</OrderNo>")));
		myList.setGRStatus(chosenList.substring(
				chosenList.indexOf("<GRStatus>") + "<GRStatus>".length(),
				chosenList.indexOf("</GRStatus>")));
		myList.setCollectionDate(chosenList.substring(
				chosenList.indexOf("<CollectionDate>") + "<CollectionDate>".length(),
				chosenList.indexOf("</CollectionDate>")));

		return myList;
	}
}
