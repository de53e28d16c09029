/*
 * Describes a list of cities, each with its shops, together with the rental rule values sent
 * alongside it, all kept as strings. CityList and its nested ShopList override toString to return
 * the city or shop name, so the objects can be handed straight to a list or spinner adapter that
 * shows items through toString. The rule values are text, so any caller that needs numbers must
 * parse them itself.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 城市及门店（GetCityAndShopName），附租车规则
 */
public class ShopListEntity {

	private String CarSerivePromist;// 服务承诺，以&分行
	private String RentCarTimeSpace;// 超出整天的小时按此计天
	private String FranchiseFee;// 不计免赔最多计费天数
	private String FecthCarTimeSpace;// 取车至少提前的小时数
	private String MaxShortDays;// 短租最多天数
	private ArrayList<CityList> CityList;

	public String getCarSerivePromist() {
		return CarSerivePromist;
	}

	public String getRentCarTimeSpace() {
		return RentCarTimeSpace;
	}

	public String getFranchiseFee() {
		return FranchiseFee;
	}

	public String getFecthCarTimeSpace() {
		return FecthCarTimeSpace;
	}

	public String getMaxShortDays() {
		return MaxShortDays;
	}

	public ArrayList<CityList> getCityList() {
		return CityList;
	}

	/** 城市及其门店，下拉框显示城市名 */
	public static class CityList {
		private String CityID;
		private String CityName;
		/**
		 * Shops of this city, in the order they were received; it is null if the data held no
		 * ShopList.
		 */
		private ArrayList<ShopList> ShopList;

		public ArrayList<ShopList> getShopList() {
			return ShopList;
		}

		@Override
		public String toString() {
			// The returned name is what a text adapter displays; it is null if CityName was never
			// set.
			return CityName;
		}

		/** 门店，下拉框显示门店名 */
		public static class ShopList {
			private String ShopID;
			private String ShopName;
			private String ShopAddress;
			/**
			 * Coordinates stay as text; a caller that needs numbers must parse them and cope with
			 * a missing value.
			 */
			private String Longitude;
			private String Latitude;

			public String getShopID() {
				return ShopID;
			}

			public String getShopName() {
				return ShopName;
			}

			public String getShopAddress() {
				return ShopAddress;
			}

			public String getLongitude() {
				return Longitude;
			}

			public String getLatitude() {
				return Latitude;
			}

			@Override
			public String toString() {
				return ShopName;
			}
		}
	}
}
