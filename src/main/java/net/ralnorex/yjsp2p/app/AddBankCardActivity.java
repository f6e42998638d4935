/*
 * Screen that adds a bank card. The bank name comes back from a bank list screen, the card number
 * is typed with automatic grouping, and the branch name is typed. Province and city are picked
 * from name lists read out of a bundled SQLite file. Each list is passed to CityListActivity, and
 * the chosen entry returns through onActivityResult. A province choice also stores the position
 * that later filters the city query. On submit the fields are checked in order, the province name
 * gets its administrative suffix, and Core.addBankCard is called; a true result returns
 * RESULT_ADDBANK and closes the screen.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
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
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    
    private TextView textview_username, textview_bankname, textview_province, textview_city;
    private EditText edittext_card_number, edittext_kaihuzhihang;
    /**
     * Holds whichever list is shown next: province names after getProvinceList, city names after
     * getCityList, which clears and refills the same list.
     */
    private ArrayList<String> provinces;
    /**
     * The database copy lives on external storage, outside the app's private directory, and is
     * reused on later launches once it exists.
     */
    private static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/database";
    private SQLiteDatabase db;
    private static String DATABASE_FILENAME = "db_weather.db";
    /**
     * Province position returned by the list screen; -1 means no province has been chosen yet, and
     * the city picker refuses to open in that state.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_bank_card);
    }

    @Override
    protected void initView() {
        getCenterTextView().setText("添加银行卡");
        textview_username = (TextView) findViewById(R.id.textview_username);
        // Global.userLevelSpreadInfoBean must already be filled in before this screen opens,
        // because the holder name is read from it here.
        textview_username.setText(Global.userLevelSpreadInfoBean.getName());
        textview_bankname = (TextView) findViewById(R.id.textview_bankname);
        edittext_card_number = (EditText) findViewById(R.id.edittext_card_number);
        edittext_kaihuzhihang = (EditText) findViewById(R.id.edittext_kaihuzhihang);
        textview_province = (TextView) findViewById(R.id.textview_province);
        textview_city = (TextView) findViewById(R.id.textview_city);

    }

    @Override
    protected void registerListener() {
        getLeftImageView().setOnClickListener(this);
        findViewById(R.id.linearlayout_checkbank).setOnClickListener(this);
        findViewById(R.id.textview_delete_cardnumber).setOnClickListener(this);
        findViewById(R.id.textview_delete_zhihang).setOnClickListener(this);
        findViewById(R.id.linearlayout_check_province).setOnClickListener(this);
        findViewById(R.id.linearlayout_check_city).setOnClickListener(this);
        findViewById(R.id.textview_submit).setOnClickListener(this);
        edittext_card_number.addTextChangedListener(new TextWatcher() {
            // count is the number of characters just inserted. Each setText below calls this
            // method again with count equal to the new text length, which is 4 or more, so neither
            // branch runs a second time.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 每4位空格
                if (count == 1) {
                    // One character was typed: when the length reaches 4, 9, 14 and so on, a space
                    // is appended and the cursor moves past it, so typing the fourth digit turns
                    // "1234" into "1234 ".
                    if (((s.length() + 1) % 5) == 0) {
                        edittext_card_number.setText(s + " ");
                        edittext_card_number.setSelection(s.length() + 1);
                    }
                } else if (count == 0 && s.length() > 0) {
                    // A deletion that leaves a trailing separator, for example "1234 5" becoming
                    // "1234 " (length 5), also removes that space, giving "1234".
                    if (s.length() % 5 == 0) {
                        edittext_card_number.setText(s.subSequence(0, s.length() - 1));
                        edittext_card_number.setSelection(s.length() - 1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_head_left:
            finish();
            break;
        case R.id.linearlayout_checkbank:
            // 选择银行
            startActivityForResult(new Intent(this, BankListActivity.class),
                    net.ralnorex.yjsp2p.model.ActivityResultCode.REQUEST_BANK_NAME_CODE);
            break;
        case R.id.textview_delete_cardnumber:
            edittext_card_number.setText("");
            break;
        case R.id.textview_delete_zhihang:
            edittext_kaihuzhihang.setText("");
            break;
        case R.id.linearlayout_check_province:
            // 省份
            openDatabase();
            if (db != null) {
                getProvinceList();
            }
            break;
        case R.id.linearlayout_check_city:
            // The city query is filtered by the province position, so a province must be chosen
            // first.
            if (position == -1) {
                Toast.makeText(AddBankCardActivity.this, "请先选择城市", Toast.LENGTH_LONG)
                        .show();
            } else {
                // 城市
                openDatabase();
                if (db != null) {
                    getCityList();
                }
            }
            break;
        case R.id.textview_submit:
            final String provinceStr = textview_province.getText().toString().trim();
            final String cityStr = textview_city.getText().toString().trim();
            // trim drops only an outer space; the grouping spaces inside the number stay in the
            // value sent to addBankCard.
            String card_numberStr = edittext_card_number.getText().toString().trim();
            String banknameStr = textview_bankname.getText().toString().trim();
            String kaihuzhihangStr = edittext_kaihuzhihang.getText().toString().trim();
            if(banknameStr.length() == 0 || banknameStr.equals("")){
                Toast.makeText(getApplicationContext(), "请选择银行名称", Toast.LENGTH_SHORT).show();
                break;
            }
            if(card_numberStr.length() == 0 || card_numberStr.equals("")){
                Toast.makeText(getApplicationContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                break;
            }
            // 开户支行名称不能为空
            if (kaihuzhihangStr.length() == 0 || kaihuzhihangStr.equals("")) {
                Toast.makeText(getApplicationContext(), "请输入开户支行名称", Toast.LENGTH_SHORT).show();
                break;
            }
            // 开户支行名称设置判断
            if (!Util.compileExChar(kaihuzhihangStr)) {
                Toast.makeText(this, "开户支行名称请输入汉字", Toast.LENGTH_LONG).show();
                break;
            }
            // 判断开户支行是否全为汉字
            if (!Util.isCharChinese(kaihuzhihangStr)) {
                Toast.makeText(getApplicationContext(), "开户支行名称请输入汉字",
                        Toast.LENGTH_LONG).show();
                break;
            }
            // 开户省份不能为空
            if (provinceStr.length() == 0 || provinceStr.equals("")) {
                Toast.makeText(getApplicationContext(), "请选择开户省份", Toast.LENGTH_SHORT).show();
                break;
            }
            // 开户城市不能为空
            if (cityStr.length() == 0 || cityStr.equals("")) {
                Toast.makeText(getApplicationContext(), "请选择开户市县", Toast.LENGTH_SHORT).show();
                break;
            }
            if(provinceStr == null || "".equals(provinceStr)){
                Toast.makeText(getApplicationContext(), "请选择省份", Toast.LENGTH_SHORT).show();
                break;
            }
            // 根据省份加入名称
            String name = provinceStr;
            if(name.contains("北京") || name.contains("上海") || name.contains("天津") || name.contains("重庆")){
                name = name + "市";
            }else if(name.contains("新疆")){
                name = name + "维吾尔自治区";
            }else if(name.contains("西藏") || name.contains("内蒙古")){
                name = name + "自治区";
            }else if(name.contains("广西")){
                name = name + "壮族自治区";
            }else if(name.contains("宁夏")){
                name = name + "回族自治区";
            }else if(name.contains("香港") || name.contains("澳门")){
                name = name + "特别行政区";
            }else{
                name = name + "省";
            }
            
            // The dialog is cancelled in both callbacks, so it closes on success, on a false
            // result and on failure.
            final ProgressDialog dialog = Util.showProgressDialog(this, "正在跳转...", "请稍候");
            Core core = new Core();
            core.addBankCard(card_numberStr, banknameStr, kaihuzhihangStr, name
                    + cityStr, new CallbackListener() {
                
                @Override
                public void onSuccess(Object obj) {
                    dialog.cancel();
                    // The success payload is cast to Boolean. false means the request completed
                    // but the card was not added, so the screen stays open for another try.
                    boolean added = (Boolean) obj;
                    if (added) {
                        Toast.makeText(AddBankCardActivity.this, "添加成功", Toast.LENGTH_SHORT)
                                .show();
                        // The calling screen receives RESULT_ADDBANK only when the card was added.
                        setResult(net.ralnorex.yjsp2p.model.ActivityResultCode.RESULT_ADDBANK);
                        finish();
                    } else {
                        Toast.makeText(AddBankCardActivity.this, "添加失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                
                @Override
                public void onFailure(String message) {
                    dialog.cancel();
                    Toast.makeText(AddBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
                break;
        }
    }

    /**
     * 获取城市列表并跳转到列表页
     */
    private void getCityList() {
        provinces.clear();
        // The position returned by the province list is used directly as the province_id filter.
        Cursor c = db.query("citys", null, "province_id=" + position, null, null, null, null);
        while (c.moveToNext()) {
            String pro = c.getString(c.getColumnIndexOrThrow("name"));
            provinces.add(pro);
        }
        c.close();
        // Closing here means db is never left open between picks.
        db.close();
        Intent intent = new Intent(this, CityListActivity.class);
        intent.putExtra("type", 1);// 城市
        intent.putStringArrayListExtra("proOrCity", provinces);
        // Cities use the same request code as provinces; onActivityResult tells them apart by
        // result code (RESULT_PROVINCE or RESULT_CITY).
        startActivityForResult(intent, net.ralnorex.yjsp2p.model.ActivityResultCode.REQUEST_PROVINCE);
    }

    /**
     * 获取省份列表并跳转到列表页
     */
    private void getProvinceList() {
        // A new list is created here, so getCityList can clear it and reuse it later.
        provinces = new ArrayList<>();
        Cursor c = db.query("provinces", null, null, null, null, null, null);
        while (c.moveToNext()) {
            String pro = c.getString(c.getColumnIndexOrThrow("name"));
            provinces.add(pro);
        }
        c.close();
        db.close();
        Intent intent = new Intent(this, CityListActivity.class);
        intent.putExtra("type", 0);// 省份
        intent.putStringArrayListExtra("proOrCity", provinces);
        startActivityForResult(intent, net.ralnorex.yjsp2p.model.ActivityResultCode.REQUEST_PROVINCE);
    }

    /**
     * 打开数据库
     */
    protected void openDatabase() {
        try {
            String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            // mkdir creates only the last directory level, which is enough because the external
            // storage root already exists.
            if (!dir.exists())
                dir.mkdir();
            // The raw resource is copied only when no file exists yet, in 8192-byte chunks until
            // read returns a non-positive count.
            if (!(new File(databaseFilename)).exists()) {
                try (InputStream is = getResources().openRawResource(R.raw.db_weather);
                        FileOutputStream fos = new FileOutputStream(databaseFilename)) {
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }
            }
            // The copied file is opened or created as a database; any exception from the copy or
            // the open goes to the catch below.
            db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
            
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the file after a failure means the next call copies it again instead of
            // opening a partial copy.
            new File(DATABASE_PATH + "/" + DATABASE_FILENAME).delete(); // 复制不全的库下次重新复制
            db = null;
            Toast.makeText(this, "无法读取省市数据", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == net.ralnorex.yjsp2p.model.ActivityResultCode.REQUEST_BANK_NAME_CODE
                && resultCode == net.ralnorex.yjsp2p.model.ActivityResultCode.RESULT_BANK_NAME_CODE) {
            textview_bankname.setText(data.getStringExtra("bankName"));
        }
        // A province pick stores its name and position; if the extra is missing, position goes
        // back to -1.
        if (requestCode == net.ralnorex.yjsp2p.model.ActivityResultCode.REQUEST_PROVINCE
                && resultCode == net.ralnorex.yjsp2p.model.ActivityResultCode.RESULT_PROVINCE) {
            textview_province.setText(data.getStringExtra("city"));
            textview_city.setText(""); // 换了省份，原来的城市不再属于它
            position = data.getIntExtra("position", -1);
        }
        // A city pick arrives under the province request code but with RESULT_CITY, and it fills
        // in only the city.
        if (requestCode == net.ralnorex.yjsp2p.model.ActivityResultCode.REQUEST_PROVINCE
                && resultCode == net.ralnorex.yjsp2p.model.ActivityResultCode.RESULT_CITY) {
            textview_city.setText(data.getStringExtra("city"));
        }
    }

}
