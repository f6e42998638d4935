/*
 * Builds the home tab: an endlessly looping banner carousel, two platform statistics, and buttons
 * for the subject list, login and registration. onActivityCreated creates the Core client, looks
 * up views in the host activity, then starts three requests whose callbacks fill the banner, write
 * the statistics, and may open an update screen. A Handler repeatedly posts bannerRun to advance
 * the carousel; touching the pager pauses it and onDestroyView cancels it. The host activity can
 * toggle the login and register bar through hideLoginButton and showLoginButton.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.BannerParentBean;
import net.ralnorex.yjsp2p.api.responsebean.BannerSonBean;
import net.ralnorex.yjsp2p.api.responsebean.GetAppVersionShowBean;
import net.ralnorex.yjsp2p.api.responsebean.StatInvestInfoBean;
import net.ralnorex.yjsp2p.app.LoginActivity;
import net.ralnorex.yjsp2p.app.RegisterActivity;
import net.ralnorex.yjsp2p.app.SubjectListActivity;
import net.ralnorex.yjsp2p.app.VersionActivity;
import net.ralnorex.yjsp2p.app.adapter.BannerAdapter;
import net.ralnorex.yjsp2p.app.myview.IndexPointView;
import net.ralnorex.yjsp2p.app.myview.MyViewPager;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.UpdateManager;
import net.ralnorex.yjsp2p.model.Util;

@SuppressLint("NewApi")
public class HomePageFragment extends Fragment implements View.OnClickListener

{
    private MyViewPager vp_banner;
    private IndexPointView indexpointview;
    private TextView textview_jiaoyie;
    private TextView textview_huiyuanshu;
    /**
     * Delay in milliseconds between automatic banner advances; it is also the pause before
     * autoplay resumes after a touch.
     */
    private int BANNER_CHANGE_TIME = 3000; // banner滚动的时间
    private Handler mHandler = new Handler();
    /**
     * Padded copy of the banner image paths, with the last image at the front and the first image
     * at the end, so the page-change listener can wrap around.
     */
    private ArrayList<String> imgPaths;
    private Core core;

    private FragmentActivity activity;
    //下载版本
    private String versionName;
    private int newVersionCode;
    private String appName;
    private Long updateTime;
    private String downLoadUrl;

    /**
     * Moves to the next page without animation and reposts itself, so the banner keeps advancing
     * every BANNER_CHANGE_TIME until the callback is removed.
     */
    Runnable bannerRun = new Runnable() {
        @Override
        public void run() {
            vp_banner.setCurrentItem(vp_banner.getCurrentItem() + 1, false);
            mHandler.postDelayed(this, BANNER_CHANGE_TIME);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homepage, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        core = new Core();
        activity = getActivity();
        // The three requests run after core and activity are set, because their callbacks use
        // both. showBanner and getNumberData come after initView, since their success handlers
        // write into views that initView assigns.
        getAppVersionShow();
        initView();
        showBanner();
        getNumberData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the self-reposting banner callback so it stops touching the pager once the view
        // is gone.
        mHandler.removeCallbacks(bannerRun);
    }

    //判断版本更新
    private void getAppVersionShow() {

        core.getAppVersionShowDate(new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                GetAppVersionShowBean getAppVersionShowBean = (GetAppVersionShowBean) data;
                UpdateManager manager = new UpdateManager(activity);
                //获取到版本名称versionName
                versionName = getAppVersionShowBean.getVersionName();
                // The server's version code is compared below with the installed one; the
                // remaining fields are kept so they can be passed to the update screen.
                newVersionCode = getAppVersionShowBean.getVersionCode();
                appName = getAppVersionShowBean.getAppName();
                updateTime = getAppVersionShowBean.getUpdateTime();
                downLoadUrl = "https://www.p2p-app.example"
                        + getAppVersionShowBean.getDownLoadUrl();

                // isAdded guards startActivity, which fails if the fragment is no longer attached
                // when the response arrives.
                int versioncode = manager.getAppVersionCode(activity);
                //下载版本如果大于当前版本，跳转到下载新版本界面
                if (newVersionCode > versioncode && isAdded()) {
                    Intent intent = new Intent(activity,
                            VersionActivity.class);
                    // VersionActivity receives the version name, the full download address and the
                    // update time under these extra keys.
                    intent.putExtra("versionname", versionName);
                    intent.putExtra("androidurl", downLoadUrl);
                    intent.putExtra("updateTime", updateTime);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    private void getNumberData() {
        core.getStatInvestInfoResult(new CallbackListener() {

            @Override
            public void onSuccess(Object data) {
                StatInvestInfoBean statInvestInfoBean = (StatInvestInfoBean) data;
                // The deal total is divided by 10000 before formatting; for example 1234567
                // becomes the string "123.4567", which is then passed to Util.fmtMicrometer.
                textview_jiaoyie.setText(Util.fmtMicrometer(statInvestInfoBean.getDealTotalAmount() / (double) 10000 + ""));
                textview_huiyuanshu.setText(statInvestInfoBean.getUserNumber() + "");

            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

            }
        });

    }


    //填充banner
    private void showBanner() {

        core.getBannerResult(new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                imgPaths = new ArrayList<String>();
                BannerParentBean bannerParentBean = (BannerParentBean) data;
                List<BannerSonBean> bannerSonBeans = bannerParentBean.getBannerSonBeans();
                // With an empty list nothing is set up, so no adapter or points are created.
                if (bannerSonBeans.size() != 0) {

                    // For three images A, B, C the list becomes C, A, B, C, A. Pages 0 and 4 are
                    // copies that onPageSelected replaces with the matching real page.
                    imgPaths.add(bannerSonBeans.get(bannerSonBeans.size() - 1)
                                    .getImgPath()
                    );
                    for (BannerSonBean bannerSonBean : bannerSonBeans) {
                        imgPaths.add(bannerSonBean
                                        .getImgPath()
                        );
                    }
                    imgPaths.add(bannerSonBeans.get(0).getImgPath()
                    );
                    vp_banner.setAdapter(new BannerAdapter(activity, vp_banner,
                            imgPaths));
                    // There is one point per real image, not per padded page.
                    indexpointview.setPointNumber(bannerSonBeans.size());
                    // Starts on page 1, the first real image, because page 0 is the wrap-around
                    // copy.
                    vp_banner.setCurrentItem(1);
                }
            }

            @Override
            public void onFailure(String message) {
            }

        });


    }

    private void initView() {
        // Views are looked up in the activity rather than in the fragment's own view, so these ids
        // must be present in the activity's hierarchy once onActivityCreated runs.
        vp_banner = (MyViewPager) activity.findViewById(R.id.vp_banner);
        indexpointview = (IndexPointView) activity
                .findViewById(R.id.indexpointview);
        setViewPagerListener(vp_banner);

        textview_jiaoyie = (TextView) activity.findViewById(R.id.textview_jiaoyie);
        textview_huiyuanshu = (TextView) activity.findViewById(R.id.textview_huiyuanshu);

        activity.findViewById(R.id.imageview_subject_list)
                .setOnClickListener(this);
        activity.findViewById(R.id.imageview_login).setOnClickListener(
                this);
        activity.findViewById(R.id.imageview_register)
                .setOnClickListener(this);
    }


    /**
     * 设置ViewPager翻页与触屏状态监听
     */
    private void setViewPagerListener(final MyViewPager vp_banner) {
        vp_banner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Autoplay stops when a finger goes down and restarts one full interval after it
                // lifts, so the timer does not move the page during a drag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mHandler.removeCallbacks(bannerRun);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.postDelayed(bannerRun, BANNER_CHANGE_TIME);
                }
                // Returning false lets the ViewPager still handle the touch itself.
                return false;
            }
        });
        vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Page 1 maps to point 0 because of the leading copy page.
                indexpointview.setSelectIndext(arg0 - 1);
                if (imgPaths.size() > 1) {
                    // For five padded pages, landing on 0 jumps to page 3 and landing on 4 jumps
                    // to page 1, both without animation, so the loop appears seamless.
                    if (arg0 < 1) {
                        vp_banner.setCurrentItem(imgPaths.size() - 2,
                                false);
                    } else if (arg0 > imgPaths.size() - 2) {
                        vp_banner.setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starts autoplay when the listeners are installed, before the banner data has arrived.
        mHandler.postDelayed(bannerRun, BANNER_CHANGE_TIME);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_subject_list:
                startActivity(new Intent(activity, SubjectListActivity.class));
                break;
            case R.id.imageview_login:
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("jumpPagePosition", 0);
                // Both login and register are launched through the host activity with the same
                // request code, so the result reaches the activity's onActivityResult rather than
                // this fragment's.
                activity.startActivityForResult(intent,
                        ActivityResultCode.LOGIN_REQUEST_CODE);
                break;

            case R.id.imageview_register:
                activity.startActivityForResult(
                        new Intent(activity, RegisterActivity.class),
                        ActivityResultCode.LOGIN_REQUEST_CODE);
                break;
        }
    }

    public void hideLoginButton() {
        // activity is assigned only in onActivityCreated, so a call made before that does nothing.
        if (activity != null) {
            activity.findViewById(R.id.linearlayout_login_register)
                    .setVisibility(View.GONE);
        }
    }

    public void showLoginButton() {
        if (activity != null) {
            activity.findViewById(R.id.linearlayout_login_register)
                    .setVisibility(View.VISIBLE);
        }
    }


}
