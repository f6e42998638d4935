/*
 * Splash screen that adds itself to MainApplication.activitys, opens MainActivity and finishes
 * after a 100 ms Handler delay, and removes itself from that list in onDestroy.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import net.ralnorex.yjsp2p.R;

public class StartPageActivity extends Activity {

	Runnable r = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(StartPageActivity.this, MainActivity.class));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		setContentView(R.layout.activity_start_page);

		Handler handler = new Handler();
		handler.postDelayed(r, 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
