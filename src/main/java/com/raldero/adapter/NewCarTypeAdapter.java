/*
 * Lists new-car variants from a caller-supplied list, and a tap on a row's feature text opens a
 * dialog for that variant. getView recycles rows through a ViewHolder kept in the view's tag and
 * sets the texts. Each time it also attaches a fresh click listener that captures the entity now
 * bound to the row. The click builds a Dialog in the Test_drive_dialog_no_title style whose
 * content is a WidgetDialogView for the entity's car style ID.
 */
package com.raldero.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.StoreNewCarTypeListEntity.StoreNewCarTypeList;
import com.raldero.widget.WidgetDialogView;

import java.util.ArrayList;
import java.util.List;

public class NewCarTypeAdapter extends BaseAdapter{
    private ArrayList<StoreNewCarTypeList> list;
    private Context context;
    /**
     * Holds the most recently opened dialog; each click replaces it with a new one.
     */
    private Dialog showDialog;
	public NewCarTypeAdapter(Context context, ArrayList<StoreNewCarTypeList> list) {
		this.context = context;
		// The caller's list is kept as is, so its later edits show on the next redraw.
		this.list = list;
	}

	/**
	 * 获取列表
	 */
	public List<StoreNewCarTypeList> getStoreNewCarTypeListJsons(){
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StoreNewCarTypeList entity = list.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_car_type_item, parent, false);
			holder.car_type_charac_tv = (TextView) convertView.findViewById(R.id.car_type_charac_tv); 
			holder.car_tv = (TextView) convertView.findViewById(R.id.car_tv);
			holder.fixed_price_tv = (TextView) convertView.findViewById(R.id.fixed_price_tv);
			holder.loan_price_tv = (TextView) convertView.findViewById(R.id.loan_price_tv);
			holder.down_payment_tv = (TextView) convertView.findViewById(R.id.down_payment_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// The listener is set on every call, not only on inflate, because a recycled row would
		// otherwise open the dialog of the entity it showed before.
		holder.car_type_charac_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog = new Dialog(context,R.style.Test_drive_dialog_no_title);
				showDialog.setContentView(new WidgetDialogView(context, entity.getCarStyleID()));
				showDialog.show();
			}
		});
		holder.car_tv.setText(entity.getCarBrand() + entity.getCarType() + " " + entity.getCarStyle());
		holder.fixed_price_tv.setText(entity.getCarFixedPrice() + "万");
		holder.loan_price_tv.setText(entity.getCarLoanPrice() + "万");
		holder.down_payment_tv.setText(entity.getCarDownPayment() + "首付");
		
		return convertView;
	}
	  
	class ViewHolder{
		private TextView car_type_charac_tv,car_tv,fixed_price_tv,loan_price_tv,down_payment_tv;
	}

}
