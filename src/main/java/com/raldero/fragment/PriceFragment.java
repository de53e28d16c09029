/*
 * Shows a selectable list of car prices fetched from the server. Once the view exists,
 * getRentBaseSelect sends an empty parameter set. On a 200 code, Gson parses the response payload,
 * and its car price list is wrapped in a PriceAdapter and set on the list. Row clicks then move or
 * clear a single checked row through the adapter, with the checked position kept in
 * carPricePosition.
 */
package com.raldero.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.PriceAdapter;
import com.raldero.entity.GetRentBaseSelectEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class PriceFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "PriceFragment"; 
	public PriceFragment() {

	}

	private ListView lv;
	/**
	 * Position of the checked row, or -1 when none is checked. It starts at 100, so a first click
	 * on any other position checks that row instead of clearing it.
	 */
	private int carPricePosition = 100;
	private String CarPriceID = "";
	PriceAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_price, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = (ListView) view.findViewById(R.id.price_lv);
		// The request starts before the click listener is attached. Rows exist only after
		// onSuccess has set adapter, so adapter is non-null whenever onItemClick runs.
		getRentBaseSelect();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row view's id, turned into text, is what the toast below shows.
				CarPriceID = view.getId() + "";
				// Clicking the checked row again unchecks it, and any other row takes the check.
				// For example, clicking 2 checks 2, clicking 2 again sets -1, and clicking 3 then
				// checks 3.
				if (carPricePosition == position) {
					adapter.setCheckItem(-1);
					carPricePosition = -1;
				} else {
					adapter.setCheckItem(position);
					carPricePosition = position;
				}
				Toast.makeText(getActivity(), CarPriceID, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void getRentBaseSelect(){
		CDJRequestParams params = new CDJRequestParams();
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetRentBaseSelect, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart",TAG);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The response can arrive after the fragment is detached. With no activity there
				// is no context for the toast or the adapter, so the result is dropped.
				if (getActivity() == null) return;
				LogUtils.i("------------------>onSuccess",TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// The status is compared as the string "200". Any other code only shows the
				// server's description, and the list stays unfilled.
				if (bean.getCode().equals("200")) {
					Toast.makeText(getActivity(), bean.getDescription(),Toast.LENGTH_SHORT).show();
					Gson gson = new Gson();
					// The payload in bean.getData() is parsed into the entity whose car price list
					// backs the adapter.
					GetRentBaseSelectEntity entity = gson.fromJson(bean.getData(), new TypeToken<GetRentBaseSelectEntity>(){}.getType());
					adapter = new PriceAdapter(getActivity(), entity.getCarPriceList());
					lv.setAdapter(adapter);
				}else{
					Toast.makeText(getActivity(), bean.getDescription(),Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				// Failures are only logged, so the list stays empty and the user sees no message.
				LogUtils.i("------------------>onFailure",TAG);
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

}
