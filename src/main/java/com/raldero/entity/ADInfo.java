/*
 * Holds a telephone string, an array of event names and a list of IndexList entries, each pairing
 * an image URL with a link, an event name and a store ID. Every accessor reads or writes one field
 * directly, with no checks, and getters return the stored references, so fields stay null until
 * set.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class ADInfo {

	 private String Telephone;
	private String[] EventName;
	private ArrayList<IndexList> IndexList;

	/**
	 * Non-static inner class, so creating an entry needs an enclosing ADInfo instance.
	 */
	public class IndexList {
		private String ImgUrl;
		private String Link;
		private String EventName;
		private String StoreID;

		public String getImgUrl() {
			return ImgUrl;
		}

		public void setImgUrl(String imgUrl) {
			ImgUrl = imgUrl;
		}

		public String getLink() {
			return Link;
		}

		public void setLink(String link) {
			Link = link;
		}

		public String getEventName() {
			return EventName;
		}

		public void setEventName(String eventName) {
			EventName = eventName;
		}

		public String getStoreID() {
			return StoreID;
		}

		public void setStoreID(String storeID) {
			StoreID = storeID;
		}

	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

	public String[] getEventName() {
		return EventName;
	}

	public void setEventName(String[] eventName) {
		EventName = eventName;
	}

	public ArrayList<IndexList> getIndexList() {
		return IndexList;
	}

	public void setIndexList(
			ArrayList<IndexList> indexList) {
		IndexList = indexList;
	}



}
