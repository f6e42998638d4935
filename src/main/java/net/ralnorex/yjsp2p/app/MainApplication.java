/*
 * Sets up the image loader and records the screen size once at process start. It also keeps a
 * static list of live activities, which each activity adds to in onCreate and removes from in
 * onDestroy. autoLogin starts a thread that posts the credentials again every 540 seconds, which
 * is nine minutes, while login holds. A generation counter stops older loops.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 *	Application
 */
public class MainApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static MainApplication mInstance;
	public static int PHONE_WIDTH;  //屏幕宽度
	public static int PHONE_HEIGHT; //屏幕高度
	
	public static MainActivity mainActivity; //主界面
	
	@Override
	public void onCreate() {
		super.onCreate();

		mInstance = this;
		
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
		ImageLoader.getInstance().init(configuration);
        
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);  
        Display display = manager.getDefaultDisplay();
        // Pixel size of the default display read once, so later rotation does not update these
        // values.
        PHONE_WIDTH = display.getWidth();    
        PHONE_HEIGHT = display.getHeight();
	}

	public static MainApplication getInstance() {
		return mInstance;
	}
	
	static int i = 0;
	/**
	 * Volatile so sleeping threads see the newest generation written by a later call.
	 */
	private static volatile int logins = 0; // 第几次登录：退出或再次登录后，前一次的线程不再登录
	// 每隔9分钟重新登录一次
	public static  void autoLogin(final String userName,final String pwd) {
		// Example: the first call gets 1; a second call raises logins to 2, and the first thread
		// sees 1 != 2 after its sleep and exits.
		final int login = ++logins;
		new Thread(new Runnable(){    
			@Override
			public void run() {
				while(true) {  
					try {
						Log.e("autoLogin",""+i++);
						// The checks run after the sleep, so the first re-login comes nine minutes
						// after the call, and a stopped loop lingers up to nine minutes.
						Thread.sleep(540*1000);
						if (!Global.LOGIN_SUCC || login != logins) {
							break;
						}
						Map<String,String> map = new HashMap<String,String>();
						map.put("name", userName);
						map.put("pwd", pwd);
						HttpUtil.postRequest("https://www.lending.example/rest/login",map,true);
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	public static List<Activity> activitys = new LinkedList<Activity>();  
	/**
	 * Finishes each listed activity that is not already finishing.
	 */
	public void closeApp() { 
	  for (Activity activity : activitys) {  
	   if (!activity.isFinishing()) {  
	    activity.finish();  
	   }  
	  }  
	
	}  
}
