/*
 * Shows a pull-to-refresh list of rent discounts for an amount the caller passes in, lets the user
 * check at most one row, and returns that choice to the caller. onCreate reads the integer "Money"
 * extra and builds a wait dialog, then initView wires the views and sends the first page request.
 * Pulling down repeats that request and replaces the adapter's list; pulling up requests rows
 * starting at the current adapter count and appends them. Row taps update the shared couponMoney,
 * couponId and couponPosition fields, and the confirm button packs these into a result intent with
 * code 110 before finishing.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.SelectCouponAdapter;
import com.raldero.entity.CustomerDiscountListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SelectCouponActivity";
    private PullToRefreshListView lv;
    SelectCouponAdapter adapter;
    private ImageView backBtn;
    private TextView titleTV;
    private Dialog dialog;
    /**
     * Amount sent with every page request, stored as text: an extra of 250 becomes "250".
     */
    private String Money="";
    /**
     * Returned unchanged as "0" if the user confirms without tapping any row.
     */
    private String couponId="0";
    /**
     * Index of the checked row, compared on each tap so that tapping the same row again unchecks
     * it.
     */
    private int couponPosition=100;
    /**
     * Returned as "0" when nothing is checked or the checked row was tapped again.
     */
    private String couponMoney="0";
    private TextView confirm_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getInt yields 0 when the key is absent, and the concatenation turns the int into the
        // String that the requests send.
        Money =extras.getInt("Money")+"";
        // The dialog is created before initView because initView starts the first request, whose
        // onStart shows it.
        dialog = DialogUtil.dialogWait(this, "加载中...");
        initView();
    }

    /**
     * Loads the first page, offset "0" and size 10; on success researchList replaces the adapter's
     * contents, so a pull-down drops any rows that pull-up appended.
     */
    private void customerRentDiscountList() {
        CDJRequestParams params = new CDJRequestParams();
        TransEntity trans=new TransEntity();
        trans.setPageCount("0");
        trans.setPageSize("10");
        trans.setMoney(Money);
        trans.setToken(PreferencesUtils.getString(this, "token"));
        Gson gson=new Gson();
        try {
            // If encoding throws, only the stack trace is printed and the request is still sent
            // without this body.
            params.setBodyEntity(new StringEntity(gson.toJson(trans)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentDiscountList,params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                LogUtils.i("------------------>onStart", TAG);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                LogUtils.i("------------------>onSuccess", TAG);
                String json = responseInfo.result;
                RequestCodeEntity codeEntity = JsonRequestCode.getBean(json);
                // Only code "200" counts as success; any other code shows the server's description
                // instead of changing the list.
                if (codeEntity.getCode().equals("200")) {
                    Gson gson =new Gson();
                    CustomerDiscountListEntity entity = gson.fromJson(codeEntity.getData(), new TypeToken<CustomerDiscountListEntity>() {}.getType());
                    adapter.researchList(entity.getDiscountList());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SelectCouponActivity.this,codeEntity.getDescription(), Toast.LENGTH_SHORT).show();
                }
                // Called on both branches and in onFailure so the pull indicator resets whatever
                // the outcome.
                lv.onRefreshComplete();
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The failure path dismisses the dialog and resets the indicator, just as success
                // does.
                dialog.dismiss();
               lv.onRefreshComplete();
                LogUtils.i("------------------>onFailure", TAG);
                Toast.makeText(SelectCouponActivity.this,"网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The adapter is attached before the first request, because that request's success callback
     * writes into the adapter.
     */
    private void initView() {
        backBtn = (ImageView) findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(this);
        confirm_tv= (TextView) findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
        titleTV = (TextView) findViewById(R.id.actionbar_title);
        titleTV.setText(R.string.coupon);
        lv = (PullToRefreshListView) findViewById(R.id.select_coupon_lv);
        // BOTH enables pull-down and pull-up, which the listener below maps to reloading and to
        // fetching more.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new SelectCouponAdapter(this);
        lv.setAdapter(adapter);
        customerRentDiscountList();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                customerRentDiscountList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshMore();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is used directly as the index into the adapter's discount list.
                CustomerDiscountListEntity.DiscountList jsonBean = adapter.getDiscountListJsons().get(position);
                couponMoney=jsonBean.getDiscountPrice();
                // The id comes from the tapped row view's tag, cast to String.
                couponId=(String)view.getTag();
                // Toggle, for example: tap row 2 and couponPosition becomes 2 and row 2 is
                // checked; tap row 2 again and the check clears, couponPosition becomes -1 and
                // couponMoney becomes "0"; tap row 3 instead and the check moves.
                if(couponPosition==position){
                    adapter.setCheckItem(-1);
                    couponPosition=-1;
                    couponMoney="0";
                }else{
                    adapter.setCheckItem(position);
                    couponPosition=position;
                }
            }
        });
    }

    //刷新加载更多列表
    protected void refreshMore() {
        CDJRequestParams params = new CDJRequestParams();
        TransEntity trans=new TransEntity();
        // The offset is the number of rows already loaded: with 10 rows the request asks from "10"
        // for the next 10.
        trans.setPageCount(adapter.getCount()+"");
        trans.setPageSize("10");
        trans.setMoney(Money);
        trans.setToken(PreferencesUtils.getString(this, "token"));
        Gson gson=new Gson();
        try {
            params.setBodyEntity(new StringEntity(gson.toJson(trans)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Same endpoint as the first page, but no wait dialog is shown; the pull indicator alone
        // shows progress.
        CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentDiscountList, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("------------------>onStart", TAG);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("------------------>onSuccess", TAG);
                String json = responseInfo.result;
                RequestCodeEntity codeEntity = JsonRequestCode.getBean(json);
                if (codeEntity.getCode().equals("200")) {
                    Gson gson =new Gson();
                    CustomerDiscountListEntity entity = gson.fromJson(codeEntity.getData(), new TypeToken<CustomerDiscountListEntity>() {}.getType());
                    // Appends to the adapter's list instead of replacing it.
                    adapter.addDiscountListJsons(entity.getDiscountList());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SelectCouponActivity.this,codeEntity.getDescription(), Toast.LENGTH_SHORT).show();
                }
                lv.onRefreshComplete();
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                lv.onRefreshComplete();
                LogUtils.i("------------------>onFailure", TAG);
                Toast.makeText(SelectCouponActivity.this,"网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.confirm_tv:
                Intent intent=new Intent();
                intent.putExtra("couponMoney",couponMoney);
                intent.putExtra("couponId",couponId);
                // Result code 110 carries both values as Strings; the caller has to match this
                // code to read them.
                setResult(110, intent);
                finish();
                break;
        }
    }
}
