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
import com.raldero.adapter.DisplacementAdapter;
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

public class DisplacementFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "DisplacementFragment";

	private ListView lv;
	/**
	 * Null until the base data arrives, then replaced by a new adapter on every successful load.
	 */
	DisplacementAdapter adapter;

	/**
	 * 100 matches no row below index 100, so the first tap on such a row takes the check branch.
	 * After a clear, -1 plays the same role.
	 */
	private int carDisplacementPosition = 100;
	private String CarDisplacementID = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_displacement, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		lv = (ListView) view.findViewById(R.id.displacement_lv);

		// The adapter is created only in the response callback, so rows, and thus clicks, exist
		// only after a successful load.
		getRentBaseSelect();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Holds the tapped row view's id as text.
				CarDisplacementID = view.getId() + "";

				// clicking the checked item again clears the selection
				if (carDisplacementPosition == position) {
					adapter.setCheckItem(-1);
					carDisplacementPosition = -1;
				} else {
					adapter.setCheckItem(position);
					carDisplacementPosition = position;
				}
			}
		});
	}

	private void getRentBaseSelect() {
		CDJRequestParams params = new CDJRequestParams();

		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetRentBaseSelect,
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (getActivity() == null) return;
				LogUtils.i("------------------>onSuccess", TAG);

				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// Only code "200" builds the list. Otherwise the description is shown and the list
				// stays as it was.
				if (bean.getCode().equals("200")) {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();

					Gson gson = new Gson();
					GetRentBaseSelectEntity entity = gson.fromJson(bean.getData(),
							new TypeToken<GetRentBaseSelectEntity>() {
							}.getType());

					// Displacements come from the GetRentBaseSelect response, which
					// CarTypeFragment also requests.
					adapter = new DisplacementAdapter(getActivity(), entity.getCarLList());
					lv.setAdapter(adapter);

				} else {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failure is only logged. No toast appears, and the list stays as it was.
				LogUtils.i("------------------>onFailure", TAG);
			}
		});

	}

	@Override
	public void onClick(View v) {
	}
}
