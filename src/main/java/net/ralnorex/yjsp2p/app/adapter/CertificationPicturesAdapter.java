/*
 * List adapter that shows one image for each id in binaryIds, reusing recycled rows and loading
 * each picture from a fixed server endpoint with the id appended as imgId.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.ralnorex.yjsp2p.R;

/**
 * 标的认证资料图片
 */
public class CertificationPicturesAdapter extends BaseAdapter {
	private Context context;
	private List<Long> binaryIds;
	private DisplayImageOptions option = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public CertificationPicturesAdapter(Context context, List<Long> binaryIds) {
		this.context = context;
		this.binaryIds = binaryIds;
	}

	@Override
	public int getCount() {
		return binaryIds.size();
	}

	@Override
	public Object getItem(int position) {
		return binaryIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, not the image ids that getItem returns.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is recycled; a reused row keeps its ImageView and
		// just gets a new image request.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_certification_pictures, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_certification_pictures);
		// The image is loaded from a fixed endpoint with the id as the query value, cached in
		// memory and on disk as RGB_565 bitmaps.
		ImageLoader.getInstance().displayImage(
				"https://www.lending-service.example/rest/showBannerImage.action?imgId="
						+ binaryIds.get(position), imageView, option);
		return convertView;
	}
}
