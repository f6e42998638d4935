/*
 * Drives the account screens of a logged-in session end to end under Robolectric and checks what
 * the lending server answered. Each test starts from Screens.loggedIn() and moves between
 * activities with click, next and returnResult. Asynchronous answers are awaited through waitFor
 * with a Callable, which stops when the answer appears on screen, in a toast or in the shared
 * Global beans. The helpers row, text and count read list adapters and text views directly. into
 * records a Core callback's data or failure text under a key, so several calls can be awaited
 * together by counting the map's entries.
 */
package net.ralnorex.yjsp2p.app;

import static net.ralnorex.yjsp2p.app.Screens.click;
import static net.ralnorex.yjsp2p.app.Screens.next;
import static net.ralnorex.yjsp2p.app.Screens.returnResult;
import static net.ralnorex.yjsp2p.app.Screens.textIs;
import static net.ralnorex.yjsp2p.app.Screens.toast;
import static net.ralnorex.yjsp2p.app.Screens.toastIs;
import static net.ralnorex.yjsp2p.app.Screens.type;
import static net.ralnorex.yjsp2p.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.api.responsebean.BankNameBean;
import net.ralnorex.yjsp2p.api.responsebean.CheckBindBankBean;
import net.ralnorex.yjsp2p.api.responsebean.GetSpreadUserTotalAndBonusBean;
import net.ralnorex.yjsp2p.api.responsebean.LastRecorderBean;
import net.ralnorex.yjsp2p.api.responsebean.WhereToGoBean;
import net.ralnorex.yjsp2p.api.responsebean.checkRechargeNumBean;
import net.ralnorex.yjsp2p.app.fragment.MyAccountFragment;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.Global;

/** Account overview, rewards and trial money, bank cards, withdrawal and the Core calls with no screen, against the lending stand-in's seed (Seed.java). */
@RunWith(RobolectricTestRunner.class)
public class AccountBankWithdrawTest {

	@Test
	public void accountTabShowsTheLedgerAndUploadsAPickedAvatar() throws Exception {
		MainActivity main = Screens.loggedIn();
		// 充值60000，在投20000冻结，可用25075；已实名、交易密码与登录密码不同：两颗星
		waitFor(textIs(main, R.id.textview_account_balance, "45,075.00"));
		// The available figure carries the 元 suffix while the balance is a bare formatted number,
		// so each is compared as the whole string.
		assertEquals("25,075.00元", text(main, R.id.textview_available_amount));
		assertEquals("您好，小李", text(main, R.id.textview_username));
		assertEquals("2", text(main, R.id.textview_leve));

		// The face id is saved before the upload so the final wait can tell when a refetched
		// account bean holds a different one.
		final long face = Global.userLevelSpreadInfoBean.getUserFaceId();
		// Marks external storage as mounted for the avatar handling that follows the pick.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A real 40×40 PNG is encoded and registered for the picked content URI, so the app
		// decodes a valid image from the resolver rather than an empty stream.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		click(main, R.id.imageview_userface);
		// getNextStartedActivity consumes the pick intent, and the same object is passed to
		// receiveResult so the result matches this request.
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// 头像上传中用户转了屏：照样提示
		main.recreate();
		// The result goes to the recreated activity, so the toast shows that the upload's answer
		// still reaches the user after the configuration change.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		waitFor(toastIs("修改成功"));
		// getNetworkData refetches the account data into Global.userLevelSpreadInfoBean; the wait
		// ends only when the new face id differs from the saved one.
		MyAccountFragment.getNetworkData();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Global.userLevelSpreadInfoBean.getUserFaceId() != face;
			}
		});
	}

	@Test
	public void rewardsAndTrialMoneyShowTheFiguresAndTheTrialMoneyIsInvested() throws Exception {
		MainActivity main = Screens.loggedIn();
		// 已投资即激活体验金收益：5000元×10%×3天
		click(main, R.id.textview_myrewards);
		// 5000 × 0.10 × 3 = 1500, and 1500 / 365 ≈ 4.1096, shown rounded as 4.11.
		waitFor(textIs(main, R.id.textview_activeMoney, "4.11"));
		assertEquals("0.00", text(main, R.id.textview_not_activeMoney));
		click(main, R.id.textview_experience_money);
		waitFor(textIs(main, R.id.textview_tiyanjine, "5,000.00"));
		assertEquals("10.0%", text(main, R.id.textview_lilv));
		// After a successful invest the trial amount reads 0.00 and the invest button is gone.
		click(main, R.id.textview_toubiao);
		waitFor(toastIs("投标成功"));
		waitFor(textIs(main, R.id.textview_tiyanjine, "0.00"));
		assertEquals(View.GONE, main.findViewById(R.id.textview_toubiao).getVisibility());

		// 小周的体验标已结束，他自己没投资过：收益未激活
		main = Screens.loggedIn("13600136000");
		click(main, R.id.textview_myrewards);
		// The same 4.11 now sits in the not-active field, with the active field at 0.00.
		waitFor(textIs(main, R.id.textview_not_activeMoney, "4.11"));
		assertEquals("0.00", text(main, R.id.textview_activeMoney));
	}

	@Test
	public void bankCardsAreCompletedAddedSetAsDefaultAndDeleted() throws Exception {
		// 小周：未充值过，绑定卡缺开户行信息
		MainActivity main = Screens.loggedIn("13600136000");
		click(main, R.id.textview_withdraw);
		WithdrawActivity withdraw = next(main, WithdrawActivity.class);
		// With no recharge this user has nothing withdrawable.
		waitFor(textIs(withdraw, R.id.textview_ketixianjine, "0.00"));
		// The toast is read without waiting, so the incomplete-card check runs on the click itself
		// and then opens ReplenishBankCardActivity.
		click(withdraw, R.id.textview_withdraw);
		assertEquals("银行卡信息不全，请先补充", toast());
		ReplenishBankCardActivity replenish = next(withdraw, ReplenishBankCardActivity.class);
		type(replenish, R.id.edittext_kaihuzhihang, "海淀支行");
		// noDatabase checks the failure message first and then removes the blocking file, so
		// pickCity can load the real list.
		noDatabase(replenish);
		// Rows 0 and 0 are the first province and the first city.
		pickCity(replenish, 0, 0);
		click(replenish, R.id.textview_submit);
		waitFor(toastIs("修改成功"));

		click(main, R.id.textview_yinhangkaguanli);
		BankManageActivity manage = next(main, BankManageActivity.class);
		final ListView cards = (ListView) manage.findViewById(R.id.listview_banklist);
		// This user starts with two cards in the manager list.
		waitFor(count(cards, 2));
		click(manage, R.id.linearlayout_add_bank);
		AddBankCardActivity add = next(manage, AddBankCardActivity.class);
		click(add, R.id.linearlayout_checkbank);
		BankListActivity banks = next(add, BankListActivity.class);
		// Row 0 of the bank list is chosen, and returnResult hands that bank back to the add
		// screen.
		row(banks, R.id.listview_banklist, 0).performClick();
		returnResult(add, banks);
		click(add, R.id.textview_submit);
		// An empty card number is refused on the spot, before the number and branch are typed.
		assertEquals("请输入银行卡号", toast());
		type(add, R.id.edittext_card_number, "6216610100001111");
		type(add, R.id.edittext_kaihuzhihang, "西湖支行");
		noDatabase(add);
		// Province index 3 gives the new card a different province from the replenished one.
		pickCity(add, 3, 0);
		click(add, R.id.textview_submit);
		waitFor(toastIs("添加成功"));
		// Returning to manage reloads the list, which grows to 3 with the new card at position 2.
		returnResult(manage, add);
		waitFor(count(cards, 3));

		// 新卡设为默认，再删去原来的绑定卡
		row(manage, R.id.listview_banklist, 2).findViewById(R.id.textview_bind).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((BankListBean) cards.getAdapter().getItem(2)).getIsbind() == 1;
			}
		});
		// Deleting row 0, the old bound card, leaves two rows, with the new card's number now at
		// position 1.
		row(manage, R.id.listview_banklist, 0).findViewById(R.id.textview_delete).performClick();
		waitFor(count(cards, 2));
		assertEquals("6216610100001111", ((BankListBean) cards.getAdapter().getItem(1)).getBank_account());

		// 充值过的小李不能绑定或删除：未绑定卡的行滚动后换给绑定卡，显示“已绑定”
		main = Screens.loggedIn();
		final Map<String, Object> got = new HashMap<String, Object>();
		// A second card is added for this user through Core without the UI. got gets exactly one
		// entry, whether the call succeeds or fails.
		new Core().addBankCard("6216610100002222", "中国银行", "西湖支行", "浙江省杭州", into(got, "added"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return got.size() == 1;
			}
		});
		click(main, R.id.textview_yinhangkaguanli);
		manage = next(main, BankManageActivity.class);
		ListView list = (ListView) manage.findViewById(R.id.listview_banklist);
		waitFor(count(list, 2));
		// Row 1, the unbound card, is built without a convertView; its bind button is invisible
		// for a user who has recharged.
		View reused = row(manage, R.id.listview_banklist, 1);
		assertEquals(View.INVISIBLE, reused.findViewById(R.id.textview_bind).getVisibility());
		// Passing that same view back as convertView for row 0 imitates list recycling. The bind
		// view must become visible again and read 已绑定, so no visibility is left over from the
		// unbound row.
		TextView bind = (TextView) list.getAdapter().getView(0, reused, list).findViewById(R.id.textview_bind);
		assertEquals(View.VISIBLE, bind.getVisibility());
		assertEquals("已绑定", bind.getText().toString());
	}

	@Test
	public void withdrawShowsCardAndAmountAsksTheFeeAndLowersTheBalance() throws Exception {
		MainActivity main = Screens.loggedIn();
		click(main, R.id.textview_withdraw);
		final WithdrawActivity withdraw = next(main, WithdrawActivity.class);
		waitFor(textIs(withdraw, R.id.textview_ketixianjine, "25,024.95"));
		assertEquals("**** **** 3445", text(withdraw, R.id.textview_cardnumber));
		// An amount of 5 is under the minimum and is refused without a request.
		type(withdraw, R.id.edittext_tixianjine, "5");
		click(withdraw, R.id.textview_withdraw);
		assertEquals("至少提现10元", toast());
		// 金额只有小数点：没有金额
		type(withdraw, R.id.edittext_tixianjine, ".");
		click(withdraw, R.id.textview_withdraw);
		assertEquals("请输入提现金额", toast());
		// A valid amount starts SubmitWithdrawActivity only after an asynchronous answer, so the
		// test waits for a started activity before calling next.
		type(withdraw, R.id.edittext_tixianjine, "100");
		click(withdraw, R.id.textview_withdraw);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(withdraw).peekNextStartedActivity() != null;
			}
		});
		SubmitWithdrawActivity submit = next(withdraw, SubmitWithdrawActivity.class);
		type(submit, R.id.edittext_dealPwd, "trade999");
		click(submit, R.id.textview_submit_withdraw);
		waitFor(toastIs("交易密码不正确"));
		// A wrong trade password also clears the field, which is checked as empty text.
		assertEquals("", text(submit, R.id.edittext_dealPwd));
		type(submit, R.id.edittext_dealPwd, "trade123");
		click(submit, R.id.textview_submit_withdraw);
		waitFor(toastIs("提现申请成功"));
		// 可用余额少了100元和2元手续费
		waitFor(textIs(main, R.id.textview_available_amount, "24,973.00元"));
	}

	@Test
	public void coreCallsWithNoScreenAnswerFromTheStandIn() throws Exception {
		// The login only provides the session. The six Core calls run together, and the wait
		// counts the keys in got, each filled by success data or a failure string.
		Screens.loggedIn();
		final Map<String, Object> got = new HashMap<String, Object>();
		Core core = new Core();
		core.getWhereToGoResult(into(got, "whereToGo"));
		core.getSpreadUserTotalAndBonusResult(into(got, "spread"));
		core.getCheckRechargeNumResult(into(got, "rechargeNum"));
		core.getCheckBindBankResult(into(got, "bindBank"));
		core.getBankName("6222020200112233445", into(got, "bankName"));
		// The last-recharge query takes the user id from the bean that login filled.
		core.getLastRechargeRecord(Global.userLevelSpreadInfoBean.getId(), into(got, "lastRecharge"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return got.size() == 6;
			}
		});
		// 种子用户已实名、绑卡、充值过一次，推荐了小周（还没投资，没有奖金）
		assertEquals("invest", ((WhereToGoBean) got.get("whereToGo")).getData());
		assertEquals(1, ((GetSpreadUserTotalAndBonusBean) got.get("spread")).getSpreadUserTotal());
		// A zero delta makes assertEquals compare the bonus as an exact double.
		assertEquals(0, ((GetSpreadUserTotalAndBonusBean) got.get("spread")).getAllBonus(), 0);
		assertEquals("1", ((checkRechargeNumBean) got.get("rechargeNum")).getData());
		assertTrue(((CheckBindBankBean) got.get("bindBank")).isFlag());
		// The bank name is looked up from the card number. The same number comes back as the last
		// recharge's payer card, and its last four digits are the 3445 that the withdraw screen
		// shows.
		assertEquals("中国工商银行", ((BankNameBean) got.get("bankName")).getBank_name());
		assertEquals("6222020200112233445", ((LastRecorderBean) got.get("lastRecharge")).getPayerCardNo());
	}

	/** The raw db_weather can't be copied to external storage (a file where its folder goes): a message, no list. */
	private static void noDatabase(Activity screen) throws Exception {
		// Any copied database and the directory are deleted, and a plain file is then created at
		// the directory's path, so the app cannot copy the database there.
		File dir = new File(Environment.getExternalStorageDirectory(), "database");
		// File.delete fails on a non-empty directory, which is why the database file is deleted
		// first.
		new File(dir, "db_weather.db").delete();
		dir.delete();
		new FileOutputStream(dir).close();
		click(screen, R.id.linearlayout_check_province);
		// The message is read without waiting, because the failure shows on the click itself.
		assertEquals("无法读取省市数据", toast());
		// Removing the file lets the next pickCity copy the database normally.
		dir.delete();
	}

	/** Province, then city, from raw db_weather through CityListActivity. */
	private static void pickCity(Activity screen, int province, int city) {
		// The province picker runs first and its result is returned to screen before the city
		// picker opens. The index arguments are row positions in each list.
		click(screen, R.id.linearlayout_check_province);
		CityListActivity list = next(screen, CityListActivity.class);
		row(list, R.id.listview_citylist, province).performClick();
		returnResult(screen, list);
		click(screen, R.id.linearlayout_check_city);
		list = next(screen, CityListActivity.class);
		row(list, R.id.listview_citylist, city).performClick();
		returnResult(screen, list);
	}

	/** Screens.loggedIn() for the seed's other user. */
	private static View row(Activity screen, int list, int position) {
		// The row view comes from the adapter with no convertView, independent of what the
		// ListView has laid out, so any position can be read.
		ListView view = (ListView) screen.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Callable<Boolean> count(final ListView list, final int rows) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Polled by waitFor until the adapter holds exactly rows items.
				return list.getAdapter().getCount() == rows;
			}
		};
	}

	private static CallbackListener into(final Map<String, Object> got, final String key) {
		return new CallbackListener() {
			// Success and failure write under the same key, so a failed call still ends a
			// size-based wait. Its value is then a String, and a later cast to a bean type throws
			// ClassCastException.
			public void onSuccess(Object data) {
				got.put(key, data);
			}

			public void onFailure(String info) {
				got.put(key, info);
			}
		};
	}
}
