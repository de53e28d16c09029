/*
 * Home screen fragment that shows a banner pager, a rolling headline and shortcut tiles, then
 * checks for a newer app version. After the view is created, initViews wires the tiles and finds
 * the banner pager, and index requests the home data. That callback fills the headline and banner,
 * starts a background ticker that posts message 199 to handler every 3 seconds, and then calls
 * checkVersion. A version mismatch opens a forced or an optional dialog that reads the shared
 * fields url and Description; its button calls downFile, which saves the APK and calls update.
 * update starts the installer only if the file's package name and signer set match the installed
 * app.
 */
package com.raldero.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.MainActivity;
import com.raldero.R;
import com.raldero.banner.CycleViewPager;
import com.raldero.entity.ADInfo;
import com.raldero.entity.CheckVersionEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.ui.NewCarExhibitionActivity;
import com.raldero.ui.PreferentialActivityActivity;
import com.raldero.ui.WebActivity;
import com.raldero.util.ConstantValues;
import com.raldero.util.FileUtils;
import com.raldero.util.GlobalFunction;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.ViewFactory;
import com.raldero.view.AutoVerticalScrollTextView;
import com.raldero.widget.MyTabWidget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;

public class HomeFragment extends BaseFragment implements View.OnClickListener, MyTabWidget.OnTabSelectedListener {

    private static final String TAG = "HomeFragment";
    private ImageView backBtn;
    private LinearLayout contentLL;
    private AutoVerticalScrollTextView verticalScrollTV;
    /**
     * Count of ticks handled by handler; taken modulo the headline count to pick the next
     * headline.
     */
    private int number = 0;
    private LinearLayout short_rent_ll;
    private LinearLayout long_rent_ll;
    private LinearLayout preferential_activity_ll;
    private LinearLayout new_car_display_ll;
    private LinearLayout used_car_ll;
    private LinearLayout i_sell_car_ll;
    private CycleViewPager cycleViewPager;
    /**
     * Event names from the index response, still null until that response is parsed; handler reads
     * it, but the ticker thread that drives handler starts only after it is assigned.
     */
    private String[] strings;
    /**
     * Loop condition of the ticker thread started in index; after onDestroy clears it, the thread
     * ends once its current 3-second sleep has finished.
     */
    private boolean isRunning = true;
    /**
     * Created in the download onStart callback and used by the later download callbacks, so it
     * exists only once a download has begun.
     */
    public ProgressDialog pBar;
    /**
     * Set from the version response before a dialog is built; both dialogs pass it to downFile
     * when their update button is pressed.
     */
    private String url = "";
    /**
     * Update notes shown by both dialogs, with each '&' turned into a line break; it must be set
     * before a dialog is constructed because init copies it into the view.
     */
    private String Description = "";
    /**
     * Shared by downFile, which writes the file, and update, which reads it, so both use the same
     * path.
     */
    private final String APK_NAME = "RaldeRo.apk";

    public HomeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * initViews must run before index, because the index callback writes into verticalScrollTV and
     * cycleViewPager.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        index();
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    /**
     * Clearing the flag stops the ticker thread's loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    @Override
    public void OnTabSelected(int index) {

    }

    /**
     * Dialog that cannot be cancelled by the back key or by an outside touch, so the update
     * button, which closes it and starts the download, is its only way out.
     */
    class ForceUpdateVesionDialog extends Dialog {

        private Context context;
        private Button btn_Right = null;
        private TextView tv_UpdateDesc = null;

        public ForceUpdateVesionDialog(Context context) {
            super(context, R.style.my_dialog_theme);
            init(context);
        }

        public ForceUpdateVesionDialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        /**
         * Reads the outer Description and url fields, so the text shown is whatever checkVersion
         * stored just before the dialog was built.
         */
        private void init(Context context) {
            setContentView(R.layout.dialog_force_update_tip);
            this.context = context;
            btn_Right = (Button) findViewById(R.id.btn_UpdateRightNow);
            tv_UpdateDesc = (TextView) findViewById(R.id.tv_UpdateDesc);
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            tv_UpdateDesc.setText(Description);
            btn_Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    downFile(url);
                }
            });
        }

        public Button getOkBt() {
            return btn_Right;
        }
    }

    /**
     * Optional update dialog: the left button only closes it, an outside touch does nothing, and
     * the back key still cancels it because Dialog is cancelable by default.
     */
    class UpdateVesionDialog extends Dialog {

        private Context context;
        private Button btn_Left = null;
        private Button btn_Right = null;
        private TextView tv_UpdateDesc = null;

        public UpdateVesionDialog(Context context) {
            super(context, R.style.my_dialog_theme);
            init(context);
        }

        public UpdateVesionDialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        private void init(Context context) {
            setContentView(R.layout.dialog_update_tip);
            this.context = context;
            btn_Left = (Button) findViewById(R.id.btn_CannelUpdate);
            btn_Right = (Button) findViewById(R.id.btn_UpdateRightNow);
            tv_UpdateDesc = (TextView) findViewById(R.id.tv_UpdateDesc);
            setCanceledOnTouchOutside(false);

            tv_UpdateDesc.setText(Description);
            btn_Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    downFile(url);
                }
            });
        }

        public Button getOkBt() {
            return btn_Right;
        }

        public Button getCancelBt() {
            return btn_Left;
        }
    }

    /**
     * Posts a JSON body with equipment type "2" to the check-version endpoint. The reply is parsed
     * only when its code is "200". Versions are compared as plain strings, so any difference from
     * the installed version name, even a lower server version, opens a dialog. An IsNecessary
     * value of "1" picks the forced dialog; any other value picks the optional one.
     */
    private void checkVersion() {
        CDJRequestParams params = new CDJRequestParams();
        TransEntity entity = new TransEntity();
        entity.setEquipmentTypeID("2");
        Gson gson = new Gson();
        try {
            // If the body cannot be encoded, the stack trace is printed and the request is still
            // sent without a body.
            params.setBodyEntity(new StringEntity(gson.toJson(entity)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CheckVersion, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("------------------>onStart", TAG);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // When the fragment is no longer attached there is no Context for the dialogs, so
                // the reply is ignored.
                if (getActivity() == null) return;
                LogUtils.i("------------------>onSuccess", TAG);
                RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                if (bean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    CheckVersionEntity entity = gson.fromJson(bean.getData(), new TypeToken<CheckVersionEntity>() {
                    }.getType());
                    if (!entity.getCurrentVersion().equals(GlobalFunction.getVersionName(getActivity()))) {
                        url = entity.getUpdateUrl();
                        Description = entity.getUpdateExplain().replace("&", "\n");
                        if (entity.getIsNecessary().equals("1")) {
                            ForceUpdateVesionDialog dialog = new ForceUpdateVesionDialog(getActivity());
                            dialog.show();
                        } else {
                            UpdateVesionDialog dialog = new UpdateVesionDialog(getActivity());
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String message) {
                LogUtils.i("------------------>onFailure", TAG);
            }
        });
    }

    /**
     * Trims the URL and saves the file to FileUtils.getRaldeRoPath() plus "/" plus APK_NAME, which
     * is the location update later checks.
     */
    private void downFile(String url) {
        CDJHttpUtils.downLoad(url.trim(), FileUtils.getRaldeRoPath() + "/" + APK_NAME, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // The progress bar is treated as a percentage. For example, total 2,000,000 and
                // current 500,000 give 500000*100/2000000 = 25. The multiplication is done in long
                // before the division, and a total of zero or less leaves the bar unchanged.
                pBar.setMax(100);
                // progress is shown as a percentage of the total size
                if (total > 0) {
                    pBar.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                // The dialog is built here, so the later callbacks that touch pBar depend on
                // onStart having run first.
                pBar = new ProgressDialog(getActivity());// 进度条，在下载的时候实时更新进度，提高用户友好度
                pBar.setTitle("提示");
                pBar.setMessage("正在下载...");
                pBar.setIndeterminate(false);
                pBar.setCancelable(false);
                pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pBar.show();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (pBar.isShowing()) {
                    pBar.cancel();
                }
                // The progress dialog is closed before the installer is launched.
                update();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                // A failed download only closes the progress dialog; no message is shown and no
                // retry is made.
                if (pBar.isShowing()) {
                    pBar.cancel();
                }
            }
        });
    }

    /**
     * A file that fails the signer check is deleted and nothing is installed. Otherwise an
     * ACTION_VIEW intent with the APK MIME type and a file Uri is started in a new task so that
     * the system installer handles it.
     */
    private void update() {
        File apkFile = new File(FileUtils.getRaldeRoPath(), APK_NAME);
        if (!hasSameSigner(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns false when the fragment is detached, the file is missing, the archive cannot be
     * parsed, the archive has no signatures, its package name differs from this app's, or the
     * installed app's info or signatures are missing. Signatures are compared as sets, so order
     * and duplicates are ignored: installed {A} matches archive {A, A}, but does not match archive
     * {A, B}.
     */
    private boolean hasSameSigner(File apkFile) {
        Context context = getActivity();
        if (context == null || !apkFile.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Pages handed to the banner pager; the list is cleared and rebuilt on each response that
     * contains banner entries.
     */
    private List<ImageView> views = new ArrayList<>();

    /**
     * Loads the home data. Both the success path and the failure path go on to checkVersion, so
     * the version check always follows this request unless the fragment is detached by then.
     */
    private void index() {
        CDJRequestParams params = new CDJRequestParams();
        CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.Index, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("--------->HomeFragment", TAG);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) return;
                RequestCodeEntity entity = JsonRequestCode.getBean(responseInfo.result);
                LogUtils.i("--------------->HomeFragment", responseInfo.result);
                if (entity.getCode().equals("200")) {
                    // A raw data string of "[]" means there is nothing to show, so parsing, the
                    // banner and the ticker are all skipped.
                    if (!entity.getData().equals("[]")) {
                        Gson gson = new Gson();
                        ADInfo adInfos = gson.fromJson(entity.getData(), new TypeToken<ADInfo>() {
                        }.getType());
                        // The telephone number is stored in preferences under the key
                        // "four_zero_zero" for use elsewhere.
                        PreferencesUtils.putString(getActivity(), "four_zero_zero", adInfos.getTelephone());
                        strings = adInfos.getEventName();
                        // With no event names the headline keeps its current text.
                        if (strings.length != 0) {
                            verticalScrollTV.setText(strings[0]);
                        }
                        // An empty banner list leaves the banner as it is.
                        if (!adInfos.getIndexList().isEmpty()) {
                            // Adds the last image first and the first image again at the end. For
                            // example, entries [A, B, C] produce the pages [C, A, B, C, A], so n
                            // entries give n+2 views with a copy at each edge for wrap-around.
                            views.clear();
                            views.add(ViewFactory.getImageView(getActivity(), adInfos.getIndexList().get(adInfos.getIndexList().size() - 1).getImgUrl()));
                            for (int i = 0; i < adInfos.getIndexList().size(); i++) {
                                views.add(ViewFactory.getImageView(getActivity(), adInfos.getIndexList().get(i).getImgUrl()));
                            }
                            views.add(ViewFactory.getImageView(getActivity(), adInfos.getIndexList().get(0).getImgUrl()));
                            cycleViewPager.setCycle(true);
                            cycleViewPager.setData(views, adInfos.getIndexList(), mAdCycleViewListener);
                            cycleViewPager.setWheel(true);
                            cycleViewPager.setTime(2000);
                            cycleViewPager.setIndicatorCenter();
                        }

                        // Every 3000 ms the thread posts what=199 to handler, so the view update
                        // runs on the thread that owns handler rather than on this background
                        // thread.
                        new Thread() {
                            @Override
                            public void run() {
                                while (isRunning) {
                                    SystemClock.sleep(3000);
                                    handler.sendEmptyMessage(199);
                                }
                            }
                        }.start();
                    }
                } else {
                    // Codes other than "200" show the server's description text.
                    Toast.makeText(getActivity(), entity.getDescription(), Toast.LENGTH_SHORT).show();
                }
                checkVersion();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                if (getActivity() == null) return;
                // The version check still runs when the index request fails.
                checkVersion();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Acts only while the pager is in cycle mode. It opens WebActivity with the entry's link as
     * "mainurl" and its event name as "actionbar_title".
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo.IndexList info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("mainurl", info.getLink());
                intent.putExtra("actionbar_title", info.getEventName());
                startActivity(intent);
            }

        }
    };


    /**
     * Hides the back arrow, makes the tiles and the content area send clicks to onClick, and
     * caches the views that the index callback later fills.
     */
    private void initViews(View view) {
        backBtn = (ImageView) view.findViewById(R.id.actionbar_back);
        backBtn.setVisibility(View.GONE);
        contentLL = (LinearLayout) view.findViewById(R.id.content_ll);
        contentLL.setOnClickListener(this);
        verticalScrollTV = (AutoVerticalScrollTextView) view.findViewById(R.id.textview_auto_roll);
        short_rent_ll = (LinearLayout) view.findViewById(R.id.short_rent_ll);
        short_rent_ll.setOnClickListener(this);
        long_rent_ll = (LinearLayout) view.findViewById(R.id.long_rent_ll);
        long_rent_ll.setOnClickListener(this);
        preferential_activity_ll = (LinearLayout) view.findViewById(R.id.preferential_activity_ll);
        preferential_activity_ll.setOnClickListener(this);
        new_car_display_ll = (LinearLayout) view.findViewById(R.id.new_car_display_ll);
        new_car_display_ll.setOnClickListener(this);
        used_car_ll = (LinearLayout) view.findViewById(R.id.used_car_ll);
        used_car_ll.setOnClickListener(this);
        i_sell_car_ll = (LinearLayout) view.findViewById(R.id.i_sell_car_ll);
        i_sell_car_ll.setOnClickListener(this);
        // The banner pager is looked up in the activity's FragmentManager, not in this fragment's
        // child manager, so it must be declared in the activity's layout.
        cycleViewPager = (CycleViewPager) getActivity().getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
    }


    /**
     * The short-rent and long-rent tiles set the static RentCarFragment.INDEX to 0 or 1 before
     * switching to the rent tab, so that value is already in place when the tab changes. The
     * content area is registered as a listener but has no case, so its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.short_rent_ll:
                RentCarFragment.INDEX = 0;
                ((MainActivity) getActivity()).OnTabSelected(ConstantValues.RENT_CAR_FRAGMENT_INDEX);
                break;
            case R.id.long_rent_ll:
                RentCarFragment.INDEX = 1;
                ((MainActivity) getActivity()).OnTabSelected(ConstantValues.RENT_CAR_FRAGMENT_INDEX);
                break;
            case R.id.preferential_activity_ll:
                startActivity(new Intent(getActivity(), PreferentialActivityActivity.class));
                break;
            case R.id.new_car_display_ll:
                startActivity(new Intent(getActivity(), NewCarExhibitionActivity.class));
                break;
            case R.id.used_car_ll:
                ((MainActivity) getActivity()).OnTabSelected(ConstantValues.BUY_CAR_FRAGMENT_INDEX);
                break;
            case R.id.i_sell_car_ll:
                ((MainActivity) getActivity()).OnTabSelected(ConstantValues.SELL_CAR_FRAGMENT_INDEX);
                break;
        }
    }

    /**
     * On message 199 it scrolls the headline view, increments number and shows strings[number %
     * length]. With three names, the first ticks show indices 1, 2, 0, and so on, after the index
     * 0 set by the index callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 199) {
                verticalScrollTV.next();
                number++;
                if (strings.length != 0) {
                    verticalScrollTV.setText(strings[number % strings.length]);
                }
            }
        }
    };

    /**
     * Static, so the double-press window is shared by all instances.
     */
    private static Boolean isExit = false;

    /**
     * The first call sets the flag, shows a toast and schedules a Timer task that clears the flag
     * after 2000 ms. A second call inside that window ends the process with System.exit(0).
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getActivity(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            System.exit(0);
        }
    }

}
