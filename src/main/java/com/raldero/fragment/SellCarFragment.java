/*
 * Builds the sell-car request form: it loads common questions and the mileage, city and
 * licence-city option lists from the server, and posts the filled form as a JSON order.
 * sellCarIndex fetches the index data and initData turns it into question rows and spinner
 * adapters. Each spinner's selection listener writes the chosen item's numeric ID into that
 * spinner's view id, and submitSellCarOrder reads those ids back. The login flag in preferences
 * decides twice: in onResume, whether the phone and name rows are shown, and at submit, whether a
 * token or those fields are sent.
 */
package com.raldero.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.CdjApplication;
import com.raldero.R;
import com.raldero.entity.AttributionBean;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.SellCarIndexEntity;
import com.raldero.entity.ShopListEntity;
import com.raldero.entity.SubmitSellCarOrderEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.ui.AppointmentSellCarRecordActivity;
import com.raldero.util.DialogUtil;
import com.raldero.util.JsonStatus;
import com.raldero.util.LogUtils;
import com.raldero.util.PhoneInformation;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.VerificationUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

/**
 * Only the date field and the submit button are registered with this listener, so onClick sees
 * just those two view ids.
 */
public class SellCarFragment extends BaseFragment implements android.view.View.OnClickListener {

    private static final String TAG = "SellCarFragment";
    private TextView titleTV;
    private ImageView backBtn;
    /**
     * These spinners' view ids are overwritten at runtime with the ID of the selected item, so
     * after a selection getId() no longer returns the layout id.
     */
    private Spinner citySP, attributionSP, kmSP;
    /**
     * The contact rows are hidden when logged in, and their visibility also decides whether
     * onClick validates them.
     */
    private LinearLayout name_ll;
    private RelativeLayout car_type_ll, phone_ll;
    private TextView car_type_et, phone_et, name_et, dateTV;
    private Button sellBtn;
    /**
     * Filled only by getCityAndShopName's success callback; it stays null until that request
     * succeeds.
     */
    private ShopListEntity shopListEntities;
    private LinearLayout question_ll;
    /**
     * Starts empty and is replaced in initView by the list from JsonStatus.getAttribution().
     */
    private ArrayList<AttributionBean> attributionBeans = new ArrayList<AttributionBean>();
    /**
     * The wait dialog is built once in onViewCreated and reused for every submit, shown in onStart
     * and dismissed in both result callbacks.
     */
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录后以Token提交，不再填手机号和姓名
        int contact = PreferencesUtils.getBoolean(getActivity(), "is_login") ? View.GONE : View.VISIBLE;
        // onResume runs after onViewCreated, so these rows are already bound here; re-checking on
        // each resume updates the form after a login made on another screen.
        phone_ll.setVisibility(contact);
        name_ll.setVisibility(contact);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sell_car, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before any submit, because submitSellCarOrder's callbacks call
        // show and dismiss on it.
        dialog = DialogUtil.dialogWait(getActivity(), "提交中...");
        initView(view);
        // The index request runs after initView, because its success path writes into question_ll
        // and the spinners bound there.
        sellCarIndex();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the chosen date is cleared and the index is fetched
        // again, so the date must be picked anew and the option lists are refreshed.
        if (!hidden) {
            dateTV.setText("");
            sellCarIndex();
        }
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    /**
     * Posts empty params to the sell index endpoint; only a response with code "200" reaches
     * initData, and any other code shows the server's description as a toast.
     */
    private void sellCarIndex() {
        CDJRequestParams params = new CDJRequestParams();
        CDJHttpUtils.submitData(HttpConfigUtils.Sell + HttpConfigUtils.SellCarIndex, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("------------------>onStart", "SellCarFragment");
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment has left its activity; returning
                // early avoids building toasts or views with a null context.
                if (getActivity() == null) return;
                LogUtils.i("------------------>onSuccess", "SellCarFragment");
                RequestCodeEntity code = JsonRequestCode
                        .getBean(responseInfo.result);
                if (code.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // The data field is parsed a second time, into SellCarIndexEntity; the
                    // RequestCodeEntity wrapper only carries the code, description and raw data.
                    SellCarIndexEntity bean = gson
                            .fromJson(
                                    code.getData(),
                                    new TypeToken<SellCarIndexEntity>() {
                                    }.getType());
                    initData(bean);
                } else {
                    Toast.makeText(getActivity(),
                            code.getDescription(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) return;
                LogUtils.i("------------------>onFailure",
                        "SellCarFragment");
                Toast.makeText(getActivity(),
                        "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the question list and the three spinner adapters from one index response; each call
     * replaces what an earlier call built.
     */
    protected void initData(SellCarIndexEntity bean) {

        LinearLayout.LayoutParams showViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The old rows are cleared first, because onHiddenChanged calls sellCarIndex again and the
        // rows would otherwise be added twice.
        question_ll.removeAllViews();
        for(SellCarIndexEntity.CommonQuestionList commonQuestionList : bean.getCommonQuestionList()){
            // Each question gets its own inflated row with title and answer, added at full width
            // and wrapped height.
            LinearLayout view = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.question_item,null);
            TextView title_tv = (TextView)view.findViewById(R.id.title_tv);
            TextView content_tv = (TextView)view.findViewById(R.id.content_tv);
            title_tv.setText(commonQuestionList.getCommonQuestion());
            content_tv.setText(commonQuestionList.getCommonAnswer());
            question_ll.addView(view,showViewLayoutParams);
        }
        // An empty list leaves the spinner's current adapter in place instead of setting an empty
        // one.
        if (!bean.getCarKMList().isEmpty()) {
            ArrayAdapter<SellCarIndexEntity.CarKMList> kmAdapter = new ArrayAdapter<SellCarIndexEntity.CarKMList>(
                    getActivity(), R.layout.my_sell_km_spinner, bean.getCarKMList());
            kmAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            kmSP.setAdapter(kmAdapter);
        }
        if (!bean.getCityList().isEmpty()) {
            ArrayAdapter<SellCarIndexEntity.CityList> pAdapter = new ArrayAdapter<SellCarIndexEntity.CityList>(
                    getActivity(), R.layout.my_sell_spinner, bean.getCityList());
            pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySP.setAdapter(pAdapter);
        }
        // When this list is non-empty it replaces the AttributionBean adapter set in initView, and
        // the listener below also replaces that one.
        if (!bean.getCarLicenseCityList().isEmpty()) {
            ArrayAdapter<SellCarIndexEntity.CarLicenseCityList> pAdapter = new ArrayAdapter<SellCarIndexEntity.CarLicenseCityList>(
                    getActivity(), R.layout.my_sell_spinner, bean.getCarLicenseCityList());
            pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            attributionSP.setAdapter(pAdapter);
        }

        // Each spinner's view id carries the ID of its selected item, read back when submitting
        kmSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Integer.valueOf throws NumberFormatException unless the ID is a numeric string;
                // for example, a CarKMID of "3" makes kmSP.getId() return 3, sent later as "3".
                kmSP.setId(Integer
                        .valueOf(((SellCarIndexEntity.CarKMList) kmSP.getSelectedItem()).getCarKMID()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        citySP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                citySP.setId(Integer
                        .valueOf(((SellCarIndexEntity.CityList) citySP.getSelectedItem()).getCityID()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        attributionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // After initData runs, the licence-city ID, not the ProID from initView, is what
                // submitSellCarOrder sends as the licence address.
                attributionSP.setId((Integer
                        .valueOf(((SellCarIndexEntity.CarLicenseCityList) attributionSP.getSelectedItem()).getCarLicenseCityID())));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Posts with null params to the public city-and-shop endpoint and, on code "200", parses the
     * data into shopListEntities; other codes show the server's description.
     */
    @SuppressWarnings("rawtypes")
    private void getCityAndShopName() {
        CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetCityAndShopName, null, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                Toast.makeText(getActivity(), "11111111", Toast.LENGTH_SHORT).show();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) return;
                RequestCodeEntity code = JsonRequestCode.getBean(responseInfo.result);
                if (code.getCode().equals("200")) {
                    Gson gson = new Gson();
                    shopListEntities = gson.fromJson(code.getData(), new TypeToken<ShopListEntity>() {
                    }.getType());
                } else {
                    Toast.makeText(getActivity(), code.getDescription(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化View控件
     */
    private void initView(View view) {
        backBtn = (ImageView) view.findViewById(R.id.actionbar_back);
        backBtn.setVisibility(View.GONE);
        titleTV = (TextView) view.findViewById(R.id.actionbar_title);
        titleTV.setText(R.string.i_want_sell_car);

        car_type_ll = (RelativeLayout) view.findViewById(R.id.car_type_ll);
        car_type_et = (TextView) view.findViewById(R.id.car_type_et);

        phone_ll = (RelativeLayout) view.findViewById(R.id.phone_ll);
        phone_et = (TextView) view.findViewById(R.id.phone_et);

        name_ll = (LinearLayout) view.findViewById(R.id.name_ll);
        name_et = (TextView) view.findViewById(R.id.name_et);

        citySP = (Spinner) view.findViewById(R.id.city_sp);
        attributionSP = (Spinner) view.findViewById(R.id.attribution_sp);
        kmSP = (Spinner) view.findViewById(R.id.car_km_sp);

        // If the list from JsonStatus is empty, attributionSP gets no adapter here and keeps its
        // layout id until initData sets one.
        attributionBeans = JsonStatus.getAttribution();
        if (!attributionBeans.isEmpty()) {
            ArrayAdapter<AttributionBean> adapter1 = new ArrayAdapter<AttributionBean>(
                    getActivity(),
                    android.R.layout.simple_spinner_item, attributionBeans);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            attributionSP.setAdapter(adapter1);
            attributionSP.setSelection(0);
            // The first item's ProID is written at once, so the spinner's id holds a province ID
            // even before the selection callback runs.
            attributionSP.setId(Integer.valueOf(attributionBeans.get(0).getProID()));
            attributionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View selectedView, int position, long id) {
                    attributionSP.setId(Integer
                            .valueOf(((AttributionBean) attributionSP.getSelectedItem())
                                    .getProID()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // The date can only be set through the picker opened in onClick; an empty string counts as
        // not chosen during validation.
        dateTV = (TextView) view.findViewById(R.id.date_tv);
        dateTV.setText("");
        dateTV.setOnClickListener(this);

        sellBtn = (Button) view.findViewById(R.id.sellBtn);
        sellBtn.setOnClickListener(this);

        question_ll = (LinearLayout) view.findViewById(R.id.question_ll);
    }

    @Override
    public void onClick(View v) {
        // Only date_tv and sellBtn reach this switch; they keep their layout ids because, unlike
        // the spinners, nothing calls setId on them.
        switch (v.getId()) {
            case R.id.date_tv:
                DialogUtil.dateDialg(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from zero, so 1 is added; year Y, month index 0
                        // and day 5 give the text "Y-1-5".
                        dateTV.setText((new StringBuilder().append(year)).append("-").append((monthOfYear + 1)).append("-").append(dayOfMonth));
                    }
                });
                break;
            case R.id.sellBtn:
                // Checks run in order: car type, phone (only if its row is visible), name (only if
                // visible), then date; the first failure shows its toast and nothing is sent.
                if (ViewUtils.getTextString(car_type_et).equals("")) {
                    Toast.makeText(getActivity(), "请输入您的车型", Toast.LENGTH_SHORT).show();
                } else if (phone_ll.getVisibility() == View.VISIBLE && !VerificationUtils.checkMobile(ViewUtils.getTextString(phone_et))) {
                    Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else if (name_ll.getVisibility() == View.VISIBLE && ViewUtils.getTextString(name_et).equals("")) {
                    Toast.makeText(getActivity(), "请输入您的姓名", Toast.LENGTH_SHORT).show();
                } else if (ViewUtils.getTextString(dateTV).equals("")) {
                    Toast.makeText(getActivity(), "请选择上牌时间", Toast.LENGTH_SHORT).show();
                } else {
                    submitSellCarOrder();
                }
            default:
                break;
        }
    }

    /**
     * Builds a SubmitSellCarOrderEntity from the form, serializes it with Gson into a UTF-8 JSON
     * body and posts it; on code "200" it opens the appointment record screen.
     */
    private void submitSellCarOrder() {
        CDJRequestParams params = new CDJRequestParams();
        SubmitSellCarOrderEntity ent = new SubmitSellCarOrderEntity();
        // This is the same login flag that onResume uses, so the fields that were hidden are never
        // read and a token is sent instead.
        if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
            ent.setToken(PreferencesUtils.getString(getActivity(), "token"));
        } else {
            ent.setCustomerPhone(ViewUtils.getTextString(phone_et));
            ent.setCustomerName(ViewUtils.getTextString(name_et));
        }
        ent.setCarType(ViewUtils.getTextString(car_type_et));
        // The three spinner values are the item IDs stored in the spinners' view ids by the
        // selection listeners, turned into strings.
        ent.setCustomerCity(String.valueOf(citySP.getId()));
        ent.setCarLicenceAddress(String.valueOf(attributionSP.getId()));
        ent.setCarLicenceDate(ViewUtils.getTextString(dateTV));
        ent.setCarKMID(String.valueOf(kmSP.getId()));
        ent.setSource("1");
        ent.setEquipmentID(PhoneInformation.getInstance(CdjApplication.getInstance()).getMac(getActivity()));

        Gson gson = new Gson();

        try {
            // The order goes in the request body as JSON rather than as form parameters; the
            // params object carries nothing else.
            params.setBodyEntity(new StringEntity(gson.toJson(ent), "UTF8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }


        CDJHttpUtils.submitData(HttpConfigUtils.Sell + HttpConfigUtils.SubmitSellCarOrder, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog is shown only when the request actually starts.
                dialog.show();
                LogUtils.i("------------------>onStart", "SellCarFragment");
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is dismissed before the activity check, so it closes even when the
                // fragment has been detached.
                dialog.dismiss();
                if (getActivity() == null) return;
                LogUtils.i("------------------>onSuccess", "SellCarFragment");
                RequestCodeEntity code = JsonRequestCode.getBean(responseInfo.result);
                if (code.getCode().equals("200")) {
                    Toast.makeText(getActivity(), code.getDescription(), Toast.LENGTH_SHORT).show();
                    // A successful order shows the server's message and then opens
                    // AppointmentSellCarRecordActivity.
                    startActivity(new Intent(getActivity(), AppointmentSellCarRecordActivity.class));
                } else {
                    Toast.makeText(getActivity(), code.getDescription(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dialog.dismiss();
                if (getActivity() == null) return;
                LogUtils.i("------------------>onFailure", "SellCarFragment");
                Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
