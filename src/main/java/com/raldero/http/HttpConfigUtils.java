/*
 * Builds the server request addresses as constants. HEAD supplies the host root, and address
 * appends the client interface path. Each module base (Public, Rent, SystemEvent, Sell, Buy,
 * Customer, My) ends in "Action=", and callers append one of the plain action names. For example,
 * Buy + SubmitLookCarOrder gives HEAD +
 * "ClientsInterface/Buy/Data.aspx?Action=SubmitLookCarOrder". The H5 page fields use HEAD
 * directly, with no module or action.
 */
package com.raldero.http;

public class HttpConfigUtils {
	/**
	 * Read once from the system property "raldero.server" when the class initializes, with the
	 * default used when the property is unset. This is not a compile-time constant, so every field
	 * built from it keeps the value seen at that moment, and setting the property afterwards
	 * changes nothing.
	 */
	public static final String HEAD = System.getProperty("raldero.server", "https://app-server.example/");
	/**
	 * Must stay declared after HEAD, because static fields are initialized in text order. Every
	 * module base below builds on it.
	 */
	public static final String address = HEAD + "ClientsInterface/";

	/**
	 * Each module base ends with the query key and "=", so the action name must be appended
	 * directly, with no separator.
	 */
	public static final String Public = address + "Public/Data.aspx?Action=";

	public static final String Rent = address + "Rent/Data.aspx?Action=";

	public static final String SystemEvent = address + "SystemEvent/Data.aspx?Action=";

	public static final String Sell = address + "Sell/Data.aspx?Action=";

	public static final String Buy = address + "Buy/Data.aspx?Action=";

	public static final String Customer = address + "Customer/Data.aspx?Action=";

	public static final String My = address + "My/Data.aspx?Action=";
	/**
	 * Action names from here on carry no module. The caller must join each one to the base whose
	 * server module handles it, and the same name sent under another module base reaches a
	 * different handler.
	 */
	public static final String Index = "Index";
	public static final String EventList = "EventList";
	public static final String Start = "Start";
	public static final String CheckTokenStatus = "CheckTokenStatus";
	public static final String CheckVersion = "CheckVersion";
	public static final String GetValidation = "GetValidation";
	public static final String GetShopIDByLocation = "GetShopIDByLocation";
	public static final String GetCityAndShopName = "GetCityAndShopName";
	public static final String SecCarBuyBaseSelect = "SecCarBuyBaseSelect";
	public static final String GetUserNumber = "GetUserNumber";
	public static final String FindPwd = "FindPwd";
	public static final String StoreSecondHandCarList = "StoreSecondHandCarList";
	public static final String StoreSecondHandCarDetail = "StoreSecondHandCarDetail";
	public static final String SubmitLookCarOrder = "SubmitLookCarOrder";
	public static final String StoreNewCarList = "StoreNewCarList";
	public static final String StoreNewCarTypeList = "StoreNewCarTypeList";
	public static final String StoreNewCarPoint = "StoreNewCarPoint";
	public static final String StoreNewCarDetail = "StoreNewCarDetail";
	public static final String StoreSecCarSynthesizeSelect = "StoreSecCarSynthesizeSelect";
	public static final String GetSellCarBaseSelect = "GetSellCarBaseSelect";
	public static final String GetSellCarAdvSelect = "GetSellCarAdvSelect";
	public static final String SellCarIndex = "SellCarIndex";
	public static final String SubmitSellCarOrder = "SubmitSellCarOrder";

	public static final String RentCarSynthesizeSelect = "RentCarSynthesizeSelect";
	public static final String GetRentBaseSelect = "GetRentBaseSelect";
	public static final String RentCarList = "RentCarList";
	public static final String RentShortCarFee = "RentShortCarFee";
	public static final String CustomerRentOrderSelect = "CustomerRentOrderSelect";
	public static final String CustomerRentDetail = "CustomerRentDetail";
	public static final String CustomerRentCancel = "CustomerRentCancel";
	public static final String RentLongCarList = "RentLongCarList";
	public static final String LongCarFee = "LongCarFee";
	public static final String ChangeRentCarList = "ChangeRentCarList";
	public static final String SubmitShortOrder = "SubmitShortOrder";
	public static final String RentCarPriceSelect = "RentCarPriceSelect";
	public static final String SubmitLongOrder = "SubmitLongOrder";

	public static final String CustomerDetailInfo = "CustomerDetailInfo";
	public static final String ModifyCustomerDetail = "ModifyCustomerDetail";

	public static final String CustomerCollectList = "CustomerCollectList";
	public static final String StoreCollect = "StoreCollect";

	public static final String CustomerDiscountList = "CustomerDiscountList";
	public static final String CustomerRentDiscountList = "CustomerRentDiscountList";
	public static final String CustomerLookSecHandCarOrder = "CustomerLookSecHandCarOrder";
	public static final String CustomerSellOrderList = "CustomerSellOrderList";

	public static final String Register = "Register";
	public static final String Login = "Login";
	public static final String LoginOut = "LoginOut";
	public static final String CustomerSystemMessage = "CustomerSystemMessage";
	public static final String MyIndex = "MyIndex";
	public static final String ModifyPwd = "ModifyPwd";
	public static final String PushMessageSet = "PushMessageSet";
	public static final String CustomerFeedBack = "CustomerFeedBack";
	/**
	 * Unlike the names above it, this one is not appended to a module base anywhere in the code
	 * shown.
	 */
	public static final String ReqContent = "ReqContent";
	// H5页面地址
	public static final String USER_AGREEMENT = HEAD + "WXhtml5/car-html5/car/userAgreement.html";
	/**
	 * The query string is part of the fixed constant and goes out unchanged.
	 */
	public static final String MY_FAQ = HEAD + "WXhtml5/car-html5/car/my_FAQ.html?hid=1";
	public static final String ABOUT_US = HEAD + "WXhtml5/car-html5/car/aboutUs.html";
	/**
	 * Holds the same key that each module base already puts in its query string.
	 */
	public static final String Action = "Action";

}
