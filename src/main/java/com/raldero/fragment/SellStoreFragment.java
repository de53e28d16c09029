/*
 * Lists sell-car shops grouped by city: it fetches the city-and-shop data, fills a city spinner,
 * and on each city selection hands that city's shop list to the ListView's SellStoreAdapter.
 * initView must run before the request, because the success path uses both the spinner and the
 * adapter it binds.
 */
package com.raldero.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.SellStoreAdapter;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ShopListEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.JsonRequestCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class SellStoreFragment extends Fragment {
    private Spinner citySP;
    private ListView lv;
    /**
     * Set only by a successful response; initData reads it, so initData must not run before the
     * parse.
     */
    private ShopListEntity shopListEntities;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sell_store, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and the list adapter are bound before the fetch, so the callback can fill
        // them.
        initView(view);
        getCityAndShopName();
    }
    private void getCityAndShopName(){
        CDJHttpUtils.submitData(
                HttpConfigUtils.Public + HttpConfigUtils.GetCityAndShopName, null,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        Toast.makeText(getActivity(), "11111111", Toast.LENGTH_SHORT).show();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Late responses after detachment are dropped, because building adapters
                        // needs an activity context.
                        if (getActivity() == null) return;
                        RequestCodeEntity code = JsonRequestCode
                                .getBean(responseInfo.result);
                        // Any code other than "200" is dropped without a message, leaving the
                        // spinner and the list empty.
                        if (code.getCode().equals(
                                "200")) {
                            Gson gson = new Gson();
                            shopListEntities = gson
                                    .fromJson(
                                            code.getData(),
                                            new TypeToken<ShopListEntity>() {
                                            }.getType());
                            initData();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "11111111", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * The spinner adapter and shopListEntities.getCityList() hold the same list, so a spinner
     * position indexes straight into the city list.
     */
    protected void initData() {
        if(!shopListEntities.getCityList().isEmpty()){
            ArrayAdapter<ShopListEntity.CityList> pAdapter = new ArrayAdapter<ShopListEntity.CityList>(getActivity(), R.layout.simple_spinner_item, shopListEntities.getCityList());
            pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySP.setAdapter(pAdapter);
        }

        citySP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Each selection swaps the list contents through researchList with the chosen city's
            // shops; the cast works because initView always sets a SellStoreAdapter on lv.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                ((SellStoreAdapter) lv.getAdapter()).researchList(shopListEntities.getCityList().get(position).getShopList());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView(View view) {
        citySP = (Spinner) view.findViewById(R.id.city_sp);
        lv = (ListView) view.findViewById(R.id.sell_store_lv);
        // The adapter is created once here and reused; later city selections only change its
        // contents.
        SellStoreAdapter adapter = new SellStoreAdapter(getActivity());
        lv.setAdapter(adapter);
    }
}
