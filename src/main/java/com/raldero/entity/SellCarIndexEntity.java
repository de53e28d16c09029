/*
 * Groups four lookup lists: common questions with answers, mileage options, cities and
 * licence-plate cities, each entry an inner class with an ID and display text. The three option
 * classes override toString to return their name. Anything that renders those entries by toString
 * therefore shows the name rather than an object reference.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 功能：卖车-首页
 */
public class SellCarIndexEntity {
	/**
	 * All four lists are null until their setters run, and each getter returns the stored list
	 * itself rather than a copy.
	 */
	private ArrayList<CommonQuestionList> CommonQuestionList;
	private ArrayList<CarKMList> CarKMList;
	private ArrayList<CityList> CityList;
	private ArrayList<CarLicenseCityList> CarLicenseCityList;
	
	public ArrayList<CommonQuestionList> getCommonQuestionList() {
		return CommonQuestionList;
	}

	public void setCommonQuestionList(
			ArrayList<CommonQuestionList> commonQuestionList) {
		CommonQuestionList = commonQuestionList;
	}

	public ArrayList<CarKMList> getCarKMList() {
		return CarKMList;
	}

	public void setCarKMList(ArrayList<CarKMList> carKMList) {
		CarKMList = carKMList;
	}

	public ArrayList<CityList> getCityList() {
		return CityList;
	}

	public void setCityList(ArrayList<CityList> cityList) {
		CityList = cityList;
	}

	public ArrayList<CarLicenseCityList> getCarLicenseCityList() {
		return CarLicenseCityList;
	}

	public void setCarLicenseCityList(ArrayList<CarLicenseCityList> carLicenseCityList) {
		CarLicenseCityList = carLicenseCityList;
	}

	/**
	 * Like the other entry classes here, a non-static inner class, so each instance needs an
	 * enclosing SellCarIndexEntity. This one has no toString override and prints as the default
	 * Object text.
	 */
	public class CommonQuestionList{
		private String CommonID;
		private String CommonQuestion;
		private String CommonAnswer;
		
		public String getCommonID() {
			return CommonID;
		}
		public void setCommonID(String commonID) {
			CommonID = commonID;
		}
		public String getCommonQuestion() {
			return CommonQuestion;
		}
		public void setCommonQuestion(String commonQuestion) {
			CommonQuestion = commonQuestion;
		}
		public String getCommonAnswer() {
			return CommonAnswer;
		}
		public void setCommonAnswer(String commonAnswer) {
			CommonAnswer = commonAnswer;
		}
	}
	public class CarKMList{
		private String CarKMID;
		private String CarKMName;
		
		public String getCarKMID() {
			return CarKMID;
		}
		public void setCarKMID(String carKMID) {
			CarKMID = carKMID;
		}
		public String getCarKMName() {
			return CarKMName;
		}
		public void setCarKMName(String carKMName) {
			CarKMName = carKMName;
		}
		@Override
		public String toString() {
			// Returns the name only. If CarKMName is unset this returns null, and string
			// concatenation or String.valueOf then yields the text null.
			return getCarKMName();
		}
	}
	public class CityList{
		private String CityID;
		private String CityName;
		
		public String getCityID() {
			return CityID;
		}
		public void setCityID(String cityID) {
			CityID = cityID;
		}
		public String getCityName() {
			return CityName;
		}
		public void setCityName(String cityName) {
			CityName = cityName;
		}
		@Override
		public String toString() {
			// Same rule as the mileage entry: the city name is what gets displayed, and null if it
			// was never set.
			return getCityName();
		}
	}
	public class CarLicenseCityList{
		private String CarLicenseCityID;
		private String CarLicenseCityName;
		
		public String getCarLicenseCityID() {
			return CarLicenseCityID;
		}
		public void setCarLicenseCityID(String carLicenseCityID) {
			CarLicenseCityID = carLicenseCityID;
		}
		public String getCarLicenseCityName() {
			return CarLicenseCityName;
		}
		public void setCarLicenseCityName(String carLicenseCityName) {
			CarLicenseCityName = carLicenseCityName;
		}
		@Override
		public String toString() {
			return getCarLicenseCityName();
		}
	}
}
