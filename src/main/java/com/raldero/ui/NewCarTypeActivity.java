/*
 * Shows the new-car entries of one car type, using the "CarTypeID" it receives when opened.
 * onCreate binds the views and then sends one JSON request for that type. When the server answers
 * with code "200", the success callback parses the list. It puts the first entry's image and name
 * in the header and builds the adapter that fills the list. The same adapter field is read by the
 * item click listener, which opens NewCarDetailActivity for the clicked entry, so views must be
 * bound before the request starts.
 */
package com.raldero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.NewCarTypeAdapter;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.StoreNewCarTypeListEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class NewCarTypeActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "NewCarTypeActivity";
	private ImageView backBtn;
	private TextView titleTV;
	private ImageView imageView;
	private ListView lv;
	/**
	 * Taken from the launching intent's "CarTypeID" extra and sent unchanged as the request's car
	 * type filter.
	 */
	private String CarTypeID;
	/**
	 * Assigned only in the success callback, where the list also gets it, so list rows and item
	 * clicks exist only after a "200" response.
	 */
	NewCarTypeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_car_type);
		// The extra is read before the request, and initView runs before it too, because the
		// callbacks write to the bound views.
		CarTypeID = getIntent().getStringExtra("CarTypeID");
		initView();
		storeNewCarTypeList();
	}

	private void storeNewCarTypeList() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarTypeID(CarTypeID);
		// Paging values are fixed strings, so every opening of this screen asks for the same page
		// and nothing here loads further pages.
		entity.setPageSize("3");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			// The request body is the entity serialized to JSON. If encoding fails, only the stack
			// trace is printed and the request is still submitted.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The URL is the Buy module prefix joined directly to the endpoint path.
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreNewCarTypeList, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						// The response wrapper carries a code, a description and a data string,
						// and only the code "200" is handled as success.
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						if (bean.getCode().equals("200")) {
							// The server's description is shown as a toast in both branches,
							// success included.
							Toast.makeText(NewCarTypeActivity.this,
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							// The wrapper's data field is itself JSON, so it is parsed a second
							// time into the typed list entity.
							StoreNewCarTypeListEntity entity = gson
									.fromJson(
											bean.getData(),
											new TypeToken<StoreNewCarTypeListEntity>() {
											}.getType());
							// The header uses the first entry only. With an empty list the header
							// keeps its layout defaults, while an adapter is still set with the
							// empty list.
							if (!entity.getStoreNewCarTypeList().isEmpty()) {
								ImageLoaderUtil
										.loadImage(imageView,
												entity.getStoreNewCarTypeList()
														.get(0).getCarImgUrl());
								// The title is brand and type joined with no separator; brand "A"
								// and type "B" show "AB".
								titleTV.setText(entity.getStoreNewCarTypeList()
										.get(0).getCarBrand()
										+ entity.getStoreNewCarTypeList().get(0)
												.getCarType());
							}
							adapter = new NewCarTypeAdapter(
									NewCarTypeActivity.this,
									entity.getStoreNewCarTypeList());
							lv.setAdapter(adapter);
						} else {
							Toast.makeText(NewCarTypeActivity.this,
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// A network failure is only logged, so the header and list stay unfilled.
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		imageView = (ImageView) findViewById(R.id.imageView1);
		lv = (ListView) findViewById(R.id.new_car_type_lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the adapter's own list, which is the same list the rows
				// were built from.
				StoreNewCarTypeListEntity.StoreNewCarTypeList entity = adapter
						.getStoreNewCarTypeListJsons().get(position);
				Intent intent=new Intent(NewCarTypeActivity.this, NewCarDetailActivity.class);
				// The detail screen receives only the entry's style id.
				intent.putExtra("CarStyleID", entity.getCarStyleID());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back image is registered with this listener in this class.
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		default:
			break;
		}
	}
}
