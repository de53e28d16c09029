/*
 * Shows the detail page for one used car, chosen by the "CarID" extra of the launching Intent.
 * onCreate looks up the views in initView, then posts a JSON request holding the saved token and
 * that id. A reply with code 200 is parsed into carDetailEntity, fills the image carousel, and is
 * copied by initData into the views and into string fields. Those fields keep their defaults until
 * the reply arrives, and the click handlers read them to dial, show the map, book a viewing, open
 * the loan page or toggle the favourite. A receiver registered in onCreate and removed in
 * onDestroy closes the page when a BUY_CLOSE broadcast arrives.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.VehicleConfigurationAdapter;
import com.raldero.banner.SecondCycleViewPager;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.StoreSecondHandCarDetailEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.ViewFactory;
import com.raldero.view.NoSlidingGridView;
import com.raldero.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
  * <p>文件描述：二手车辆详情页面  </p>
  */
public class SecondHandCarDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only as the tag on the log lines written by the two request callbacks.
     */
    private static final String TAG = "SecondHandCarDetailsActivity";
    /**
     * Public action string; any component that broadcasts an Intent with this action makes the
     * receiver below finish this page.
     */
    public static final String BUY_CLOSE = "buy_close";
    private TextView titleTV;
    private ImageView backBtn;
    private SecondCycleViewPager cycleViewPager;
    /**
     * Created once in onCreate. The detail request shows it in onStart and dismisses it on success
     * or failure; the favourite request never uses it.
     */
    private Dialog dialog;
    private TextView car_tv;
    private TextView fixed_price_tv;
    private TextView tv_apply_loan;
    private TextView collection_tv;
    private TextView load_price_tv;
    private TextView down_payment_tv;
    private TextView Serive_Promist_tv;
    private TextView card_date_tv;
    private TextView gear_box_tv;
    private TextView car_km_tv;
    private TextView Licence_Address_tv;
    private TextView car_l_tv;
    private TextView Assigned_Count_tv;
    private NoSlidingGridView gv;
    private TextView accident_tv;
    private TextView facade_tv;
    private TextView sys_equipment_tv;
    private TextView dirve_condition_tv;
    private TextView shop_address_tv;
    private LinearLayout iv_ll;
    /**
     * Read from the launching Intent, sent in both requests and passed on to the booking screen.
     */
    private String CarID;
    private LinearLayout map_ll;
    private LinearLayout telephone_ll;
    private LinearLayout appointment_car_ll;
    private LinearLayout collection_ll;
    /**
     * These four start empty and only initData fills them, so a tap before the detail reply passes
     * empty strings to the dialer, the booking screen or the loan web page.
     */
    private String telephone = "";
    private String CarShopID = "";
    private String car = "";
    private String CarLoanDetail = "";
    /**
     * Whether the car is a favourite: set from the reply, flipped only after a favourite request
     * returns 200, and read by storeCollect to pick the request type.
     */
    private boolean IsAlreadyCollect = false;
    private TextView collection_iv;

    /**
     * 轮播控件的监听事件
     */
    private SecondCycleViewPager.ImageCycleViewListener mAdCycleViewListener = new SecondCycleViewPager.ImageCycleViewListener() {

        // Tapping a banner image opens nothing; the handler only queries the pager's cycle flag.
        @Override
        public void onImageClick(StoreSecondHandCarDetailEntity.CarImgUrlList info, int position, View imageView) {
            cycleViewPager.isCycle();
        }
    };
    /**
     * Reused for each carousel fill and cleared first, so a second reply does not stack images.
     */
    private List<ImageView> views = new ArrayList<ImageView>();

    /**
     * Null until a 200 detail reply is parsed; the map click checks for this before reading
     * coordinates.
     */
    StoreSecondHandCarDetailEntity carDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_car_details);

        //加载框
        dialog = DialogUtil.dialogWait(this, "加载中...");

        //车辆ID
        CarID = getIntent().getStringExtra("CarID");

        // Needs the layout set above, and must run before the request, because the callbacks and
        // initData write into the views it looks up.
        initView();

        //车辆详情
        storeSecondHandCarDetail();

        //注册
        registerBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration done in onCreate, so the receiver does not outlive the page.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 车辆详情
     */
    private void storeSecondHandCarDetail() {
        // The body is the JSON form of a TransEntity that holds only the saved token and CarID.
        CDJRequestParams params = new CDJRequestParams();
        TransEntity entity = new TransEntity();//传输对象
        entity.setToken(PreferencesUtils.getString(this, "token"));
        entity.setCarID(CarID);

        Gson gson = new Gson();
        try {
            // If encoding throws, the trace is printed and the request below is still sent with no
            // body set.
            params.setBodyEntity(new StringEntity(gson.toJson(entity)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL is the Buy base joined with the StoreSecondHandCarDetail path; the callbacks
        // below receive the reply.
        CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreSecondHandCarDetail, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                LogUtils.i("------------------>onStart", TAG);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dismissed first, so the wait dialog closes even when the early return below is
                // taken.
                dialog.dismiss();
                // Left before the reply: the banner has no screen to draw in any more.
                if (!cycleViewPager.isAdded()) return;
                LogUtils.i("------------------>onSuccess", TAG);
                // Any code other than "200" only shows the server's description as a toast, and
                // the page stays unfilled.
                RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                if (bean.getCode().equals("200")) {

                    Gson gson = new Gson();
                    carDetailEntity = gson.fromJson(bean.getData(),
                            new TypeToken<StoreSecondHandCarDetailEntity>() {
                            }.getType());
                    // 设置循环，在调用setData方法前调用
                    if (carDetailEntity.getCarImgUrlList().size() != 0) {
                        // For images A, B and C the list becomes C, A, B, C, A: five views, with
                        // the last image copied in front and the first copied behind the real
                        // ones, while setData still receives the three-item URL list. With an
                        // empty URL list the carousel is left unset, but initData still runs.
                        views.clear();
                        views.add(ViewFactory.getImageView(SecondHandCarDetailsActivity.this, carDetailEntity.getCarImgUrlList().get(carDetailEntity.getCarImgUrlList().size() - 1).getCarImgUrl()));
                        for (int j = 0; j < carDetailEntity.getCarImgUrlList().size(); j++) {
                            views.add(ViewFactory.getImageView(SecondHandCarDetailsActivity.this, carDetailEntity.getCarImgUrlList().get(j).getCarImgUrl()));
                        }
                        views.add(ViewFactory.getImageView(SecondHandCarDetailsActivity.this, carDetailEntity.getCarImgUrlList().get(0).getCarImgUrl()));
                        cycleViewPager.setCycle(true);
                        cycleViewPager.setData(views, carDetailEntity.getCarImgUrlList(), mAdCycleViewListener);
                        cycleViewPager.setWheel(true);
                        cycleViewPager.setTime(2000);
                        cycleViewPager.setIndicatorCenter();
                    }

                    // Runs whether or not the carousel was filled, and fills the rest of the page
                    // from the same entity.
                    initData(carDetailEntity);
                } else {
                    Toast.makeText(SecondHandCarDetailsActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dialog.dismiss();
                LogUtils.i("------------------>onFailure", TAG);
                // Nothing retries the request, so the page stays empty until it is opened again.
                Toast.makeText(SecondHandCarDetailsActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 赋值
     *
     * @param entity
     */
    protected void initData(StoreSecondHandCarDetailEntity entity) {

        // The title joins brand and type with no space, while car_tv adds a space and the style:
        // brand "X", type "Y" and style "Z" give "XY" and "XY Z".
        titleTV.setText(entity.getCarBrand() + entity.getCarType());
        car_tv.setText(entity.getCarBrand() + entity.getCarType() + " " + entity.getCarStyle());
        // Prices are shown as sent with 万 appended, so "12.5" becomes "12.5万"; the down payment
        // gets 首付 after its value.
        fixed_price_tv.setText(entity.getCarFixedPrice() + "万");
        load_price_tv.setText(entity.getCarLoanPrice() + "万");
        down_payment_tv.setText(entity.getCarDownPayment() + "首付");
        Serive_Promist_tv.setText("*"+entity.getCarSerivePromist());
        card_date_tv.setText(entity.getCarCardDate());
        gear_box_tv.setText(entity.getCarGearBox());
        car_km_tv.setText(entity.getCarKM());
        Licence_Address_tv.setText(entity.getCarLicenceAddress());
        car_l_tv.setText(entity.getCarL());
        Assigned_Count_tv.setText(entity.getCarAssignedCount());
        // The configuration grid gets a new adapter over the entity's config list on each call.
        VehicleConfigurationAdapter adapter = new VehicleConfigurationAdapter(this, entity.getCarConfigs());
        gv.setAdapter(adapter);
        accident_tv.setText(entity.getCarAccident());
        facade_tv.setText(entity.getCarFacade());
        sys_equipment_tv.setText(entity.getCarSysEquipment());
        dirve_condition_tv.setText(entity.getCarDirveCondition());
        shop_address_tv.setText(entity.getCarShopAddress());

        // Each real photo is inflated from imageview_item with no parent, so rl supplies
        // full-width, wrap-height params, and the item is appended below the earlier ones in
        // iv_ll.
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < entity.getCarRealImgUrls().size(); i++) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.imageview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
            ImageLoaderUtil.loadImage(imageView, entity.getCarRealImgUrls().get(i).getCarRealImgUrl());
            iv_ll.addView(view, rl);
        }

        // These copies are what the call dialog and the booking screen read later.
        telephone = entity.getPhone();
        CarShopID = entity.getShopID();
        car = entity.getCarBrand() + entity.getCarType() + " " + entity.getCarStyle();
        //是否已收藏
        if (entity.getIsAlreadyCollect().equals("0")) {
            IsAlreadyCollect = false;
        } else {
            IsAlreadyCollect = true;
            collection_tv.setText("取消收藏");
            collection_iv.setBackgroundResource(R.drawable.details_collection_selected);
        }
        CarLoanDetail = entity.getCarLoanDetail();
    }

    /**
     * 初始化
     */
    private void initView() {
        //返回
        backBtn = (ImageView) findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(this);
        //标题
        titleTV = (TextView) findViewById(R.id.actionbar_title);
        //轮播图
        cycleViewPager = (SecondCycleViewPager) getFragmentManager().findFragmentById(R.id.detail_fragment_cycle_viewpager_content);
        //车
        car_tv = (TextView) findViewById(R.id.car_tv);
        //固定售价
        fixed_price_tv = (TextView) findViewById(R.id.fixed_price_tv);
        //申请贷款
        tv_apply_loan = (TextView) findViewById(R.id.tv_apply_loan);
        tv_apply_loan.setOnClickListener(this);
        //是否收藏
        collection_tv = (TextView) findViewById(R.id.collection_tv);
        //收藏图标
        collection_iv = (TextView) findViewById(R.id.collection_iv);
        //车贷价
        load_price_tv = (TextView) findViewById(R.id.load_price_tv);
        //首付
        down_payment_tv = (TextView) findViewById(R.id.down_payment_tv);
        //服务
        Serive_Promist_tv = (TextView) findViewById(R.id.Serive_Promist_tv);
        //上牌时间
        card_date_tv = (TextView) findViewById(R.id.card_date_tv);
        //变速箱
        gear_box_tv = (TextView) findViewById(R.id.gear_box_tv);
        //行驶里程
        car_km_tv = (TextView) findViewById(R.id.car_km_tv);
        //车牌照地点
        Licence_Address_tv = (TextView) findViewById(R.id.Licence_Address_tv);
        //排量
        car_l_tv = (TextView) findViewById(R.id.car_l_tv);
        //过户次数
        Assigned_Count_tv = (TextView) findViewById(R.id.Assigned_Count_tv);
        gv = (NoSlidingGridView) findViewById(R.id.vehicle_configuration_gv);
        gv.setFocusable(false);
        //有无事故
        accident_tv = (TextView) findViewById(R.id.accident_tv);
        //外观
        facade_tv = (TextView) findViewById(R.id.facade_tv);
        //系统装备
        sys_equipment_tv = (TextView) findViewById(R.id.sys_equipment_tv);
        //驾驶状况
        dirve_condition_tv = (TextView) findViewById(R.id.dirve_condition_tv);
        //店地址
        shop_address_tv = (TextView) findViewById(R.id.shop_address_tv);
        // Container that initData appends one inflated item to for each real photo.
        iv_ll = (LinearLayout) findViewById(R.id.iv_ll);


        //地图
        map_ll = (LinearLayout) findViewById(R.id.map_ll);
        //电话
        telephone_ll = (LinearLayout) findViewById(R.id.telephone_ll);
        telephone_ll.setOnClickListener(this);
        //监听
        map_ll.setOnClickListener(this);
        //预约看车
        appointment_car_ll = (LinearLayout) findViewById(R.id.appointment_car_ll);
        appointment_car_ll.setOnClickListener(this);
        //收藏
        collection_ll = (LinearLayout) findViewById(R.id.collection_ll);
        collection_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only views given this listener in initView reach here; other ids fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.tv_apply_loan://申请贷款
                // CarLoanDetail is passed as the page address under "mainurl"; it is empty until
                // the detail reply arrives.
                Intent intent2 = new Intent(this,WebActivity.class);
                intent2.putExtra("mainurl",CarLoanDetail);
                intent2.putExtra("actionbar_title", "贷款详情");
                startActivity(intent2);
                break;
            case R.id.map_ll://地图
                // The shop's place comes with the detail reply; before it the tap does nothing.
                if (carDetailEntity == null) break;
                // Longitude goes to location_x and latitude to location_y, both parsed from the
                // entity's strings.
                AddressEntity entity = new AddressEntity();
                entity.setLocation_x(Double.parseDouble(carDetailEntity.getLongitude()));
                entity.setLocation_y(Double.parseDouble(carDetailEntity.getLatitude()));
                entity.setAddress(carDetailEntity.getCarShopAddress());
                Intent intent1 = new Intent(this, MapViewAddressActivity.class);
                intent1.putExtra("address", entity);
                startActivity(intent1);
                break;
            case R.id.collection_ll://收藏
                // A user who is not logged in is sent to LoginActivity instead, and no favourite
                // request is made on that tap.
                if (PreferencesUtils.getBoolean(this, "is_login") == true){
                    storeCollect();
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }

                break;
            case R.id.telephone_ll://电话
                callPhone();
                break;
            case R.id.appointment_car_ll://预约看车
                // The booking screen gets the shop id, the car id and the display name built in
                // initData as brand and type, a space, then style.
                Intent intent = new Intent(this, AppointmentSeeCarActivity.class);
                intent.putExtra("CarShopID", CarShopID);
                intent.putExtra("CarID", CarID);
                intent.putExtra("Car", car);
                startActivity(intent);
                break;
            case R.id.actionbar_back:
                // Closes only this page; the receiver below does the same when a BUY_CLOSE
                // broadcast arrives.
                finish();
                break;

        }
    }

    /**
     * 收藏
     */
    private void storeCollect() {
        // CollectType is the inverse of the current state: "0" when already collected, "1" when
        // not. CarStatus is "2" on every call.
        CDJRequestParams params = new CDJRequestParams();
        TransEntity entity = new TransEntity();//传输对象
        entity.setCarID(CarID);
        entity.setCarStatus("2");
        if (IsAlreadyCollect) {
            entity.setCollectType("0");
        } else {
            entity.setCollectType("1");
        }
        entity.setToken(PreferencesUtils.getString(this, "token"));

        Gson gson = new Gson();
        try {
            params.setBodyEntity(new StringEntity(gson.toJson(entity)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreCollect, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("------------------>onStart", TAG);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("------------------>onSuccess", TAG);
                RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                // Only a 200 reply flips the local state and swaps the label and icon. Starting
                // from collected, success sets false, label 收藏 and the plain icon. Any other code
                // or a failure leaves the state unchanged, so the next tap sends the same type
                // again.
                if (bean.getCode().equals("200")) {
                    Toast.makeText(SecondHandCarDetailsActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
                    if (IsAlreadyCollect) {
                        IsAlreadyCollect = false;
                        collection_tv.setText("收藏");
                        collection_iv.setBackgroundResource(R.drawable.details_collection);
                    } else {
                        IsAlreadyCollect = true;
                        collection_tv.setText("取消收藏");
                        collection_iv.setBackgroundResource(R.drawable.details_collection_selected);
                    }
                } else {
                    Toast.makeText(SecondHandCarDetailsActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.i("------------------>onFailure", TAG);
                Toast.makeText(SecondHandCarDetailsActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 弹出打电话对话框
     */
    private void callPhone() {
        // The builder is named dialog; it is not the dialog field, which is the wait dialog.
        CustomDialog.Builder dialog = new CustomDialog.Builder(this);

        dialog.setTitle(R.string.prompt);
        // Shows the number as the message; it is empty if the detail reply has not arrived yet.
        dialog.setMessage(telephone);
        // A null listener for the negative button; the builder decides what cancel does.
        dialog.setNegativeButton("取消", null);

        // ACTION_CALL places the call at once, unlike ACTION_DIAL, and Android allows it only with
        // the CALL_PHONE permission.
        dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + telephone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Here dialog is the DialogInterface parameter, which shadows the builder of the
                // same name.
                dialog.dismiss();
            }
        });

        dialog.create().show();
    }
    /**
     * Finishes the page when it receives an Intent whose action is BUY_CLOSE.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BUY_CLOSE)) {
                finish();
            }
        }
    };
    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        // The filter lists only BUY_CLOSE, so the receiver is not called for other actions.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BUY_CLOSE);
        registerReceiver(receiver, myIntentFilter);
    }
}
