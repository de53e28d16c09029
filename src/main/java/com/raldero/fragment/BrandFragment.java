/*
 * Loads rental base data from the public endpoint as soon as the view is created and shows its
 * brand-and-type list in a list view. onViewCreated runs initView first, so lv exists before the
 * request callback sets an adapter on it and before the item click listener is attached. The
 * adapter is built only when a successful response arrives. Tapping a row currently just shows its
 * position as a toast.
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
import com.raldero.adapter.BrandAdapter;
import com.raldero.entity.GetRentBaseSelectEntity;
import com.raldero.entity.RentCarSynthesizeSelectEntity;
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

import java.util.ArrayList;

public class BrandFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "BrandFragment";
	private ListView lv;
	/**
	 * Stays null until the first successful response builds it.
	 */
	BrandAdapter adapter;
	ArrayList<RentCarSynthesizeSelectEntity.CarBrandList> brandLists = new ArrayList<RentCarSynthesizeSelectEntity.CarBrandList>();
	private int carBrandPosition = 100;
	private String CarBrandID = "";
	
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
		return inflater.inflate(R.layout.fragment_brand, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before getRentBaseSelect and setOnItemClickListener, since both rely on lv
		// being assigned.
		initView(view);
		getRentBaseSelect();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The toast shows the row index, for example "3" for the fourth row.
				Toast.makeText(getActivity(), position+"", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Sends a request with empty params; on code "200" it parses the data into
	 * GetRentBaseSelectEntity and builds the list from getBrandAndTypeList.
	 */
	private void getRentBaseSelect() {
		CDJRequestParams params = new CDJRequestParams();
		CDJHttpUtils.submitData(
				HttpConfigUtils.Public + HttpConfigUtils.GetRentBaseSelect,
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Skips handling when the fragment is no longer attached, because the
						// Toast and the adapter both need the activity.
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						if (bean.getCode().equals("200")) {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							GetRentBaseSelectEntity entity = gson.fromJson(
									bean.getData(),
									new TypeToken<GetRentBaseSelectEntity>() {
									}.getType());
							// Each successful response creates a new adapter and replaces the
							// previous one on the list.
							adapter = new BrandAdapter(getActivity(), entity.getBrandAndTypeList());
							lv.setAdapter(adapter);
						} else {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Failures are only logged, so the list keeps no adapter and shows
						// nothing.
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

	private void initView(View v) {
		// Only the list view is looked up here; its adapter comes later from the network callback.
		lv = (ListView) v.findViewById(R.id.brand_lv);
		
	}

	@Override
	public void onClick(View v) {
	}

}
