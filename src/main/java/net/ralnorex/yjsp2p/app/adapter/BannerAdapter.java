/*
 * Pager adapter that shows one full-size image for each path in imgPaths, loading each through the
 * shared ImageLoader with memory and disk caching. Each page's ImageView is added to and removed
 * from the stored MyViewPager. The ImageView also serves as the page key, which is what
 * isViewFromObject relies on.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.ralnorex.yjsp2p.app.myview.MyViewPager;

/**
 * 首页banner（首尾各多一张，用于循环滚动）
 */
public class BannerAdapter extends PagerAdapter {
	private Context context;
	private MyViewPager viewPager;
	private ArrayList<String> imgPaths;
	/**
	 * RGB_565 stores two bytes per pixel with no alpha, which halves bitmap memory compared with
	 * ARGB_8888.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public BannerAdapter(Context context, MyViewPager viewPager, ArrayList<String> imgPaths) {
		this.context = context;
		this.viewPager = viewPager;
		this.imgPaths = imgPaths;
	}

	@Override
	public int getCount() {
		// The count is the list size as given, so any extra pages used for looping must already be
		// in imgPaths.
		return imgPaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(imgPaths.get(position), imageView, option);
		viewPager.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		viewPager.removeView((View) object);
	}
}
