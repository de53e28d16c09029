/*
 * Read-only wrapper for a list of promotions, each holding its image URL, type name, date and
 * detail page URL as strings; the list stays null unless it is filled.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 优惠活动列表
 */
public class EventListEntity {

	private ArrayList<EventList> EventList;

	public ArrayList<EventList> getEventList() {
		return EventList;
	}

	public static class EventList {
		private String EventImgUrl;
		private String EventTypeName;
		private String EventDate;
		private String EventDetailUrl;

		public String getEventImgUrl() {
			return EventImgUrl;
		}

		public String getEventTypeName() {
			return EventTypeName;
		}

		public String getEventDate() {
			return EventDate;
		}

		public String getEventDetailUrl() {
			return EventDetailUrl;
		}
	}
}
