/*
 * Edits a bank card's bank name, branch and location. The form is prefilled from the starting
 * intent, and the bank can be picked only when no bankName was passed. Province and city names
 * come from a SQLite file copied from a raw resource to external storage on first use.
 * getProvinceList and getCityList hand the names to CityListActivity, and onActivityResult stores
 * the picks; the city list needs the province index from that result. Submit expands the province
 * name to its full form, appends the city and sends it through Core.updateBankCardInfo.
 */
package net.ralnorex.yjsp2p.app;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;

/**
 * 完善银行卡信息
 */
public class ReplenishBankCardActivity extends BaseActivity {

	private EditText edittext_card_number;
	private EditText edittext_kaihuzhihang;
	private TextView textview_username;
	private TextView textview_bankname;
	private TextView textview_province;
	private TextView textview_city;
	private ArrayList<String> provinces;
	private SQLiteDatabase db;
	/**
	 * Index of the chosen province as returned by the list screen, used as the province_id filter
	 * for cities; -1 until a province is chosen.
	 */
	private int position = -1;
	/**
	 * Falls back to 0 when the intent carries no bankId.
	 */
	private int bankId = 0;
	private String bankName = null;
	private String bankAccount = null;
	
	/**
	 * Resolved once, when the class loads.
	 */
	private static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/database";
	private static String DATABASE_FILENAME = "db_weather.db";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bankId = getIntent().getIntExtra("bankId", 0);
		bankName = getIntent().getStringExtra("bankName");
		bankAccount = getIntent().getStringExtra("bankAccount");
		setContentLayout(R.layout.activity_replenish_bank_card);
	}
	
	@Override
	protected void initView() {
		getCenterTextView().setText("修改银行卡");
		
		textview_username = (TextView) findViewById(R.id.textview_username);
		textview_username.setText(Global.userLevelSpreadInfoBean.getName()); //真实名字
		
		textview_bankname = (TextView) findViewById(R.id.textview_bankname);//银行名
		textview_bankname.setText(bankName);
		
		edittext_card_number = (EditText) findViewById(R.id.edittext_card_number);//卡号
		edittext_card_number.setText(bankAccount);
		
		edittext_kaihuzhihang = (EditText) findViewById(R.id.edittext_kaihuzhihang);//开户支行地址
		textview_province = (TextView) findViewById(R.id.textview_province);//省
		textview_city = (TextView) findViewById(R.id.textview_city);//市
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(ReplenishBankCardActivity.this);
		findViewById(R.id.textview_delete_zhihang).setOnClickListener(this);
		findViewById(R.id.linearlayout_check_province).setOnClickListener(this);
		findViewById(R.id.linearlayout_check_city).setOnClickListener(this);
		findViewById(R.id.textview_submit).setOnClickListener(this);
		
		textview_bankname.setOnClickListener(this);
		
		// setOnClickListener makes the view clickable, so this later call decides whether bank
		// picking stays possible; swapping the order would undo it.
		if(bankName == null) { //银行可选
			textview_bankname.setClickable(true);
		}else { //不可选
			textview_bankname.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.textview_bankname:
			Intent intent = new Intent(ReplenishBankCardActivity.this,BankListActivity.class);
			startActivityForResult(intent, ActivityResultCode.REQUEST_BANK_NAME_CODE);
			break;
		case R.id.textview_delete_zhihang:
			edittext_kaihuzhihang.setText("");
			break;
		case R.id.linearlayout_check_province:
			// Each pick reopens the database; getProvinceList and getCityList close it after
			// reading.
			openDatabase();
			if (db != null) {
				getProvinceList();
			}
			break;
		case R.id.linearlayout_check_city:
			// position still at -1 means no province has been chosen, so no city list is built.
			if (position == -1)
				Toast.makeText(ReplenishBankCardActivity.this, "请先选择城市", Toast.LENGTH_LONG).show();
			else {
				openDatabase();
				if (db != null) {
					getCityList();
				}
			}
			break;
		case R.id.textview_submit:
			Core core = new Core();
			String str_province = textview_province.getText().toString().trim();
			// An empty province blocks the submit.
			if (str_province == null || "".equals(str_province)) {
				Toast.makeText(getApplicationContext(), "请选择省份", Toast.LENGTH_SHORT).show();
			} else {
				// 补全省级行政区的后缀
				if (str_province.contains("北京") || str_province.contains("上海") || str_province.contains("天津") || str_province.contains("重庆")) {
					str_province += "市";
				} else if (str_province.contains("新疆")) {
					str_province += "维吾尔自治区";
				} else if (str_province.contains("西藏") || str_province.contains("内蒙古")) {
					str_province += "自治区";
				} else if (str_province.contains("广西")) {
					str_province += "壮族自治区";
				} else if (str_province.contains("宁夏")) {
					str_province += "回族自治区";
				} else if (str_province.contains("香港") || str_province.contains("澳门")) {
					str_province += "特别行政区";
				} else {
					str_province += "省";
				}
				core.updateBankCardInfo(bankId,str_province + textview_city.getText().toString().trim(),
						edittext_kaihuzhihang.getText().toString().trim(),
						textview_bankname.getText().toString().trim(), new CallbackListener() {
							@Override
							public void onSuccess(Object data) {
								// The callback data is read as a Boolean; false shows a failure
								// toast and keeps the form open.
								Boolean success = (Boolean) data;
								if (success) {
									Toast.makeText(ReplenishBankCardActivity.this,"修改成功",Toast.LENGTH_LONG).show();
									finish();
								} else {
									Toast.makeText(ReplenishBankCardActivity.this,"修改失败",Toast.LENGTH_LONG).show();
								}
							}
							
							@Override
							public void onFailure(String message) {
								Toast.makeText(ReplenishBankCardActivity.this,message,Toast.LENGTH_LONG).show();
							}
						});
			}
			break;
		case R.id.iv_head_left:
			finish();
			break;
		}
	}
	
	private void getCityList() {
		// Reuses the list filled by getProvinceList, clearing it so province names do not mix into
		// the cities.
		provinces.clear();
		Cursor cursor = db.query("citys", null, "province_id=" + position, null, null, null, null);

		while (cursor.moveToNext()) {
			String pro = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			provinces.add(pro);
		}
		cursor.close();
		db.close();
		Intent intent = new Intent(ReplenishBankCardActivity.this, CityListActivity.class);
		// type 1 marks a city list and 0 a province list; both use REQUEST_PROVINCE, and the
		// result code tells them apart on return.
		intent.putExtra("type", 1);
		intent.putStringArrayListExtra("proOrCity", provinces);
		startActivityForResult(intent, ActivityResultCode.REQUEST_PROVINCE);
	}

	private void getProvinceList() {
		// A new list on each call, which later city lookups reuse.
		provinces = new ArrayList<String>();
		Cursor cursor = db.query("provinces", null, null, null, null, null, null);

		while (cursor.moveToNext()) {
			String pro = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			provinces.add(pro);
		}
		cursor.close();
		db.close();

		Intent intent = new Intent(ReplenishBankCardActivity.this, CityListActivity.class);
		intent.putExtra("type", 0);
		intent.putStringArrayListExtra("proOrCity", provinces);
		startActivityForResult(intent, ActivityResultCode.REQUEST_PROVINCE);
	}

	// 首次使用时从raw资源复制数据库到外部存储
	protected void openDatabase() {
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);

			// mkdir creates only the last directory level.
			if (!dir.exists()) {
				dir.mkdir();
			}
			
			// Copies only when the file is absent, so an existing file is reused as it is.
			if (!(new File(databaseFilename)).exists()) {
				// try-with-resources closes both streams before the database is opened.
				try (InputStream is = getResources().openRawResource(R.raw.db_weather);
						FileOutputStream fos = new FileOutputStream(databaseFilename)) {
					byte[] buffer = new byte[8192];
					int count = 0;
					// read returns -1 at the end of the stream, which stops the loop.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				}
			}
			db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Deleting a partly copied file makes the next exists check fail, so the copy runs
			// again.
			new File(DATABASE_PATH + "/" + DATABASE_FILENAME).delete(); // 复制不全的库下次重新复制
			db = null;
			Toast.makeText(this, "无法读取省市数据", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ActivityResultCode.REQUEST_BANK_NAME_CODE && resultCode == ActivityResultCode.RESULT_BANK_NAME_CODE) {
			textview_bankname.setText(data.getStringExtra("bankName"));
		}

		if (requestCode == ActivityResultCode.REQUEST_PROVINCE && resultCode == ActivityResultCode.RESULT_PROVINCE) {
			textview_province.setText(data.getStringExtra("city"));
			// Clears the city because it belonged to the previous province.
			textview_city.setText(""); // 换了省份，原来的城市不再属于它
			// Stays -1 if the result carries no position, so city lookup stays blocked.
			position = data.getIntExtra("position", -1);
		}

		if (requestCode == ActivityResultCode.REQUEST_PROVINCE && resultCode == ActivityResultCode.RESULT_CITY) {
			textview_city.setText(data.getStringExtra("city"));
		}
	}
}
