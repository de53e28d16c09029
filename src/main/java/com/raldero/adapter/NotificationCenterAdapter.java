/*
 * Adapts a caller-owned list of system messages to a list view, one row per message showing its
 * text and date. Rows are recycled through a ViewHolder kept in the view tag. The list is held by
 * reference, so a caller that changes it has to call notifyDataSetChanged.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.CustomerSystemMessageEntity.CustomerSystemMessageList;

import java.util.ArrayList;

/**
 * 消息中心列表：消息内容和时间
 */
public class NotificationCenterAdapter extends BaseAdapter {
	private ArrayList<CustomerSystemMessageList> list;
	private Context context;

	public NotificationCenterAdapter(Context context, ArrayList<CustomerSystemMessageList> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, even if it is empty, because its size is read directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only newly inflated rows look up their TextViews; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.notification_center_item, parent, false);
			holder.notification_msg_tv = (TextView) convertView.findViewById(R.id.notification_msg_tv);
			holder.notification_time_tv = (TextView) convertView.findViewById(R.id.notification_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerSystemMessageList entity = list.get(position);
		holder.notification_msg_tv.setText(entity.getSystemMessageTxt());
		holder.notification_time_tv.setText(entity.getSystemMessageDate());
		return convertView;
	}

	class ViewHolder {
		private TextView notification_msg_tv, notification_time_tv;
	}
}
