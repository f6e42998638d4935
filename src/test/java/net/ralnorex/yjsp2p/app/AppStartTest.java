package net.ralnorex.yjsp2p.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralnorex.yjsp2p.R;
import stubs.lending.LendingServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherLeadsToMainActivityWithBannersTotalsAndFourTabs() throws Exception {
		LendingServer.start();
		LendingServer.reset();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity start = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp_banner);
		TextView members = (TextView) main.findViewById(R.id.textview_huiyuanshu);
		for (int i = 0; i < 300 && (banner.getAdapter() == null || members.length() == 0); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 种子数据：3个banner（首尾各加一页循环），1个会员，成交45000元（以万元显示）
		assertEquals(5, banner.getAdapter().getCount());
		assertEquals("1", members.getText().toString());
		assertEquals("4.50", ((TextView) main.findViewById(R.id.textview_jiaoyie)).getText().toString());

		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_main);
		main.findViewById(R.id.linearlayout_aboutus).performClick();
		assertEquals(3, pager.getCurrentItem());
		main.findViewById(R.id.linearlayout_homepage).performClick();
		assertEquals(0, pager.getCurrentItem());
		// 未登录时账户与投资两个tab转到登录页
		int[] tabs = { R.id.linearlayout_myacount, R.id.linearlayout_myinvest };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			Intent login = shadowOf(main).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			assertEquals(i + 1, login.getIntExtra("jumpPagePosition", 0));
		}
	}
}
