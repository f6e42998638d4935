/*
 * Shows a list of certification images for one record id. The id comes from saved state when the
 * activity is recreated, and from the intent otherwise. initView builds the adapter over binaryIds
 * and starts the fetch when the id is nonzero. The fetch callback appends each nonzero binaryId
 * from the response to that list and then notifies the adapter. The activity adds itself to
 * MainApplication.activitys on create and removes itself on destroy.
 */
package net.ralnorex.yjsp2p.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.QueryAdenexaBean;
import net.ralnorex.yjsp2p.app.adapter.CertificationPicturesAdapter;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

public class CertificationPicturesActivity extends BaseActivity {
	private ListView lv_image_certification; // 认证资料集合
	/**
	 * Given to the adapter in initView and filled later by the fetch callback. It is never
	 * cleared, so each fetch appends to it.
	 */
	List<Long> binaryIds = new ArrayList<>();	
	private Core core = new Core();
	private CertificationPicturesAdapter adapter;
	/**
	 * 0 means there is no record, and initView then skips the request.
	 */
	private long id;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept so that onCreate can restore the record id when the activity is recreated.
		outState.putLong("id", id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		if(savedInstanceState != null) {
			id = savedInstanceState.getLong("id", 0);
		} else {
			id = getIntent().getLongExtra("id", 0);
		}
		setContentLayout(R.layout.activity_certification_pictures);
	}

	// 联网获取认证资料
	private void getCertificationPictures(long id) {
		core.getQueryAdenexaResult(id, new CallbackListener() {

					@Override
					public void onSuccess(Object data) {
						QueryAdenexaBean queryAdenexaBean = (QueryAdenexaBean) data;
						// An empty or null data list ends here with a toast. It shows the server's
						// error message if there is one, otherwise a generic no-images notice. A
						// literal "null" message string counts as no message.
						if (queryAdenexaBean.getData() == null
								|| queryAdenexaBean.getData().size() == 0
								|| "null".equals(queryAdenexaBean.getData())) {
							if (queryAdenexaBean.getErrMsg() == null
									|| "null".equals(queryAdenexaBean
											.getErrMsg())) {
								Toast.makeText(CertificationPicturesActivity.this,"无图片数据...",Toast.LENGTH_LONG)
										.show();
							} else {
								Toast.makeText(
										CertificationPicturesActivity.this,
										queryAdenexaBean.getErrMsg(), Toast.LENGTH_LONG)
										.show();
							}
							return;
						}
						for (int i = 0; i < queryAdenexaBean.getData().size(); i++) {
							long binaryId = queryAdenexaBean.getData().get(i)
									.getBinaryId();
							// Entries whose binaryId is 0 are skipped. For example, ids 5, 0, 9
							// add only 5 and 9.
							if(binaryId == 0) {
								continue;
							}
							binaryIds.add(binaryId);
						}
						// The adapter is notified only when the list holds at least one id.
						if(binaryIds.size() != 0) {
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(CertificationPicturesActivity.this, "" + message, Toast.LENGTH_LONG).show();
					}
				});
	}

	@Override
	protected void initView() {
		setCenterText("图片信息");
		lv_image_certification = (ListView) findViewById(R.id.lv_image_certification);
		adapter = new CertificationPicturesAdapter(this, binaryIds);
		lv_image_certification.setAdapter(adapter);
		
		if(id != 0) {
			getCertificationPictures(id);
		}
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_head_left: // 返回
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}

}
