/*
 * Shows four text tabs along the top, each revealing one content panel below while the other
 * panels are hidden. onActivityCreated captures the activity, resolves views through it, scales
 * the tall content images to the screen width, registers this fragment as click listener and
 * selects tab 0. checkTopButton keeps last_position as the only selection state. A click on the
 * current tab does nothing, while a new tab first resets every tab and panel before highlighting
 * its own. Tapping imageview_lianxiwomen starts a phone call.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.app.MainApplication;

/**
 * 关于我们
 */

@SuppressLint("NewApi") public class AboutUsFragment extends Fragment implements View.OnClickListener{
	/**
	 * textview_erweima is declared and cast as an ImageView.
	 */
	private ImageView imageview_lianxiwomen,textview_erweima,imageview_pingtaijieshao,imageview_xinshourumen,imageview_anquanbaozhang;
	private TextView textview_pingtaijieshao,textview_xinshourumen,textview_anquanbaozhang,textview_lianxiwomen;
	private FragmentActivity activity;
	//记录上一个被选中的位置
	private int last_position = -1;
	/**
	 * The image loader singleton and its cache options are set in initView and used only when tab
	 * 3 is shown.
	 */
	private ImageLoader instance;
	private DisplayImageOptions options;
	private LinearLayout linearlayout_xinshourumen,linearlayout_lianxiwomen;
	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_about_us, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// activity must be assigned before initView, which resolves every view through it. The
		// fragment's layout is already attached by this point, so activity.findViewById can reach
		// it.
		activity=getActivity();
		super.onActivityCreated(savedInstanceState);
		
		// initView has to run first, because the listener and selection calls below dereference
		// the fields it fills.
		initView();
		registerLiListener();
		// last_position starts at -1, so this first call always passes the guard and paints tab 0.
		checkTopButton(0);
	}
	
	private void registerLiListener() {
		textview_pingtaijieshao.setOnClickListener(this);
		textview_xinshourumen.setOnClickListener(this);
		textview_anquanbaozhang.setOnClickListener(this);
		textview_lianxiwomen.setOnClickListener(this);
		imageview_lianxiwomen.setOnClickListener(this);
	}
	
	private void initView() {
		imageview_lianxiwomen=(ImageView)activity.findViewById(R.id.imageview_lianxiwomen);
		textview_erweima=(ImageView)activity.findViewById(R.id.textview_erweima);
		textview_pingtaijieshao=(TextView)activity.findViewById(R.id.textview_pingtaijieshao);
		textview_xinshourumen=(TextView)activity.findViewById(R.id.textview_xinshourumen);
		textview_anquanbaozhang=(TextView)activity.findViewById(R.id.textview_anquanbaozhang);
		textview_lianxiwomen=(TextView)activity.findViewById(R.id.textview_lianxiwomen);
		imageview_pingtaijieshao=(ImageView)activity.findViewById(R.id.imageview_pingtaijieshao);
		linearlayout_xinshourumen=(LinearLayout)activity.findViewById(R.id.linearlayout_xinshourumen);
		imageview_xinshourumen=(ImageView)activity.findViewById(R.id.imageview_xinshourumen);
		imageview_anquanbaozhang=(ImageView)activity.findViewById(R.id.imageview_anquanbaozhang);
		
		  options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		instance = ImageLoader.getInstance();
		
		//按屏幕宽度相对640宽的设计稿等比例设置各图片的高度
		LinearLayout.LayoutParams linearParams1 =(LinearLayout.LayoutParams) imageview_pingtaijieshao.getLayoutParams();
		// Heights scale from a 640-wide design. On a 1080-pixel-wide screen this gives
		// 1080/640*2496 = 4212 pixels. The int cast truncates, so the last image's 90 becomes 151
		// rather than 151.875. Each cast to LinearLayout.LayoutParams requires the image's parent
		// to be a LinearLayout, or it throws ClassCastException.
		linearParams1.height = (int) (MainApplication.PHONE_WIDTH/640.0*2496);
		imageview_pingtaijieshao.setLayoutParams(linearParams1);
		
		LinearLayout.LayoutParams linearParams2 =(LinearLayout.LayoutParams) imageview_xinshourumen.getLayoutParams();
		linearParams2.height = (int) (MainApplication.PHONE_WIDTH/640.0*2297);
		imageview_xinshourumen.setLayoutParams(linearParams2);
		
		LinearLayout.LayoutParams linearParams3 =(LinearLayout.LayoutParams) imageview_anquanbaozhang.getLayoutParams();
		linearParams3.height = (int) (MainApplication.PHONE_WIDTH/640.0*3152);
		imageview_anquanbaozhang.setLayoutParams(linearParams3);
		
		LinearLayout.LayoutParams linearParams4 =(LinearLayout.LayoutParams) textview_erweima.getLayoutParams();
		linearParams4.height = (int) (MainApplication.PHONE_WIDTH/640.0*709);
		textview_erweima.setLayoutParams(linearParams4);
		
		LinearLayout.LayoutParams linearParams5 =(LinearLayout.LayoutParams) imageview_lianxiwomen.getLayoutParams();
		linearParams5.height = (int) (MainApplication.PHONE_WIDTH/640.0*90);
		imageview_lianxiwomen.setLayoutParams(linearParams5);
		// checkTopButton hides and shows this layout, so it must be resolved before the first
		// selection in onActivityCreated.
		linearlayout_lianxiwomen=(LinearLayout)activity.findViewById(R.id.linearlayout_lianxiwomen);
	}
	
	
	@Override
	public void onClick(View v) {
		// The four tab text views map to positions 0 to 3. The image view's id is handled
		// separately.
		switch (v.getId()) {
		case R.id.textview_pingtaijieshao:
			checkTopButton(0);
			break;
		case R.id.textview_xinshourumen:
			checkTopButton(1);
			break;
		case R.id.textview_anquanbaozhang:
			checkTopButton(2);
			break;
		case R.id.textview_lianxiwomen:
			checkTopButton(3);
			break;
		case R.id.imageview_lianxiwomen:
			// ACTION_CALL dials at once instead of opening the dialer. Android allows this only
			// when the app holds the CALL_PHONE permission, and otherwise startActivity throws a
			// SecurityException.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"4000000000"));  
	        activity.startActivity(intent); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * position:当前被选中的位置
	 * 根据点击的位置，显示不同的界面
	 */
	private void checkTopButton(int position) {
		
		// The guard turns a click on the already selected tab into a no-op, so its panel and
		// images are not reloaded.
		if (last_position!=position) {
			last_position=position;	
		
			// Every tab returns to text_color2 and every panel to GONE before one is turned back
			// on. For positions 0 to 3 this leaves exactly one tab highlighted and one panel
			// visible.
			textview_pingtaijieshao.setTextColor(activity.getResources().getColor(R.color.text_color2));
			textview_xinshourumen.setTextColor(activity.getResources().getColor(R.color.text_color2));
			textview_anquanbaozhang.setTextColor(activity.getResources().getColor(R.color.text_color2));
			textview_lianxiwomen.setTextColor(activity.getResources().getColor(R.color.text_color2));
			
			imageview_pingtaijieshao.setVisibility(View.GONE);
			linearlayout_xinshourumen.setVisibility(View.GONE);
			imageview_anquanbaozhang.setVisibility(View.GONE);
			linearlayout_lianxiwomen.setVisibility(View.GONE);
			
			if (position==0) {
				
				textview_pingtaijieshao.setTextColor(activity.getResources().getColor(R.color.text_color3));		
				imageview_pingtaijieshao.setVisibility(View.VISIBLE);
				// The content drawable is set again on each selection of this tab, not once in
				// initView.
				imageview_pingtaijieshao.setImageResource(R.drawable.about_us_content);
			}
			if (position==1) {
				textview_xinshourumen.setTextColor(activity.getResources().getColor(R.color.text_color3));
				linearlayout_xinshourumen.setVisibility(View.VISIBLE);
				imageview_xinshourumen.setImageResource(R.drawable.xinshourumen);
			}
			if (position==2) {
				textview_anquanbaozhang.setTextColor(activity.getResources().getColor(R.color.text_color3));
				imageview_anquanbaozhang.setVisibility(View.VISIBLE);
				imageview_anquanbaozhang.setImageResource(R.drawable.anquanbaozhang);
				
			}
			if (position==3) {
				// Tab 3 loads its two images from drawable URIs through the image loader, cached
				// in memory and on disc as the options specify, rather than through
				// setImageResource.
				instance.displayImage("drawable://2130837506", textview_erweima, options);
				instance.displayImage("drawable://2130837548", imageview_lianxiwomen, options);
				textview_lianxiwomen.setTextColor(activity.getResources().getColor(R.color.text_color3));
				linearlayout_lianxiwomen.setVisibility(View.VISIBLE);
			}
		}
		
	}
}
