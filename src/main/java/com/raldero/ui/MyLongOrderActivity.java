/*
 * Shows the user's orders as five pages in a pager, one per status group, each paired with a radio
 * button in a layout shared with another screen. fragments and btnTitles are filled in the same
 * order, so index i in one list matches index i in the other. setCurrentPage moves the pager and
 * checks the matching button together when a button is tapped. The page-change listener checks the
 * button when the pager changes page by itself. initView must run before setListener, because the
 * listener loop walks btnTitles.
 */
package com.raldero.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.fragment.AllLongOrderFragment;
import com.raldero.fragment.AppointmentLongOrderFragment;
import com.raldero.fragment.CanceledLongOrderFragment;
import com.raldero.fragment.FinishedLongOrderFragment;
import com.raldero.fragment.RentingLongOrderFragment;
import com.raldero.view.MainViewPagerAdapter;
import com.raldero.view.NoScrollViewPager;

import java.util.ArrayList;

public class MyLongOrderActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backBtn;// 后退按钮
    private TextView titleTV;// 标题
    Fragment fragment = new AllLongOrderFragment();
    /**
     * 订单的FRAGMENT
     */
    private ArrayList<Fragment> fragments;
    /**
     * 导航按钮的文字部分
     */
    private ArrayList<RadioButton> btnTitles;
    /**
     * 订单内容PAGE
     */
    private NoScrollViewPager pager;
    /**
     * PAGE的适配器
     */
    private MainViewPagerAdapter mAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with MyShortOrderActivity. It must contain every radio id looked
        // up below; its pickup tab has no long-order page, so it is hidden here.
        setContentView(R.layout.activity_my_order);
        findViewById(R.id.pickup_car_order_rb).setVisibility(View.GONE);

        initView();
    
        setListener();

    }
 
    /**
     * 初始化
     */
    private void initView() {

        // 后退按钮
        backBtn = (ImageView) findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(this);

        // 标示
        titleTV = (TextView) findViewById(R.id.actionbar_title);
        titleTV.setText(R.string.my_order);
        
        pager = (NoScrollViewPager) findViewById(R.id.order_content);
    	// Five pages are built here, one fewer than the layout's buttons, because the pickup tab
    	// is hidden in onCreate.
    	fragments = new ArrayList<>();
    	fragments.add(new AllLongOrderFragment());
    	fragments.add(new AppointmentLongOrderFragment());
    	fragments.add(new RentingLongOrderFragment());
    	fragments.add(new FinishedLongOrderFragment());
    	fragments.add(new CanceledLongOrderFragment());

        // The pager shows each fragment by its index in this ordered list.
        mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(mAdapter);
        
        // Button order mirrors the fragments list exactly; for example, index 2 is both the
        // renting button and the renting page.
        btnTitles = new ArrayList<>();
        btnTitles.add((RadioButton) findViewById(R.id.all_order_rb));
        btnTitles.add((RadioButton) findViewById(R.id.appointment_order_rb));
        btnTitles.add((RadioButton) findViewById(R.id.renting_order_rb));
        btnTitles.add((RadioButton) findViewById(R.id.finished_order_rb));
        btnTitles.add((RadioButton) findViewById(R.id.canceled_order_rb));


        // Called last because it indexes both btnTitles and the pager; page 0 is the all-orders
        // tab.
        setCurrentPage(0);
    }
    
    /**
     * 设置导航条的当前页面和PAGE现在显示的页面
     * @param currentId 选中的页面
     */
    public void setCurrentPage(int currentId){
        // currentId must lie in 0 to 4, the size of both lists here; otherwise btnTitles.get
        // throws IndexOutOfBoundsException.
        pager.setCurrentItem(currentId);
        btnTitles.get(currentId).setChecked(true);
    }
    
    /**
     * 讲页面对应到按钮上，按钮对应到动作事件上
     */
    private void setListener() {

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int id) {
                // Keeps the radio buttons in step when the page changes without a button tap; id
                // is the page index, so 3 checks the finished button.
                btnTitles.get(id).setChecked(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

        for (int i = 0; i < btnTitles.size(); i++) {
            // Each button gets its own listener holding its index i, so tapping the button at
            // index 1 shows page 1.
            btnTitles.get(i).setOnClickListener(new MyOnClickListener(i, false));
        }

    }

    /**
     * 按钮的点击监听器
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * 点击的菜单项的序号（ListView）
         */
        private int index;
        /**
         * 点击的键是否在抽屉菜单中
         */
        private boolean isMenuBtn;

        public MyOnClickListener(int index, boolean isMenubtn) {
            this.index = index;
            isMenuBtn = isMenubtn;
        }

        @Override
        public void onClick(View v) {

                // Moves the pager and checks this button through the shared method, so the two
                // stay in agreement.
                setCurrentPage(index);// 导航悬停
        
        }

    };

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it finishes the activity.
        switch (v.getId()) {
            case R.id.actionbar_back:
                this.finish();
                break;
            default:
                break;
        }
    }

}
