/*
 * A plain stand-in for the payment gateway that com.zenbevio.secure talks to (a billing service, not
 * rebuilt). JDK HTTPS server on 127.0.0.1:8080 (www.zenbevio-pay.example through the hosts file), JSON in,
 * JSON out, answering the library's transactions (notes/sdk.md §3) from what it is sent: users by
 * user_id with one session token, cards bound per user (on the first SMS-verified payment, or card
 * authentication 6019), a card's bank and type from its number's prefix. SMS codes it "sends" are
 * printed and kept for smsCode(userId). A payment (7003) answers unpaid (ret_code 300001) unless the
 * test called payNextPaid(), which makes only the next payment paid; a paid payment is posted to the
 * lending server's rechargeNotify (a failure of that post is ignored).
 */
package stubs.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.lending.LendingServer;

public class PayGateway {

	// card number prefix, bankcode, bankname, cardtype (0 debit, 1 credit), card length, single-payment limit;
	// the same cards as the lending server's card-BIN table (stubs.lending.Seed.BINS)
	private static final String[][] BANKS = {
			{ "622202", "01020000", "中国工商银行", "0", "19", "50000" },
			{ "621700", "01050000", "中国建设银行", "0", "19", "50000" },
			{ "622848", "01030000", "中国农业银行", "0", "19", "20000" },
			{ "621661", "01040000", "中国银行", "0", "16", "50000" },
			{ "622588", "03080000", "招商银行", "0", "16", "50000" },
			{ "625969", "03080000", "招商银行", "1", "16", "20000" } };

	private static final String BANK_VERSION = "1";

	private static final String NOTIFY_URL = "http://www.lendapp.example/rest/rechargeNotify";

	private static class User {
		String oidUserno, token, smsCode, signs, paybill;
		JSONObject init = new JSONObject(), authCard;
		Map<String, JSONObject> cards = new LinkedHashMap<String, JSONObject>();
	}

	private static final Map<String, User> users = new HashMap<String, User>();

	private static final Random random = new Random();

	private static HttpServer server;

	private static boolean nextPaid;

	private static int serial;

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(LendingServer.ssl()));
			server = https;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	/** Stops answering (connections are refused) until start() is called again. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Makes only the next 7003 payment paid. */
	public static synchronized void payNextPaid() {
		nextPaid = true;
	}

	/** The last SMS code "sent" to this user, or null. */
	public static synchronized String smsCode(String userId) {
		User user = users.get(userId);
		return user == null ? null : user.smsCode;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] out;
		int status = 200;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject reply;
			synchronized (PayGateway.class) {
				reply = answer(path, request);
			}
			if (reply == null) {
				status = 404;
				reply = result("404", "no such transaction");
			}
			out = reply.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			status = 400;
			out = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static JSONObject answer(String path, JSONObject req) throws JSONException {
		String userId = req.optString("user_id");
		User user = users.get(userId);
		if (path.equals("llwalletInit.htm") || path.equals("bankcardauthInit.htm")) {
			if (user == null) {
				user = new User();
				user.oidUserno = "2016" + (++serial);
				user.token = Long.toHexString(random.nextLong());
				users.put(userId, user);
			}
			return path.equals("llwalletInit.htm") ? init(user, userId, req) : authInit(user, req);
		}
		if (user == null || !user.token.equals(req.optString("token"))) {
			return result("999997", "会话已失效，请重新支付");
		}
		JSONObject reply = result("000000", "交易成功").put("token", user.token);
		if (path.equals("bankcardSignedPay.htm")) {
			return pay(user, userId, req);
		} else if (path.equals("bankcardRemove.htm")) {
			if (user.cards.remove(req.optString("agreementno")) == null) {
				return result("600201", "银行卡不存在");
			}
		} else if (path.equals("cardnoCheck.htm")) {
			String[] bank = bank(req.optString("cardno"));
			if (bank == null) {
				return result("601503", "暂不支持该银行卡");
			}
			reply.put("bankcode", bank[1]).put("bankname", bank[2]).put("cardtype", bank[3]).put("cardlength", bank[4]);
		} else if (path.equals("signsPasswdSet.htm")) {
			user.signs = req.optString("signs");
		} else if (path.equals("signsPasswdVerify.htm")) {
			if (user.signs == null || !user.signs.equals(req.optString("signs"))) {
				return result("600501", "手势密码错误");
			}
		} else if (path.equals("verifyCodeSend.htm")) {
			sendSms(user, userId);
		} else if (path.equals("verifyCodeConfirm.htm")) {
			if (!checkSms(user, req.optString("cd_smscd"))) {
				return result("600901", "短信验证码错误");
			}
		} else if (path.equals("bankcardauth.htm")) {
			if (user.authCard == null || !checkSms(user, req.optString("verify_code"))) {
				return result("601901", "短信验证码错误");
			}
			bind(user, user.authCard.put("bind_mob", req.optString("bind_mob")));
			user.authCard = null;
		} else {
			return null;
		}
		return reply;
	}

	// 6001: the user (holder from the bound cards, else from acct_name/id_no), bound cards, the order of this
	// session (from the merchant's business parameters)
	private static JSONObject init(User user, String userId, JSONObject req) throws JSONException {
		user.init = req;
		user.paybill = "P" + (++serial);
		JSONArray list = new JSONArray();
		String name = req.optString("acct_name");
		String idNo = req.optString("id_no");
		for (JSONObject card : user.cards.values()) {
			JSONObject item = new JSONObject();
			for (String key : new String[] { "agreementno", "bankcode", "bankname", "bind_mob", "cardno", "cardtype" }) {
				item.put(key, card.optString(key));
			}
			list.put(item);
			name = card.optString("acctname");
			idNo = card.optString("idno");
		}
		JSONObject reply = result("000000", "交易成功").put("token", user.token).put("oid_userno", user.oidUserno)
				.put("user_login", userId).put("name_user", name).put("no_idcard", idNo)
				.put("oid_traderno", req.optString("oid_partner")).put("oid_paybill", user.paybill).put("resultList", list);
		if (!BANK_VERSION.equals(req.optString("bank_version"))) {
			JSONObject banks = new JSONObject().put("version", BANK_VERSION);
			for (String[] bank : BANKS) {
				banks.put(bank[1], new JSONObject().put("bankname", bank[2]).put("single_amt", bank[5]));
			}
			reply.put("bank_list", banks);
		}
		return reply;
	}

	// 6018: card authentication for the card in the business parameters (card_no, acct_name, id_no)
	private static JSONObject authInit(User user, JSONObject req) throws JSONException {
		String[] bank = bank(req.optString("card_no"));
		if (bank == null) {
			return result("601801", "暂不支持该银行卡");
		}
		user.authCard = card(req.optString("card_no"), "", req.optString("acct_name"), req.optString("id_no"));
		return result("000000", "交易成功").put("transcode", "6018").put("token", user.token)
				.put("oid_userno", user.oidUserno).put("bankcode", bank[1]).put("bankname", bank[2])
				.put("cardtype", bank[3]).put("cardlength", bank[4]);
	}

	// 7003: a bound card (agreementno) or a new card; the SMS code first, then the payment
	private static JSONObject pay(User user, String userId, JSONObject req) throws JSONException {
		String agreementNo = req.optString("agreementno");
		JSONObject card = agreementNo.isEmpty()
				? card(req.optString("cardno"), req.optString("bind_mob"), req.optString("acctname"), req.optString("idno"))
				: user.cards.get(agreementNo);
		if (card == null) {
			return result("700302", "银行卡未签约或暂不支持");
		}
		if (req.optString("verify_code").isEmpty()) {
			sendSms(user, userId);
			return result("888888", "请输入短信验证码").put("token", user.token);
		}
		if (!checkSms(user, req.optString("verify_code"))) {
			return result("700305", "短信验证码错误");
		}
		if (agreementNo.isEmpty()) {
			agreementNo = bind(user, card);
		}
		JSONObject order = user.init;
		JSONObject reply = nextPaid ? result("000000", "交易成功") : result("300001", "银行扣款失败，交易未支付");
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		reply.put("token", user.token).put("dt_order", now).put("settle_date", now.substring(0, 8))
				.put("no_order", order.optString("no_order")).put("money_order", order.optString("money_order"))
				.put("info_order", order.optString("name_goods")).put("oid_partner", order.optString("oid_partner"))
				.put("oid_paybill", user.paybill).put("agreementno", agreementNo)
				.put("result_pay", nextPaid ? "SUCCESS" : "FAILURE");
		if (nextPaid) {
			nextPaid = false;
			notifyPaid(userId, order, card);
		}
		return reply;
	}

	private static String[] bank(String cardNo) {
		for (String[] bank : BANKS) {
			if (cardNo.startsWith(bank[0])) {
				return bank;
			}
		}
		return null;
	}

	private static JSONObject card(String cardNo, String bindMob, String acctName, String idNo) throws JSONException {
		String[] bank = bank(cardNo);
		if (bank == null) {
			return null;
		}
		return new JSONObject().put("cardno", cardNo).put("bankcode", bank[1]).put("bankname", bank[2])
				.put("cardtype", bank[3]).put("bind_mob", bindMob).put("acctname", acctName).put("idno", idNo);
	}

	private static String bind(User user, JSONObject card) throws JSONException {
		String agreementNo = "A" + (++serial);
		user.cards.put(agreementNo, card.put("agreementno", agreementNo));
		return agreementNo;
	}

	private static void sendSms(User user, String userId) {
		user.smsCode = String.format("%06d", random.nextInt(1000000));
		System.out.println("[pay gateway] SMS code for user " + userId + ": " + user.smsCode);
	}

	private static boolean checkSms(User user, String code) {
		boolean ok = user.smsCode != null && user.smsCode.equals(code);
		if (ok) {
			user.smsCode = null;
		}
		return ok;
	}

	private static JSONObject result(String code, String msg) throws JSONException {
		return new JSONObject().put("ret_code", code).put("ret_msg", msg);
	}

	// tells the lending server of a paid recharge (form fields); it may not be running
	private static void notifyPaid(String userId, JSONObject order, JSONObject card) {
		try {
			String form = "user_id=" + enc(userId) + "&money_order=" + enc(order.optString("money_order"))
					+ "&no_order=" + enc(order.optString("no_order")) + "&cardno=" + enc(card.optString("cardno"))
					+ "&bankname=" + enc(card.optString("bankname")) + "&acct_name=" + enc(card.optString("acctname"));
			HttpURLConnection conn = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
			OutputStream os = conn.getOutputStream();
			os.write(form.getBytes(StandardCharsets.UTF_8));
			os.close();
			conn.getResponseCode();
			conn.disconnect();
		} catch (IOException e) {
			System.out.println("[pay gateway] recharge notify failed: " + e);
		}
	}

	private static String enc(String s) throws IOException {
		return URLEncoder.encode(s, "UTF-8");
	}
}
