/*
 * Binds discount-event entries to rows that show an image, an event type name and a date. The
 * entries live in an internal list that researchList replaces wholesale before calling
 * notifyDataSetChanged. Instead of using the recycled convertView, getView looks up a row by
 * position in lmap. It inflates preferential_activity_item when that map holds no row for the
 * position.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.EventListEntity.EventList;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreferentialActivityAdapter extends BaseAdapter{
    private ArrayList<EventList> list = new ArrayList<EventList>();
    private Context context;
	public PreferentialActivityAdapter(Context context) {
		this.context = context;
	}

    /**
     * Clears before copying, so passing the list from getEventListJsons leaves the adapter empty.
     */
    public void researchList(List<EventList> jsons) {  
		if(!list.isEmpty()) list.clear(); 
		list.addAll(jsons);
		notifyDataSetChanged();
    }
    
	
	/**
	 * 获取列表
	 */
	public List<EventList> getEventListJsons(){
		return list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row views keyed by position. getView reuses the view stored for a position along with its
	 * ViewHolder tag.
	 */
	HashMap<Integer,View> lmap = new HashMap<Integer, View>();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventList entity = list.get(position);
		ViewHolder holder = null;
		// The convertView argument is overwritten in both branches, so whether a row is inflated
		// depends only on lmap.
		if (lmap.get(position) == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.preferential_activity_item, parent, false);
			holder.preferential_activity_iv = (ImageView) convertView.findViewById(R.id.preferential_activity_iv);
			holder.preferential_activity_title = (TextView) convertView.findViewById(R.id.preferential_activity_title); 
			holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			convertView.setTag(holder);
		}else{
			convertView = lmap.get(position);
			holder = (ViewHolder)convertView.getTag();
		}
		
		ImageLoaderUtil.loadImage(holder.preferential_activity_iv, entity.getEventImgUrl());
		holder.preferential_activity_title.setText(entity.getEventTypeName());
		holder.date_tv.setText(entity.getEventDate());
		
		return convertView;
	}

	class ViewHolder{
		private ImageView preferential_activity_iv;
		private TextView preferential_activity_title,date_tv;
	}

}
