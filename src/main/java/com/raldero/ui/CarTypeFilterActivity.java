/*
 * Shows a screen for choosing rental-car filters by brand, price, level and displacement, and
 * hands the choices back to the screen that started it. onCreate reads the ShopID extra, wires the
 * views, then fetches the option lists from the server and gives each of the four ListViews its
 * own adapter. Only one list is visible at a time; the radio buttons switch between them. Item
 * clicks keep the chosen ids in the activity's fields. The confirm button packs those fields into
 * a RentCarSynthesizeSelectEntity, returns it with RESULT_OK and closes the screen.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.BrandAdapter;
import com.raldero.adapter.BrandsAdapter;
import com.raldero.adapter.DisplacementAdapter;
import com.raldero.adapter.PriceAdapter;
import com.raldero.adapter.TypeAdapter;
import com.raldero.entity.GetRentBaseSelectEntity;
import com.raldero.entity.RentCarSynthesizeSelectEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.fragment.BrandFragment;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.view.MainViewPagerAdapter;
import com.raldero.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

public class CarTypeFilterActivity extends BaseActivity implements View.OnClickListener{

    private final static String TAG = "CarTypeFilterActivity";

    private NoScrollViewPager pager;
    private ArrayList<Fragment> fragments;
    private ArrayList<RadioButton> btnTitles;

    private MainViewPagerAdapter mAdapter;

    private Dialog dialog;
    private LinearLayout rg_inc;
    private RadioButton brandRB,priceRB,typeRB,displacementRB;
    private ListView brandLV,priceLV,typeLV,displacementLV;
    private Button confirm_btn;
    private ImageView backBtn;
    private TextView titleTV;
    Fragment fragment = new BrandFragment();
    BrandAdapter brandAdapter;
    BrandsAdapter brandsAdapter;
    PriceAdapter priceAdapter;
    TypeAdapter typeAdapter;
    DisplacementAdapter displacementAdapter;


    private String ShopID = "";
    /**
     * Each position field starts at 100 and becomes -1 when its row is cleared. Either value
     * matches no real row, so the next click on a row selects it. While nothing is selected, the
     * matching ID field holds "0", and confirm sends that value as it is.
     */
    private int carBrandPosition = 100;
    private String CarBrandID = "";
    private int carPricePosition = 100;
    private String CarPriceID = "0";
    private int carLeavelPosition = 100;
    private String CarLeavelID = "0";
    private int carDisplacementPosition = 100;
    private String CarDisplacementID = "0";

    ArrayList<RentCarSynthesizeSelectEntity.CarBrandList> list = new ArrayList<>();
    /**
     * Brand ids picked in the brand list, in click order. Each id is the clicked row's view id as
     * a string. The toggle adds an id only when it is absent, so the list never holds duplicates.
     * The confirm button reads it.
     */
    ArrayList<String> ids = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_type_filter);
        // The dialog must exist before getRentBaseSelect runs, because the request's onStart shows
        // it and both the success and failure callbacks dismiss it.
        dialog = DialogUtil.dialogWait(this,"加载中...");
		// getStringExtra returns null when the caller did not supply the extra; the value is
		// copied unchanged into the result entity.
		ShopID = getIntent().getStringExtra("ShopID");
		initView();
        getRentBaseSelect();
	}

    /**
     * Posts empty params to the select-options endpoint and builds all four adapters only on
     * success. Until then, the lists have no adapter and therefore no rows. As a result, the item
     * listeners in initView, which call the adapters, cannot fire before data arrives.
     */
    private void getRentBaseSelect() {
        CDJRequestParams params = new CDJRequestParams();
        CDJHttpUtils.submitData(
                HttpConfigUtils.Public + HttpConfigUtils.GetRentBaseSelect, params,
                new RequestCallBack<String>() {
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
                        RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                        // Only the code "200" counts as success. Any other code shows the server's
                        // description in a toast and leaves all four lists empty.
                        if (bean.getCode().equals("200")) {
                            Gson gson = new Gson();
                            GetRentBaseSelectEntity entity = gson.fromJson(bean.getData(),new TypeToken<GetRentBaseSelectEntity>() { }.getType());
                            // Brands arrive grouped, and each group carries its own CarRandList.
                            // These are joined in group order into one flat list. For example,
                            // groups holding 3 and 2 brands give a single list of 5 rows.
                            ArrayList<GetRentBaseSelectEntity.BrandAndTypeList.CarRandList> brandAndTypeLists = new ArrayList<>();
                            for (GetRentBaseSelectEntity.BrandAndTypeList brandAndTypeList : entity.getBrandAndTypeList()) {
                                brandAndTypeLists.addAll(brandAndTypeList.getCarRandList());
                            }
                            brandsAdapter = new BrandsAdapter(CarTypeFilterActivity.this, brandAndTypeLists);
                            brandLV.setAdapter(brandsAdapter);
                            priceAdapter = new PriceAdapter(CarTypeFilterActivity.this,entity.getCarPriceList());
                            priceLV.setAdapter(priceAdapter);
                            typeAdapter = new TypeAdapter(CarTypeFilterActivity.this,entity.getCarLevelList());
                            typeLV.setAdapter(typeAdapter);
                            displacementAdapter = new DisplacementAdapter(CarTypeFilterActivity.this,entity.getCarLList());
                            displacementLV.setAdapter(displacementAdapter);
                        } else {
                            Toast.makeText(CarTypeFilterActivity.this, bean.getDescription(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a network failure, the screen shows a generic toast and does not
                        // retry, so the lists stay empty until the screen is reopened.
                        dialog.dismiss();
                        LogUtils.i("------------------>onFailure", TAG);
                        Toast.makeText(CarTypeFilterActivity.this, "网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        backBtn = (ImageView)findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(this);
        titleTV = (TextView)findViewById(R.id.actionbar_title);
        titleTV.setText(R.string.car_type_filter);
        rg_inc = (LinearLayout)findViewById(R.id.rg_inc);
        brandRB = (RadioButton)rg_inc.findViewById(R.id.brand_rb);
        brandRB.setOnClickListener(this);
        priceRB = (RadioButton)rg_inc.findViewById(R.id.price_rb);
        priceRB.setOnClickListener(this);
        typeRB = (RadioButton)rg_inc.findViewById(R.id.car_type_rb);
        typeRB.setOnClickListener(this);
        displacementRB = (RadioButton)rg_inc.findViewById(R.id.displacement_rb);
        displacementRB.setOnClickListener(this);
        brandLV = (ListView)findViewById(R.id.brand_lv);
        priceLV = (ListView)findViewById(R.id.price_lv);
        typeLV = (ListView)findViewById(R.id.type_lv);
        displacementLV = (ListView)findViewById(R.id.displacement_lv);
        confirm_btn = (Button)findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);

		// Brands allow multiple selection: clicking toggles the brand id in the list
		brandLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The brand id is the clicked row's view id, not the position or id parameters, so
				// the brand adapter's rows must carry it. For example, with ids ["5"], clicking
				// the row with id 7 gives ["5","7"], and clicking row 5 again gives ["7"].
				if(!ids.contains(view.getId()+"")){
					ids.add(view.getId()+"");
				}else{
					for(int i=0;i<ids.size();i++){
						if(ids.get(i).equals(view.getId()+"")){
							ids.remove(i);
						}
					}
				}
				brandsAdapter.setCheckItem(position);
			}
        });
		
        priceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is taken from the clicked row; a click that clears the row sets it back
                // to "0".
                CarPriceID = view.getId()+"";
                // A click on the row already checked clears the choice; any other row replaces it.
                // For example, clicking row 2 checks it and stores its id. Clicking row 2 again
                // unchecks it and sets the id back to "0". Clicking row 3 after row 2 moves the
                // check to row 3.
                if(carPricePosition == position){
                    priceAdapter.setCheckItem(-1);
                    carPricePosition = -1;
                    CarPriceID = "0";
                } else {
                    priceAdapter.setCheckItem(position);
                    carPricePosition = position;
                }
			}
        });
		
        typeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarLeavelID = view.getId()+"";
                // This uses the same single-choice toggle as the price list. Clicking the checked
                // level row again sets the level id back to "0".
                if(carLeavelPosition == position){
                    typeAdapter.setCheckItem(-1);
                    carLeavelPosition = -1;
                    CarLeavelID = "0";
                } else {
                    typeAdapter.setCheckItem(position);
                    carLeavelPosition = position;
                }
			}
        });
		
        displacementLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarDisplacementID = view.getId()+"";
                // This uses the same single-choice toggle again. A second click on the checked
                // displacement row resets the displacement id to "0".
                if(carDisplacementPosition == position){
                    displacementAdapter.setCheckItem(-1);
                    carDisplacementPosition = -1;
                    CarDisplacementID = "0";
                } else {
                    displacementAdapter.setCheckItem(position);
                    carDisplacementPosition = position;
                }
			}
        });
    }
	
	/**
	 * 设置当前Page
	 */
	public void setCurrentPage(int currentId){
		// Moves the pager and checks the matching title button. The index must be valid in both
		// the pager and btnTitles.
		pager.setCurrentItem(currentId);
		btnTitles.get(currentId).setChecked(true);
	}
	
    /**
     * 设置监听
     */
    private void setListener(){

    	// Keeps the title buttons in step with the pager. A swipe checks the button for the page
    	// it lands on, and clicking a button jumps to its page.
    	pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int id) {
				btnTitles.get(id).setChecked(true);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		// Button i is bound to page i, so btnTitles must list its buttons in page order.
		for (int i = 0; i < btnTitles.size(); i++) {
			btnTitles.get(i).setOnClickListener(new MyOnClickListener(i,false));
		}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Builds the result from the current selection state. Price, level and displacement are
		// each a single id or "0", and the brands become one CarBrandList entry per id.
		case R.id.confirm_btn:
			Intent intent = new Intent();
			RentCarSynthesizeSelectEntity entity = new RentCarSynthesizeSelectEntity();
			entity.setShopID(ShopID);
			// These fixed values are sent with every result, whatever the user chose.
			entity.setIsShort("1");
			entity.setPageSize("10");
			entity.setPageCount("0");
			entity.setCarPriceID(CarPriceID);
			entity.setCarLevelID(CarLeavelID);
			entity.setCarLID(CarDisplacementID);
			ArrayList<RentCarSynthesizeSelectEntity.CarBrandList> list = new ArrayList<>();
			// Entries follow the order in which the brands were clicked. With no brand chosen, the
			// list is empty rather than null.
			for (int i = 0; i < ids.size(); i++) {
				RentCarSynthesizeSelectEntity.CarBrandList brandInfo = new RentCarSynthesizeSelectEntity.CarBrandList();
				brandInfo.setCarBrandID(ids.get(i));
				list.add(brandInfo);
			}
			entity.setCarBrandList(list);
			// putExtra stores the entity under this key, which the calling screen must read back.
			// This only compiles if the entity type is Serializable or Parcelable.
			intent.putExtra("RentCarSynthesizeSelect", entity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.brand_rb:
			// The buttons sit in a plain LinearLayout rather than a RadioGroup, so nothing
			// unchecks the others automatically. Each case therefore sets all four buttons and all
			// four lists itself. A new filter tab would need a line added to every case.
			brandRB.setChecked(true);
			priceRB.setChecked(false);
			typeRB.setChecked(false);
			displacementRB.setChecked(false);
			brandLV.setVisibility(View.VISIBLE);
			priceLV.setVisibility(View.GONE);
			typeLV.setVisibility(View.GONE);
			displacementLV.setVisibility(View.GONE);
			break;
		case R.id.price_rb:
			brandRB.setChecked(false);
			priceRB.setChecked(true);
			typeRB.setChecked(false);
			displacementRB.setChecked(false);
			brandLV.setVisibility(View.GONE);
			priceLV.setVisibility(View.VISIBLE);
			typeLV.setVisibility(View.GONE);
			displacementLV.setVisibility(View.GONE);
			break;
		case R.id.car_type_rb:
			brandRB.setChecked(false);
			priceRB.setChecked(false);
			typeRB.setChecked(true);
			displacementRB.setChecked(false);
			brandLV.setVisibility(View.GONE);
			priceLV.setVisibility(View.GONE);
			typeLV.setVisibility(View.VISIBLE);
			displacementLV.setVisibility(View.GONE);
			break;
		case R.id.displacement_rb:
			brandRB.setChecked(false);
			priceRB.setChecked(false);
			typeRB.setChecked(false);
			displacementRB.setChecked(true);
			brandLV.setVisibility(View.GONE);
			priceLV.setVisibility(View.GONE);
			typeLV.setVisibility(View.GONE);
			displacementLV.setVisibility(View.VISIBLE);
			break;
		// Back closes the screen without calling setResult, so the caller receives RESULT_CANCELED
		// and no filter data.
		case R.id.actionbar_back:
			finish();
			break;
		default:
			break;
		}
	}

	
    /**
     * Turns a title-button click into a page change using the index fixed when the listener was
     * created. The isMenuBtn flag is stored but does not affect onClick.
     */
    private class MyOnClickListener implements View.OnClickListener{
		private int index = 0;
		private boolean isMenuBtn = false;
		
		public MyOnClickListener(int i,boolean isMenubtn) {
			index = i;
			isMenuBtn = isMenubtn;
		}
		@Override
		public void onClick(View v) {
			setCurrentPage(index);
		}
	}

}
