/*
 * Shows a chosen car together with the long-rent fees of its shop, then forwards everything to
 * LongOrderConfirmActivity. onCreate reads the serialized car from the "data" extra, then binds
 * the views, fills the car header and requests the fee lists by shop ID. On success, each
 * mandatory fee gets a row and an OrderInfoList added to mustFees, and each optional fee gets a
 * row whose service_btn holds its OrderInfoList as a tag. The next button copies all incoming
 * extras and adds mustFees plus the tags of the checked optional rows as "OrderInfoList".
 */
package com.raldero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.OrderInfoList;
import com.raldero.entity.RentCarListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ShortCarFeeEntity;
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
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

public class SelectLongServeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SelectLongServeActivity";
    private TextView titleTV;
    private ImageView backBtn;
    /**
     * Car passed in under "data"; initData reads it for the header and longCarFee reads it for the
     * shop ID.
     */
    RentCarListEntity.RentCarList entity;
    private Button next_btn;
    private ImageView car_iv;
    private TextView car_name_tv;
    private TextView car_type_tv;
    private TextView CarDamageExplain_tv;
    private LinearLayout necessary_serve_ll;
    private LinearLayout option_serve_ll;
    // 必选费用，交给订单确认页
    private ArrayList<OrderInfoList> mustFees = new ArrayList<OrderInfoList>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_long_serve);
        Intent intent = getIntent();
        entity = (RentCarListEntity.RentCarList) intent.getSerializableExtra("data");
        initView();
        initData();
        // The order matters: initView must run first, since initData writes into the bound views
        // and the fee callback adds rows to the two LinearLayouts.
        longCarFee();
    }

    //获取所需费用
    private void longCarFee() {
        // The request body carries only the shop ID; the response is parsed as ShortCarFeeEntity.
        CDJRequestParams params = new CDJRequestParams();
        TransEntity trans = new TransEntity();
        trans.setShopID(entity.getShopID());
        Gson gson = new Gson();
        try {
            params.setBodyEntity(new StringEntity(gson.toJson(trans)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.LongCarFee, params, new RequestCallBack<String>() {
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
                    // A successful response also shows the server's description as a toast.
                    Toast.makeText(getApplication(), codeEntity.getDescription(), Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();
                    // This local entity shadows the car field, so inside the callback "entity"
                    // means the fee response.
                    ShortCarFeeEntity entity = gson.fromJson(codeEntity.getData(), new TypeToken<ShortCarFeeEntity>() {
                    }.getType());
                    // One LayoutParams, full width and wrap height, is reused for every added row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    for (ShortCarFeeEntity.MustInfoList mustJson : entity.getMustInfoList()) {
                        // Inflated with a null parent, so the size applied is the one passed to
                        // addView.
                        LinearLayout ll_must_serve_item = (LinearLayout) LayoutInflater.from(SelectLongServeActivity.this).inflate(R.layout.necessary_serve_item, null);
                        TextView must_name_tv = (TextView) ll_must_serve_item.findViewById(R.id.must_name_tv);
                        must_name_tv.setText(mustJson.getFeeName());
                        mustFees.add(fee(mustJson.getFeeID(), mustJson.getFeeName(), mustJson.getFeePrice(), mustJson.getUnit()));
                        necessary_serve_ll.addView(ll_must_serve_item, layoutParams);
                    }
                    for (ShortCarFeeEntity.OptionalInfoList optionalJson : entity.getOptionalInfoList()) {
                        LinearLayout ll_optional_serve_item = (LinearLayout) LayoutInflater.from(SelectLongServeActivity.this).inflate(R.layout.option_serve_item, null);
                        TextView optional_name_tv = (TextView) ll_optional_serve_item.findViewById(R.id.optional_name_tv);
                        optional_name_tv.setText(optionalJson.getFeeName());
                        // 勾选后才算进订单
                        ll_optional_serve_item.findViewById(R.id.service_btn).setTag(fee(optionalJson.getFeeID(),
                                optionalJson.getFeeName(), optionalJson.getFeePrice(), optionalJson.getUnit()));
                        option_serve_ll.addView(ll_optional_serve_item, layoutParams);
                    }
                    // The damage explanation from the fee response is shown with a leading "*".
                    CarDamageExplain_tv.setText("*" + entity.getCarDamageExplain());
                } else {
                    Toast.makeText(getApplication(), codeEntity.getDescription(), Toast.LENGTH_SHORT).show();
                }
            }

            // Failure is only logged: no rows are added and mustFees stays empty.
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.i("------------------>onFailure", TAG);
            }
        });
    }

    private void initData() {
        ImageLoaderUtil.loadImage(car_iv, entity.getCarImgUrl());
        car_name_tv.setText(entity.getCarBrand() + entity.getCarType());
        // Format is body|L+gearbox|license, e.g. body "SUV", L "1.6", gearbox "AT", license "X"
        // gives "SUV|1.6AT|X".
        car_type_tv.setText(entity.getCarBody() + "|" + entity.getCarL() + entity.getCarGearBox() + "|" + entity.getCarLicense());
    }

    private void initView() {
        backBtn = (ImageView) findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(this);
        titleTV = (TextView) findViewById(R.id.actionbar_title);
        titleTV.setText(R.string.serve_select);
        car_iv = (ImageView) findViewById(R.id.car_iv);
        car_name_tv = (TextView) findViewById(R.id.car_name_tv);
        car_type_tv = (TextView) findViewById(R.id.car_type_tv);
        CarDamageExplain_tv = (TextView) findViewById(R.id.CarDamageExplain_tv);
        necessary_serve_ll = (LinearLayout) findViewById(R.id.necessary_serve_ll);
        option_serve_ll = (LinearLayout) findViewById(R.id.option_serve_ll);
        next_btn = (Button) findViewById(R.id.next_btn);
        next_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.next_btn:
                Intent intent = new Intent(this, LongOrderConfirmActivity.class);
                // 车辆、起租时间和租期原样带过去，费用为必选的加上勾选的
                intent.putExtras(getIntent());
                // A fresh copy, so adding optional fees never changes mustFees and each click
                // starts again: 2 mandatory fees plus 1 checked of 3 optional gives 3 entries.
                ArrayList<OrderInfoList> fees = new ArrayList<OrderInfoList>(mustFees);
                for (int i = 0; i < option_serve_ll.getChildCount(); i++) {
                    // Each child of option_serve_ll comes from option_serve_item, so each one has
                    // a service_btn, cast here to CheckBox.
                    CheckBox service_btn = (CheckBox) option_serve_ll.getChildAt(i).findViewById(R.id.service_btn);
                    if (service_btn.isChecked()) {
                        fees.add((OrderInfoList) service_btn.getTag());
                    }
                }
                // The list is passed as a Serializable extra under "OrderInfoList".
                intent.putExtra("OrderInfoList", fees);
                startActivity(intent);
                break;
        }
    }

    /** 一项费用：Unit为"1"时按天计 */
    private static OrderInfoList fee(String id, String name, String price, String unit) {
        // Shared by both fee loops, so mandatory and optional fees reach the order in the same
        // shape.
        OrderInfoList fee = new OrderInfoList();
        fee.setFeeID(id);
        fee.setFeeName(name);
        fee.setFeePrice(price);
        fee.setUnit(unit);
        return fee;
    }
}
