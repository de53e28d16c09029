/*
 * Collects request parameters for many kinds of call, going by its field comments: login and
 * passwords, car search, orders, shops and device tracks. All values are nullable strings behind
 * plain getters and setters, and a caller fills only the fields one call needs. The order-list
 * fragment, for example, sets five fields and serializes the object with Gson, which by default
 * leaves null fields out, so unset fields are not sent. Gson also uses the field names as JSON
 * keys exactly as spelled, including their capital first letters.
 */
package com.raldero.entity;

/**
 * There is no constructor or default: a new instance has every field null, and no setter checks
 * format, so numbers, dates and coordinates stay whatever text the caller writes.
 */
public class TransEntity {

	private String OrderID;// 订单编号
	private String CarRentID;// 我要用车接口返回车辆租赁id
	private String CarLevel;// 车辆等级
	private String CarAge;// 车辆车龄
	private String CarKM;// 车辆公里数
	private String CarL;// 车辆排气量
	private String CarGearBox;// 车辆变速箱
	private String CarCountry;// 车辆国别
	private String CarDefault;// 车辆搜索成功默认车源
	private String CarCity;// 城市
	private String CarPrice;// 车辆对应价格
	private String UserPhone;// 用户手机号
	private String Validation;// 短信验证码
	/**
	 * Passwords are kept here as plain strings and, once serialized, go into the JSON body as
	 * given.
	 */
	private String UserPwd;// 用户密码
	/**
	 * Spelled EquimentID and separate from EquipmentID below; each has its own getter and setter,
	 * so setting one leaves the other null.
	 */
	private String EquimentID;// 车辆监控设备id
	/**
	 * The default of "1" in this comment is not applied by the class; the field is null unless
	 * setTypeID is called.
	 */
	private String TypeID;// 用户登录主键(暂时默认"1")
	private String Token;// 登录Token
	private String CustomerName;// 用户名字
	private String CustomerPaperNo;// 证件后四位
	private String CustomerEmail;// 用户email
	private String CustomerPaperID;
	private String NewPwd;// 新密码
	private String OldPwd;// 老密码
	private String ShopID;// 经销商门店id
	/**
	 * Page length as text; the order-list fragment sends "10". This field and pageCount start
	 * lower-case unlike the rest, so their Gson keys do too.
	 */
	private String pageSize;// 每页条数
	/**
	 * Acts as an offset rather than a total: the order fragment sends "0" for the first page and
	 * the adapter's current row count for the next, so with 10 rows already shown it sends "10"
	 * alongside pageSize "10".
	 */
	private String pageCount;// 记录条数
	private String CarID;// 车辆ID
	private String CarTypeID;// 车辆品牌ID
	private String CarStyleID;// 车辆车系ID
	/**
	 * Its comment reads 1 as a new car, while the same-named field in SubmitShortOrderEntity reads
	 * 1 as a new-energy model, so the two codes need not match.
	 */
	private String IsNewCar;// 是否新车1代表是，0代表不是
	private String Suggest;// 预定留言
	/**
	 * Same 0 long, 1 short coding as IsShort in SubmitShortOrderEntity.
	 */
	private String IsShort;// 0代表长租；1代表短租
	private String CarStatus;// 车辆用车状况
	private String CarShopID;// 网点ID
	/**
	 * Distinct from UserPhone; each request fills whichever one it needs.
	 */
	private String CustomerPhone;// 用户手机号
	private String Source;// 3表示IOS，4表示安卓
	private String CarLookDate;// “汽车看档”手机号码
	/**
	 * The order-list fragment sets "2", the new-car value listed in this comment.
	 */
	private String CarType;// 车类型 -1或者空字符串代表全部车系 2表示新车；1表示二手车
	/**
	 * The order-list fragment sets "0", the awaiting-payment value listed in this comment.
	 */
	private String CarRentType;// *租车状态 -1或者空字符串代表全部状态 0--待付款

	private String IsPushMessage;// “汽车看档”发送消息接口
	/**
	 * Distinct from EquimentType below, with its own accessors; setting one does not set the
	 * other.
	 */
	private String EquipmentTypeID;// 就算车辆历史轨迹时前台默认两个参数EquipmentTypeID=1，IsShort=1
	private String EquimentType;// 2为长租，3短租
	private String TempleteName;// 验证码使用目的
	private String CollectType;// 用户收藏车辆的时间
	private String FetchCarShopID;// 用户自行取车的网点ID
	private String Latitude;// 纬度
	private String Longitude;// 经度
	/**
	 * These last fields carry no comments; like the rest they are strings, so amounts and dates
	 * keep whatever format the caller writes.
	 */
	private String Money;
	/**
	 * Distinct from EquimentID above despite the near-identical name, and serialized under its own
	 * key.
	 */
	private String EquipmentID;
	private String BeginDate;
	private String EndDate;
	private String CarRentPriceType;

	public String getMoney() {
		return Money;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getFetchCarShopID() {
		return FetchCarShopID;
	}

	public void setFetchCarShopID(String fetchCarShopID) {
		FetchCarShopID = fetchCarShopID;
	}

	public String getCollectType() {
		return CollectType;
	}

	public void setCollectType(String collectType) {
		CollectType = collectType;
	}

	public String getTempleteName() {
		return TempleteName;
	}

	public void setTempleteName(String templeteName) {
		TempleteName = templeteName;
	}

	public String getEquimentType() {
		return EquimentType;
	}

	public void setEquimentType(String equimentType) {
		EquimentType = equimentType;
	}

	public String getCarRentPriceType() {
		return CarRentPriceType;
	}

	public void setCarRentPriceType(String carRentPriceType) {
		CarRentPriceType = carRentPriceType;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getEquipmentID() {
		return EquipmentID;
	}

	public void setEquipmentID(String equipmentID) {
		EquipmentID = equipmentID;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getCarRentID() {
		return CarRentID;
	}

	public void setCarRentID(String carRentID) {
		CarRentID = carRentID;
	}

	public String getCarLevel() {
		return CarLevel;
	}

	public void setCarLevel(String carLevel) {
		CarLevel = carLevel;
	}

	public String getCarAge() {
		return CarAge;
	}

	public void setCarAge(String carAge) {
		CarAge = carAge;
	}

	public String getCarKM() {
		return CarKM;
	}

	public void setCarKM(String carKM) {
		CarKM = carKM;
	}

	public String getCarL() {
		return CarL;
	}

	public void setCarL(String carL) {
		CarL = carL;
	}

	public String getCarGearBox() {
		return CarGearBox;
	}

	public void setCarGearBox(String carGearBox) {
		CarGearBox = carGearBox;
	}

	public String getCarCountry() {
		return CarCountry;
	}

	public void setCarCountry(String carCountry) {
		CarCountry = carCountry;
	}

	public String getCarDefault() {
		return CarDefault;
	}

	public void setCarDefault(String carDefault) {
		CarDefault = carDefault;
	}

	public String getCarCity() {
		return CarCity;
	}

	public void setCarCity(String carCity) {
		CarCity = carCity;
	}

	public String getCarPrice() {
		return CarPrice;
	}

	public void setCarPrice(String carPrice) {
		CarPrice = carPrice;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getValidation() {
		return Validation;
	}

	public void setValidation(String validation) {
		Validation = validation;
	}

	public String getUserPwd() {
		return UserPwd;
	}

	public void setUserPwd(String userPwd) {
		UserPwd = userPwd;
	}

	public String getEquimentID() {
		return EquimentID;
	}

	public void setEquimentID(String equimentID) {
		EquimentID = equimentID;
	}

	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getCustomerPaperNo() {
		return CustomerPaperNo;
	}

	public void setCustomerPaperNo(String customerPaperNo) {
		CustomerPaperNo = customerPaperNo;
	}

	public String getCustomerEmail() {
		return CustomerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		CustomerEmail = customerEmail;
	}

	public String getCustomerPaperID() {
		return CustomerPaperID;
	}

	public void setCustomerPaperID(String customerPaperID) {
		CustomerPaperID = customerPaperID;
	}

	public String getNewPwd() {
		return NewPwd;
	}

	public void setNewPwd(String newPwd) {
		NewPwd = newPwd;
	}

	public String getOldPwd() {
		return OldPwd;
	}

	public void setOldPwd(String oldPwd) {
		OldPwd = oldPwd;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getCarTypeID() {
		return CarTypeID;
	}

	public void setCarTypeID(String carTypeID) {
		CarTypeID = carTypeID;
	}

	public String getCarStyleID() {
		return CarStyleID;
	}

	public void setCarStyleID(String carStyleID) {
		CarStyleID = carStyleID;
	}

	public String getIsNewCar() {
		return IsNewCar;
	}

	public void setIsNewCar(String isNewCar) {
		IsNewCar = isNewCar;
	}

	public String getSuggest() {
		return Suggest;
	}

	public void setSuggest(String suggest) {
		Suggest = suggest;
	}

	public String getIsShort() {
		return IsShort;
	}

	public void setIsShort(String isShort) {
		IsShort = isShort;
	}

	public String getCarStatus() {
		return CarStatus;
	}

	public void setCarStatus(String carStatus) {
		CarStatus = carStatus;
	}

	public String getCarShopID() {
		return CarShopID;
	}

	public void setCarShopID(String carShopID) {
		CarShopID = carShopID;
	}

	public String getCustomerPhone() {
		return CustomerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getCarLookDate() {
		return CarLookDate;
	}

	public void setCarLookDate(String carLookDate) {
		CarLookDate = carLookDate;
	}

	public String getCarType() {
		return CarType;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}

	public String getCarRentType() {
		return CarRentType;
	}

	public void setCarRentType(String carRentType) {
		CarRentType = carRentType;
	}

	public String getIsPushMessage() {
		return IsPushMessage;
	}

	public void setIsPushMessage(String isPushMessage) {
		IsPushMessage = isPushMessage;
	}

	public String getEquipmentTypeID() {
		return EquipmentTypeID;
	}

	public void setEquipmentTypeID(String equipmentTypeID) {
		EquipmentTypeID = equipmentTypeID;
	}

}
