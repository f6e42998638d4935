/*
 * Exercises the loan screens against the server's seeded loans: the list, a loan's detail pages,
 * investing, the three my-investments lists and automatic investing. rows waits until a list shows
 * a given number of data rows, not counting header and footer views. Scrolling to the end with
 * setSelection then loads the next page, which the next rows call waits for. network routes
 * HttpUtil's shared client through an unreachable proxy to cut the connection, after waiting for
 * request threads to end. text and html read row views and WebView content directly.
 */
package net.ralnorex.yjsp2p.app;

import static net.ralnorex.yjsp2p.app.Screens.click;
import static net.ralnorex.yjsp2p.app.Screens.next;
import static net.ralnorex.yjsp2p.app.Screens.toastIs;
import static net.ralnorex.yjsp2p.app.Screens.type;
import static net.ralnorex.yjsp2p.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.HttpUtil;
import zrc.widget.ZrcListView;

/** Browse loans, invest, my investments and automatic investing, each from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {

	@Test
	public void browseLoans() throws Exception {
		MainActivity main = Screens.main();
		click(main, R.id.imageview_subject_list);
		SubjectListActivity list = next(main, SubjectListActivity.class);
		ListView loans = rows(list, R.id.listview_subject_list, 5);
		// 点开已满标的“经营贷 第7期”：不能再投
		loans.performItemClick(null, 3, 0);
		// The full loan shows 已满标 on a disabled button.
		TextView full = (TextView) next(list, SubjectDetailActivity.class).findViewById(R.id.button_submit_invest);
		assertEquals("已满标", full.getText().toString());
		assertFalse(full.isEnabled());

		loans.performItemClick(null, 5, 0);
		SubjectDetailActivity detail = next(list, SubjectDetailActivity.class);
		click(detail, R.id.linearlayout_loan_particulars);
		// html returns what the screen passed to loadDataWithBaseURL.
		assertEquals("<p>车贷周转 第12期：借款用于短期资金周转。</p>", html(next(detail, LoanParticularsActivity.class),
				R.id.wv_loan_particulars));
		click(detail, R.id.linearlayout_fengkongxinxi);
		assertTrue(html(next(detail, RiskManagementActivity.class), R.id.wv_risk_management).contains("中恒融资担保"));
		click(detail, R.id.linearlayout_touziliebiao);
		InvestorListActivity investors = next(detail, InvestorListActivity.class);
		// 投资列表每页15条，滑到底加载第二页
		rows(investors, R.id.zlv_investor_list, 15).setSelection(15);
		// The second page adds one investor, 16 in all.
		rows(investors, R.id.zlv_investor_list, 16);
		click(detail, R.id.linearlayout_tupianxinxi);
		ListView pictures = rows(next(detail, CertificationPicturesActivity.class), R.id.lv_image_certification, 2);
		final ImageView picture = (ImageView) pictures.getAdapter().getView(0, null, pictures)
				.findViewById(R.id.imageview_certification_pictures);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return picture.getDrawable() != null;
			}
		});
		// The wait ends once a drawable is set; its intrinsic width is then checked.
		assertEquals(120, picture.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void invest() throws Exception {
		MainActivity main = Screens.loggedIn();
		click(main, R.id.imageview_subject_list);
		SubjectListActivity list = next(main, SubjectListActivity.class);
		SubmitInvestActivity invest = submitInvest(list);
		// 25,075.00元 is the seeded available amount, the same as on the account tab.
		assertEquals("25,075.00元", balance(invest));
		// 错误操作：金额不足100元
		type(invest, R.id.edittext_deal_amount_invest_submit, "50");
		type(invest, R.id.edittext_deal_password_invest_submit, "trade123");
		click(invest, R.id.textview_submit_invest_invest_submit);
		waitFor(toastIs("至少投资100元"));
		// The password is kept and only the amount is retyped. Reopening the invest screen shows
		// 25,075 − 1,000 = 24,075.
		type(invest, R.id.edittext_deal_amount_invest_submit, "1000");
		click(invest, R.id.textview_submit_invest_invest_submit);
		waitFor(toastIs("投资成功"));
		assertEquals("24,075.00元", balance(submitInvest(list)));
		// 以天计不足30天的等额本息标：预期收益按半个月算，不是∞
		rows(list, R.id.listview_subject_list, 5).performItemClick(null, 4, 0);
		// The intent the list started is replayed with term 15, so the detail opens for a loan
		// counted in days.
		SubjectDetailActivity days = Screens.start(SubjectDetailActivity.class,
				shadowOf(list).getNextStartedActivity().putExtra("term", 15));
		click(days, R.id.button_submit_invest);
		invest = next(days, SubmitInvestActivity.class);
		type(invest, R.id.edittext_deal_amount_invest_submit, "1000");
		// The earnings field updates as the amount is typed, with no submit.
		assertEquals("5.00", ((TextView) invest.findViewById(R.id.textview_earnings_invest_submit)).getText().toString());
		// 投标中列表刷新后，刚投的标在最前

		click(main, R.id.linearlayout_myinvest);
		click(main, R.id.textview_toubiaozhong);
		final ZrcListView bidding = (ZrcListView) main.findViewById(R.id.zrclistview_investing_money);
		bidding.refresh();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "新手专享 30天".equals(text(bidding, 1, R.id.txtview_item_my_invest_toubiaozhong_title));
			}
		});
	}

	@Test
	public void myInvestments() throws Exception {
		MainActivity main = Screens.main();
		click(main, R.id.linearlayout_myinvest);
		final LoginActivity login = next(main, LoginActivity.class);
		type(login, R.id.edittext_username, "13800138000");
		// 未登录点“我的投资”先去登录，登录后回到投资tab
		type(login, R.id.edittext_pwd, "pass1234");
		click(login, R.id.button_login);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		Screens.returnResult(main, login);
		// After login, main returns to tab 2, the invest tab.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager_main)).getCurrentItem());
		// 登录广播让三个列表各自刷新；投标中有16条，每页3条，滑到底加载下一页
		rows(main, R.id.zrclistview_returning_money, 2);
		rows(main, R.id.zrclistview_settle_money, 1);
		click(main, R.id.textview_toubiaozhong);
		// 断网时加载更多失败；网络恢复后从失败的那一页接着加载，16条一条不少
		network(false);
		// With the network off, scrolling to the end of the first 3 rows makes the load-more fail.
		rows(main, R.id.zrclistview_investing_money, 3).setSelection(3);
		waitFor(toastIs("请检查网络..."));
		network(true);
		// Each pass waits for n rows and scrolls to the end, for n = 3, 6, 9, 12 and 15. The final
		// wait for 16 shows no page was skipped or repeated after the failed one.
		for (int n = 3; n < 16; n += 3) {
			rows(main, R.id.zrclistview_investing_money, n).setSelection(n);
		}
		ListView bidding = rows(main, R.id.zrclistview_investing_money, 16);
		assertEquals("消费贷 第1期", text(rows(main, R.id.zrclistview_settle_money, 1), 1, R.id.txtview_item_my_invest_title));
		// 小数点是逗号的语言下投标中的行照样显示
		Locale.setDefault(Locale.GERMANY);
		// text builds the row again, so the German default locale applies when it is formatted.
		assertEquals("车贷周转 第12期", text(bidding, 1, R.id.txtview_item_my_invest_toubiaozhong_title));
	}

	@Test
	public void automaticInvesting() throws Exception {
		MainActivity main = Screens.loggedIn();
		click(main, R.id.textview_zidongtoubiao);
		AutomaticInvestActivity auto = next(main, AutomaticInvestActivity.class);
		// Waiting for the saved settings to load first keeps the edits below from being made
		// before they arrive.
		checked(auto, R.id.checkbox_1_yuetoubiao);
		click(auto, R.id.checkbox_1_zixuanjine);
		type(auto, R.id.textview_invest_money, "1000");
		click(auto, R.id.checkbox_2_zixuanlilv);
		click(auto, R.id.linearlayout_annual_inte_rate);
		// The rate picker is a popup window: its list is found in the latest popup, and row 2 is
		// chosen.
		ListView rates = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.zListView_item);
		rates.performItemClick(null, 2, 2);
		click(auto, R.id.checkbox_4_quanxuan);
		// 错误操作：交易密码输错
		type(auto, R.id.edittext_pwdEditText, "trade12");
		click(auto, R.id.textview_save_automatic_invest);
		waitFor(toastIs("交易密码不正确"));
		type(auto, R.id.edittext_pwdEditText, "trade123");
		click(auto, R.id.textview_save_automatic_invest);
		waitFor(toastIs("保存成功！"));
		// The screen is finished here so it can be reopened from main.
		auto.finish();

		// 再次打开显示的是保存的设置
		click(main, R.id.textview_zidongtoubiao);
		auto = next(main, AutomaticInvestActivity.class);
		checked(auto, R.id.checkbox_1_zixuanjine);
		assertEquals("1000", ((TextView) auto.findViewById(R.id.textview_invest_money)).getText().toString());
		assertEquals("8%", ((TextView) auto.findViewById(R.id.textview_annual_inte_rate)).getText().toString());
		assertTrue(((CheckBox) auto.findViewById(R.id.checkbox_4_quanxuan)).isChecked());
		// The unrestricted box is expected checked as well, though the test never clicked it.
		assertTrue(((CheckBox) auto.findViewById(R.id.checkbox_3_buxianzhi)).isChecked());
	}

	/** Waits until the saved settings are shown: the given box is checked. */
	private static void checked(Activity screen, int id) throws Exception {
		final CheckBox box = (CheckBox) screen.findViewById(id);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return box.isChecked();
			}
		});
	}

	/** From the loan list to the invest screen of “新手专享 30天”. */
	private static SubmitInvestActivity submitInvest(SubjectListActivity list) throws Exception {
		rows(list, R.id.listview_subject_list, 5).performItemClick(null, 4, 0);
		SubjectDetailActivity detail = next(list, SubjectDetailActivity.class);
		click(detail, R.id.button_submit_invest);
		return next(detail, SubmitInvestActivity.class);
	}

	private static String balance(Activity invest) throws Exception {
		final TextView balance = (TextView) invest.findViewById(R.id.textview_account_available_amount_invest_submit);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The balance arrives asynchronously, so an empty text means not yet loaded.
				return balance.length() > 0;
			}
		});
		return balance.getText().toString();
	}

	private static String text(ListView list, int position, int id) {
		// Returns null past the list's count, so polling callers wait instead of failing. The row
		// is built without a convertView.
		return position >= list.getCount() ? null
				: ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static String html(Activity screen, int id) {
		return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/** Turns the phone's network off (or on again) once the requests under way have their answers. */
	private static void network(boolean on) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A thread whose class is in the app's postengine package counts as a request in
				// flight, and the wait ends once none is left.
				for (Thread t : Thread.getAllStackTraces().keySet())
					if (t.getClass().getName().startsWith("net.ralnorex.yjsp2p.api.postengine.")) return false;
				return true;
			}
		});
		// A proxy on local port 1 makes connections fail, and null restores direct connections.
		HttpUtil.httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, on ? null : new HttpHost("127.0.0.1", 1));
	}

	/** The list once it shows n rows (pull-to-refresh header and load-more footer not counted). */
	private static ListView rows(Activity screen, int id, final int n) throws Exception {
		final ListView list = (ListView) screen.findViewById(id);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// ListView.getCount includes header and footer views, so they are subtracted to
				// count data rows only.
				return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n;
			}
		});
		return list;
	}
}
