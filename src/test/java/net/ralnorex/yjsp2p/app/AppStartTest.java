/*
 * Checks MainActivity at launch while logged out: home totals and banners, tab switching, the
 * login redirect of the account and invest tabs, and that the old banner timer stops after
 * recreation.
 */
package net.ralnorex.yjsp2p.app;

import static net.ralnorex.yjsp2p.app.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralnorex.yjsp2p.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherLeadsToMainActivityWithBannersTotalsAndFourTabs() throws Exception {
		final MainActivity main = Screens.main();
		final ViewPager banner = (ViewPager) main.findViewById(R.id.vp_banner);
		final TextView members = (TextView) main.findViewById(R.id.textview_huiyuanshu);
		// Both the banner adapter and the member count are filled by asynchronous home requests.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getAdapter() != null && members.length() > 0;
			}
		});
		// 种子数据：3个banner（首尾各加一页循环），2个会员，成交45000元（以万元显示）
		assertEquals(5, banner.getAdapter().getCount());
		assertEquals("2", members.getText().toString());
		assertEquals("4.50", ((TextView) main.findViewById(R.id.textview_jiaoyie)).getText().toString());

		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_main);
		click(main, R.id.linearlayout_aboutus);
		assertEquals(3, pager.getCurrentItem());
		click(main, R.id.linearlayout_homepage);
		assertEquals(0, pager.getCurrentItem());
		// 未登录时账户与投资两个tab转到登录页
		int[] tabs = { R.id.linearlayout_myacount, R.id.linearlayout_myinvest };
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			Intent login = shadowOf(main).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			// jumpPagePosition is the tab's index in the array plus one, 1 for account and 2 for
			// invest.
			assertEquals(i + 1, login.getIntExtra("jumpPagePosition", 0));
		}
		// 转屏后旧首页的banner不再翻页（每3秒翻一页）
		int shown = banner.getCurrentItem();
		main.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(shown, banner.getCurrentItem());
	}
}
