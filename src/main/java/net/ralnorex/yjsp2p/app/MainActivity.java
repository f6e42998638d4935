/*
 * Hosts four fragment pages in a ViewPager that cannot be swiped, so pages change only through the
 * four tab layouts or through code. onSelectTab highlights one tab and jumps the pager to the same
 * index. The account and investment tabs need Global.LOGIN_SUCC; when it is false, LoginActivity
 * starts for a result carrying the wanted page, and onActivityResult jumps there on return. That
 * result and a login broadcast both refresh the home page's login button. Pressing back twice
 * within 2 seconds logs out and finishes every activity in MainApplication.activitys. The static
 * homePageFragment and viewpager_main let the static toHomepage reach the latest instance.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.app.adapter.MyFragmentPagerAdapter;
import net.ralnorex.yjsp2p.app.fragment.AboutUsFragment;
import net.ralnorex.yjsp2p.app.fragment.HomePageFragment;
import net.ralnorex.yjsp2p.app.fragment.MyAccountFragment;
import net.ralnorex.yjsp2p.app.fragment.MyInvestFragment;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.DataCleanManager;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.HttpUtil;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	// fragment
	private static HomePageFragment homePageFragment;    //首页
	private MyAccountFragment myAcountFragment;          //我的账户
	private MyInvestFragment myInvestFragment;           //我的投资
	private AboutUsFragment aboutUsFragment;             //关于我们

	
	private LinearLayout linearlayout_homepage;          //主页按钮
	private LinearLayout linearlayout_myacount;          //我的账户
	private LinearLayout linearlayout_myinvest;          //我的投资
	private LinearLayout linearlayout_aboutus;           //关于我们
	
	/**
	 * Index order here matches the fragment order given to the pager, so one position means the
	 * same tab and page, 0 to 3.
	 */
	private ArrayList<LinearLayout> tabs;               //保存tab栏
	private static ViewPager viewpager_main;             //viewpager
	/**
	 * Time of the back press that opened the exit window; at 0 the first press always opens a new
	 * window, since now minus 0 is far above 2000.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Joins the shared list so the double-back exit can finish it; onDestroy takes it out
		// again.
		MainApplication.activitys.add(this);
		
		setContentView(R.layout.activity_main);	
		
		initView();
		
		// Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
		// this activity.
		registerBoradcastReceiver();
	}


	private void initView() {
		viewpager_main = (ViewPager) findViewById(R.id.viewpager_main);
		
		tabs = new ArrayList<LinearLayout>();
		
		linearlayout_homepage = (LinearLayout) findViewById(R.id.linearlayout_homepage);
		tabs.add(linearlayout_homepage);
		linearlayout_homepage.setOnClickListener(this);
		
		linearlayout_myacount = (LinearLayout) findViewById(R.id.linearlayout_myacount);
		tabs.add(linearlayout_myacount);
		linearlayout_myacount.setOnClickListener(this);
		
		linearlayout_myinvest = (LinearLayout) findViewById(R.id.linearlayout_myinvest);
		tabs.add(linearlayout_myinvest);
		linearlayout_myinvest.setOnClickListener(this);
		
		linearlayout_aboutus = (LinearLayout) findViewById(R.id.linearlayout_aboutus);
		tabs.add(linearlayout_aboutus);
		linearlayout_aboutus.setOnClickListener(this);
		
		// Only the tab highlight takes effect here: the pager has no adapter yet, and it starts at
		// page 0 once the adapter is set.
		onSelectTab(0);
		
		homePageFragment = new HomePageFragment();
		myAcountFragment = new MyAccountFragment();
		myInvestFragment = new MyInvestFragment();
		aboutUsFragment = new AboutUsFragment();
		
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(homePageFragment);
		fragments.add(myAcountFragment);
		fragments.add(myInvestFragment);
		fragments.add(aboutUsFragment);
		
		// A limit of 3 keeps the other three pages alive, so all four fragments stay created and
		// switching tabs never rebuilds them.
		viewpager_main.setOffscreenPageLimit(3);
		// 禁止手势滑动切换页面
		viewpager_main.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) { 
				return true;
			}
		});
		// Keeps the highlight in step when code changes the page without onSelectTab, as
		// onActivityResult does.
		viewpager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				onSelectTab(position); 
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		viewpager_main.setAdapter(new MyFragmentPagerAdapter(this.getSupportFragmentManager(), fragments));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.linearlayout_homepage:
			onSelectTab(0);
			break;
		case R.id.linearlayout_myacount:
			// When not logged in, the tab is not selected; the wanted position goes out as the
			// "jumpPagePosition" extra so the result can return to it.
			if(Global.LOGIN_SUCC) {
				onSelectTab(1);
			}else {
				Intent intent = new Intent(MainActivity.this,LoginActivity.class);
				intent.putExtra("jumpPagePosition", 1);
				startActivityForResult(intent, ActivityResultCode.LOGIN_REQUEST_CODE);
			}
			break;
		case R.id.linearlayout_myinvest:
			if(Global.LOGIN_SUCC) {
				onSelectTab(2);
			}else {
				Intent intent = new Intent(MainActivity.this,LoginActivity.class);
				intent.putExtra("jumpPagePosition", 2);
				startActivityForResult(intent, ActivityResultCode.LOGIN_REQUEST_CODE);
			}
			break;
		case R.id.linearlayout_aboutus:
			onSelectTab(3);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Clears all four backgrounds before marking one, so only one tab is highlighted; a position
	 * outside 0 to 3 makes tabs.get throw.
	 */
	public void onSelectTab(int position) {
		linearlayout_homepage.setBackgroundResource(R.color.background2);
		linearlayout_myacount.setBackgroundResource(R.color.background2);
		linearlayout_myinvest.setBackgroundResource(R.color.background2);
		linearlayout_aboutus.setBackgroundResource(R.color.background2);
		tabs.get(position).setBackgroundResource(R.color.background3);
		viewpager_main.setCurrentItem(position,false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on the login request and the login result code; the page comes from the
		// returned intent and defaults to 0.
		if(requestCode == ActivityResultCode.LOGIN_REQUEST_CODE && resultCode == ActivityResultCode.LOGIN_RESULT_CODE){
			int jumpPagePosition = data.getIntExtra("jumpPagePosition", 0);
			viewpager_main.setCurrentItem(jumpPagePosition,false);
			// Same login-button refresh as the broadcast receiver, done here because this path
			// also changes the page.
			if(Global.LOGIN_SUCC) {
				homePageFragment.hideLoginButton();
				MyAccountFragment.getNetworkData();
			}else {
				homePageFragment.showLoginButton();
			}
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Counts only ACTION_DOWN, so one press is not counted again on key release.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Toast.makeText(getApplicationContext(), "连续点击两次退出程序", Toast.LENGTH_SHORT).show();
			// Example: exitTime 0, a press at 10000 gives 10000 > 2000, so 10000 is stored; a
			// press at 11500 gives 1500 and exits, while a press at 12500 would open a new window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				exitTime = System.currentTimeMillis();
			} else {
				// The logout request runs off the main thread; any failure is only printed, and
				// local logout goes ahead regardless.
				new Thread(new Runnable() {
					public void run() {
						try {
							HttpUtil.getRequest("https://www.lending.example/logout", true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
				Global.LOGIN_SUCC =false; //退出登录
				// Loops over a copy, so removing from the shared list during the loop does not
				// throw ConcurrentModificationException; each later onDestroy removal finds
				// nothing.
				for (Activity activity : new ArrayList<Activity>(MainApplication.activitys)) {
					MainApplication.activitys.remove(activity);
					activity.finish();
				}
			}
			// A back key down is always consumed, so the default back handling never finishes this
			// activity.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Works on the static fields set by the most recent initView, so MainActivity must have been
	 * created first.
	 */
	public static void toHomepage() {
		viewpager_main.setCurrentItem(0,false);
		if(Global.LOGIN_SUCC) {
			homePageFragment.hideLoginButton();
		}else {
			homePageFragment.showLoginButton();
		}
	}
	
	public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("net.ralnorex.yjsp2p.login");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
	
	//定义广播
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the login state like onActivityResult, but leaves the current page
            // unchanged.
            String action = intent.getAction();
            if (action.equals("net.ralnorex.yjsp2p.login")){
                if(Global.LOGIN_SUCC) {
        			homePageFragment.hideLoginButton();
        			MyAccountFragment.getNetworkData();
        		}else {
        			homePageFragment.showLoginButton();
        		}
            }
        }
    };
    
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Clears the internal cache before removing itself from the shared list.
    	DataCleanManager.cleanInternalCache(this);
        unregisterReceiver(mBroadcastReceiver);
        MainApplication.activitys.remove(this);
    }
}
