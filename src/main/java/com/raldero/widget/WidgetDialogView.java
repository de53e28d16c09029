/*
 * A LinearLayout that inflates widget_dialog_view and looks up its ViewPager and indicator layout.
 * It then immediately posts the car style ID as JSON to the store-new-car-point endpoint. On a
 * response code of "200" it parses the data field into StoreNewCarPointEntity and passes its list,
 * the pager and the indicator layout to WidgetDialogAdapter. Any other code only shows the
 * description as a toast, and a failed request is only logged. initView runs before the request,
 * so both views are set when the callback fires.
 */
package com.raldero.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.WidgetDialogAdapter;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.StoreNewCarPointEntity;
import com.raldero.entity.TransEntity;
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

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class WidgetDialogView extends LinearLayout {

    private static final String TAG = "WidgetDialogView";

    private Context context = null;
    private ViewPager viewPager = null;
    private LinearLayout pointLayout = null;

    public WidgetDialogView(Context context, String CarStyleID) {
        super(context);
        init(context, CarStyleID);
    }

    private void init(Context context, String CarStyleID) {
        this.context = context;
        // The layout is inflated without a parent and added to fill this view. This must happen
        // before initView, so that findViewById can reach its children.
        addView(View.inflate(context, R.layout.widget_dialog_view, null), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // The request starts during construction, so the pager is filled asynchronously some time
        // after the view is created.
        storeNewCarPoint(CarStyleID);
    }

    private void storeNewCarPoint(String CarStyleID) {
        String url = HttpConfigUtils.Buy + HttpConfigUtils.StoreNewCarPoint;

        CDJRequestParams params = new CDJRequestParams();
        TransEntity bean = new TransEntity();
        bean.setCarStyleID(CarStyleID);

        Gson gson = new Gson();
        try {
            // The TransEntity carries only the car style ID and is sent as the JSON body. If
            // encoding fails, the stack trace is printed and the request still goes out without a
            // body entity.
            params.setBodyEntity(new StringEntity(gson.toJson(bean)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CDJHttpUtils.submitData(url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("------------------>onStart", TAG);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("------------------>onSuccess", TAG);
                // The response is first parsed into a wrapper with a code, a description and a
                // data field; only the data field holds the point list.
                RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                // Only the string code "200" counts as success, and both branches show the
                // server's description as a toast.
                if (bean.getCode().equals("200")) {
                    Toast.makeText(getContext(), bean.getDescription(), Toast.LENGTH_SHORT).show();

                    Gson gson = new Gson();
                    // The data field is itself a JSON string, so it is parsed a second time into
                    // the point entity.
                    StoreNewCarPointEntity entity = gson.fromJson(bean.getData(),
                                    new TypeToken<StoreNewCarPointEntity>() {
                                    }.getType());
                    // 显示展厅
                    WidgetDialogAdapter adapter = new WidgetDialogAdapter(getContext(), viewPager,
                                    entity.getStoreNewCarPointList(), pointLayout);
                    // viewPager and pointLayout were assigned by initView before the request
                    // started, so they are set by the time this callback runs.
                    viewPager.setAdapter(adapter);

                } else {
                    Toast.makeText(getContext(), bean.getDescription(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure is only logged: the pager gets no adapter and the user sees no
                // message.
                LogUtils.i("------------------>onFailure", TAG);
            }
        });
    }

    private void initView() {
        // Both IDs belong to the layout added in init, so these lookups succeed only after that
        // addView call.
        this.viewPager = (ViewPager) findViewById(R.id.test_drive_map_viewpager);

        this.pointLayout = (LinearLayout) findViewById(R.id.test_drive_map_pointlay);

    }

}
