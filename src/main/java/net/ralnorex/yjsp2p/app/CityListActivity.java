/*
 * Shows a list of provinces or cities supplied by the caller, with an integer type passed on to
 * CityListAdapter. Both values are saved in onSaveInstanceState. On recreation they are read back
 * from the bundle, otherwise from the intent extras.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.app.adapter.CityListAdapter;

/**
 * 省或者市列表
 */
public class CityListActivity extends Activity{
	private ArrayList<String> citys;
	/**
	 * Passed unchanged to the adapter. It defaults to 0 when the intent lacks it.
	 */
	private int type;

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
		outState.putStringArrayList("citys", citys);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		setContentView(R.layout.activity_city_list);
		
		if(savedInstanceState != null) {
			type = savedInstanceState.getInt("type");
			citys = savedInstanceState.getStringArrayList("citys");
		} else {
			Intent intent = getIntent();
			type = intent.getIntExtra("type", 0);
			// The list arrives under the "proOrCity" extra, while the saved state stores it under
			// "citys"; the two keys must not be mixed up.
			citys = intent.getStringArrayListExtra("proOrCity");
		}
		
		ListView listview_citylist = (ListView) findViewById(R.id.listview_citylist);
		listview_citylist.setAdapter(new CityListAdapter(this, citys, type));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}

}
