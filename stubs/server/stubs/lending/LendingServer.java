/*
 * Stand-in for the lending platform's own server (www.lendapp.example and the other host names the app uses),
 * which can't be had. A small working replacement, in memory: users, cookie sessions with their steps, bank
 * cards, a ledger (recharges, withdrawals, investments) from which every balance follows, loans with their
 * investors, documents and images, trial money and rewards, auto-invest settings, banners and the published
 * app version with its file. It serves http on 127.0.0.1:80 and https on 127.0.0.1:443 for every host name
 * alike (a JVM hosts file points the names here; the certificate is made by keytool at build time).
 * SMS codes, e-mails and image captchas go nowhere: they are printed to stdout and kept for lastSmsCode(),
 * lastEmailLink() and lastCaptcha(). Seed data: Seed.java.
 */
package stubs.lending;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LendingServer {
	static class User {
		long id, faceId, referrer, createTime, trialTime;
		String phone = "", nickname = "", pwd = "", trade = "", email = "", realName = "", cardNo = "";
		String spreadCode = "", mailToken, mailPending;
		Map<String, Object> auto;
	}
	static class Card {
		int id, bound;
		long userId;
		String account, bank, branch = "", city = "", description = "";
	}
	static class Loan {
		long id, settleTime, borrower;
		String orderNum, title, validity, purpose, description, guarantor;
		double amount, rate;
		int term, termUnit, method, status;
		List<Object[]> docs = new ArrayList<>(); // id, subject, description, image id
	}
	static class Invest {
		long id, userId, loanId, time;
		double amount;
	}
	static class Money { // a recharge (+) or a withdrawal with its fee (-)
		long userId, time;
		boolean recharge;
		double amount, fee;
		String no, cardNo, bank, name;
	}
	static class Session {
		Long uid;
		String captcha, resetPhone, certName, certId;
		boolean oldPwdOk, oldTradeOk;
		Map<String, String> sms = new HashMap<>();
		Map<String, Long> smsTime = new HashMap<>();
	}

	static final Object LOCK = new Object();
	static final List<User> users = new ArrayList<>();
	static final List<Card> cards = new ArrayList<>();
	static final List<Loan> loans = new ArrayList<>();
	static final List<Invest> invests = new ArrayList<>();
	static final List<Money> money = new ArrayList<>();
	static final List<Map<String, Object>> banners = new ArrayList<>();
	static final Map<Long, byte[]> images = new HashMap<>();
	static final Map<String, Session> sessions = new HashMap<>();
	static final Map<String, String> smsLog = new HashMap<>(), mailLog = new HashMap<>();
	static final Map<String, Object> version = new LinkedHashMap<>();
	static byte[] apk;
	static String captchaLog;
	static long nextId;
	static boolean started;
	static final SecureRandom RANDOM = new SecureRandom();

	// ---- what tests and the README's start use ----

	public static synchronized void start() {
		if (started) return;
		try {
			reset();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
			for (HttpServer s : new HttpServer[]{http, https}) {
				s.createContext("/", LendingServer::handle);
				s.start();
			}
			started = true;
			System.out.println("[lending] listening on 127.0.0.1:80 and :443");
		} catch (Exception e) {
			throw new IllegalStateException("lending server stand-in did not start", e);
		}
	}

	/** TLS with the self-signed certificate keytool made at build time (the payment gateway stand-in uses it too). */
	public static SSLContext ssl() throws Exception {
		String store = System.getProperty("lending.keystore", "target/stubs/lending.p12");
		char[] pass = System.getProperty("lending.keystore.password", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	public static void main(String[] args) {
		start();
	}

	/** Drops every session and goes back to the seed data. */
	public static void reset() {
		synchronized (LOCK) {
			for (Collection<?> c : Arrays.<Collection<?>>asList(users, cards, loans, invests, money, banners))
				c.clear();
			for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(images, sessions, smsLog, mailLog)) m.clear();
			captchaLog = null;
			nextId = 1;
			Seed.load();
		}
	}

	public static String lastSmsCode(String phone) {
		synchronized (LOCK) { return smsLog.get(phone); }
	}

	public static String lastEmailLink(String email) {
		synchronized (LOCK) { return mailLog.get(email); }
	}

	public static String lastCaptcha() {
		synchronized (LOCK) { return captchaLog; }
	}

	/** Publishes a new app version; its file is served at the version's downLoadUrl. */
	public static void publishVersion(int code, String name) {
		synchronized (LOCK) {
			long now = System.currentTimeMillis();
			String file = "/download/yjsp2p-" + name + ".apk";
			version.putAll(obj("updateTime", now, "versionCode", code, "versionName", name, "appName", "yjsp2p",
					"downLoadUrl", file));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("version.txt"));
				zip.write((code + " " + name + " " + now).getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			apk = out.toByteArray();
		}
	}

	// ---- HTTP ----

	static void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, List<String>> p = new HashMap<>();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			decode(ex.getRequestURI().getRawQuery(), p);
			if (type.startsWith("application/x-www-form-urlencoded"))
				decode(new String(body, StandardCharsets.UTF_8), p);
			Object reply;
			synchronized (LOCK) {
				Session s = session(ex);
				reply = route(ex.getRequestURI().getPath(), p, s, type.startsWith("multipart") ? part(type, body) : null);
			}
			byte[] out = new byte[0];
			String ctype = "text/plain;charset=UTF-8";
			if (reply instanceof byte[]) {
				out = (byte[]) reply;
				ctype = out[0] == (byte) 0x89 ? "image/png" : out[0] == 'P' ? "application/vnd.android.package-archive"
						: "image/jpeg";
			} else if (reply != null) {
				if (reply instanceof Map || reply instanceof List) ctype = "application/json;charset=UTF-8";
				out = (reply instanceof String ? (String) reply : json(reply)).getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type", ctype);
			ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	static void decode(String raw, Map<String, List<String>> p) {
		if (raw == null || raw.isEmpty()) return;
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
			String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
			p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
		}
	}

	/** The bytes of the first file part of a multipart body. */
	static byte[] part(String type, byte[] body) {
		byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
				.getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), indexOf(body, boundary, 0)) + 4;
		int end = indexOf(body, boundary, start) - 2;
		return start < 4 || end < start ? new byte[0] : Arrays.copyOfRange(body, start, end);
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** The session named by the JSESSIONID cookie on any host; a new one (and its cookie) if there is none. */
	static Session session(HttpExchange ex) {
		String id = null;
		for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
			for (String c : h.split(";")) {
				c = c.trim();
				if (c.startsWith("JSESSIONID=") && (id == null || sessions.containsKey(c.substring(11))))
					id = c.substring(11);
			}
		if (id == null) {
			id = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/; Secure");
		}
		return sessions.computeIfAbsent(id, k -> new Session());
	}

	// ---- the paths ----

	static Object route(String path, Map<String, List<String>> q, Session s, byte[] file) throws IOException {
		User u = s.uid == null ? null : user(s.uid);
		String phone = p(q, "phoneNo");
		switch (path) {
		case "/rest/login": {
			String name = p(q, "name"), pwd = p(q, "pwd");
			User f = null;
			for (User x : users) if (x.phone.equals(name) || x.nickname.equals(name)) f = x;
			boolean ok = f != null && f.pwd.equals(pwd);
			if (ok) login(s, f);
			return obj("loginResult", ok, "userName", ok ? f.nickname : "", "account", ok ? f.phone : "",
					"result", ok, "url", "", "errMsg", f == null ? "用户不存在" : ok ? "" : "用户名或密码错误");
		}
		case "/logout":
			sessions.values().remove(s);
			return "true";
		case "/rest/getImageAuthCode":
			s.captcha = String.format("%04d", RANDOM.nextInt(10000));
			captchaLog = s.captcha;
			System.out.println("[lending] image captcha: " + s.captcha);
			return captcha(s.captcha);
		case "/rest/checkPhone": {
			boolean taken = byPhone(phone) != null;
			return e5(!taken, "该手机号已注册", String.valueOf(taken), u);
		}
		case "/rest/checkNickname": {
			boolean taken = nickTaken(p(q, "nickname"));
			return e5(!taken, "该昵称已被使用", String.valueOf(taken), u);
		}
		case "/rest/phoneValidateCode": {
			if (s.captcha == null || !s.captcha.equalsIgnoreCase(p(q, "imageValidateCode")))
				return e5(false, "图片验证码不正确", "", u);
			if (phone == null || !phone.matches("1\\d{10}")) return e5(false, "手机号格式不正确", "", u);
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			s.sms.put(phone, code);
			s.smsTime.put(phone, System.currentTimeMillis());
			smsLog.put(phone, code);
			System.out.println("[lending] SMS to " + phone + ": 您的验证码是" + code + "，5分钟内有效。");
			return e5(true, "", "", u);
		}
		case "/rest/register": {
			String nick = p(q, "nickname"), pwd = p(q, "password"), spread = p(q, "spreadCode");
			User ref = null;
			for (User x : users) if (spread != null && x.spreadCode.equals(spread)) ref = x;
			String err = !smsOk(s, phone, p(q, "code")) ? "短信验证码不正确或已过期"
					: byPhone(phone) != null ? "该手机号已注册"
					: nick == null || nick.isEmpty() ? "请输入用户名"
					: nickTaken(nick) ? "该昵称已被使用"
					: pwd == null || pwd.length() < 6 || pwd.length() > 20 ? "密码须为6-20位"
					: spread != null && !spread.isEmpty() && ref == null ? "推荐码不存在" : null;
			if (err != null) return e5(false, err, "", u);
			User n = newUser(phone, nick, pwd, ref);
			s.sms.remove(phone);
			login(s, n);
			return e5(true, "", String.valueOf(n.id), n);
		}
		case "/rest/findPwd": {
			String mobile = p(q, "mobile");
			boolean ok = byPhone(mobile) != null && smsOk(s, mobile, p(q, "code"));
			if (ok) s.resetPhone = mobile;
			if (ok) s.sms.remove(mobile);
			return obj("flag", ok, "errMsg", ok ? "" : byPhone(mobile) == null ? "该手机号未注册" : "短信验证码不正确或已过期");
		}
		case "/rest/resetPwd": {
			String pwd = p(q, "password");
			String err = s.resetPhone == null ? "请先验证手机号" : pwd == null || pwd.length() < 6 ? "密码至少6位" : null;
			if (err == null) byPhone(s.resetPhone).pwd = pwd;
			if (err == null) s.resetPhone = null;
			return obj("flag", err == null, "errMsg", err == null ? "" : err);
		}
		case "/rest/statInvestInfo": {
			double deal = 0, interest = 0;
			Set<String> agencies = new HashSet<>();
			for (Invest i : invests) {
				deal += i.amount;
				interest += interest(i);
			}
			for (Loan l : loans) agencies.add(l.guarantor);
			return obj("dealTotalAmount", r2(deal), "interestTotalAmount", r2(interest), "bidNumber", invests.size(),
					"userNumber", users.size(), "guaranteeAgencies", agencies.size());
		}
		case "/rest/getBanner":
			return banners;
		case "/rest/showBannerImage.action":
			return images.get(id(q, "imgId"));
		case "/rest/getAppVersionShow":
			return obj("data", version);
		case "/rest/whereToGo":
			return e5(u != null, "请先登录", u == null ? "login" : u.cardNo.isEmpty() ? "certification"
					: bound(u) == null ? "bindBankCard" : "invest", u);
		case "/rest/getSubjectListByStatus": {
			String n = p(q, "count") != null ? p(q, "count") : p(q, "index");
			List<Object> list = new ArrayList<>();
			for (int i = loans.size() - 1; i >= 0 && (n == null || list.size() < Integer.parseInt(n)); i--) {
				Loan l = loans.get(i);
				list.add(obj("id", l.id, "title", l.title, "amount", l.amount, "investAmount", invested(l),
						"annualRate", l.rate, "term", l.term, "termUnit", l.termUnit, "orderNum", l.orderNum,
						"repaymentMethod", l.method, "finishedRate", Math.round(invested(l) / l.amount * 100),
						"validityPeriodFormat", l.validity, "status", l.status, "purpose", l.purpose,
						"description", l.description));
			}
			return list;
		}
		case "/rest/getInvestmentListBySubject": {
			long id = id(q, "id");
			List<Object> all = new ArrayList<>();
			for (Invest i : invests) if (i.loanId == id) {
				User x = user(i.userId);
				all.add(obj("id", i.id, "investAmount", Math.round(i.amount), "investorAccount", mask(x.phone),
						"investorUserName", x.realName.isEmpty() ? "" : x.realName.charAt(0) + "**",
						"investorNickname", x.nickname, "investAmountStr", String.format("%,.2f", i.amount),
						"investTime", fmt(i.time)));
			}
			return page(q, all, obj("pageNo", Integer.parseInt(p(q, "pageNo")), "pageSize",
					Integer.parseInt(p(q, "pageSize")), "totalCount", all.size()));
		}
		case "/rest/queryAdenexa": {
			Loan l = loan(id(q, "id"));
			List<Object> docs = new ArrayList<>();
			if (l != null) for (Object[] d : l.docs)
				docs.add(obj("id", d[0], "subject", d[1], "description", d[2], "binaryId", d[3]));
			return obj("success", l != null, "otherMsg", "", "errMsg", l == null ? "标的不存在" : "", "data", docs);
		}
		case "/rest/getBankName": {
			String no = str(q, "card_no").replace(" ", "");
			String[] b = bin(no);
			String code = b == null ? "" : b[1], name = b == null ? "" : b[2], t = b == null ? "0" : b[3];
			return obj("bank_code", code, "bank_name", name, "card_type", t, "ret_code", b == null ? "9999" : "0000",
					"ret_msg", b == null ? "卡号无法识别" : "交易成功", "sign_type", "MD5",
					"sign", md5("bank_code=" + code + "&bank_name=" + name + "&card_type=" + t));
		}
		case "/rest/rechargeNotify": {
			User x = user(id(q, "user_id"));
			Double amount = number(p(q, "money_order"));
			boolean seen = false;
			for (Money m : money) seen |= m.recharge && Objects.equals(m.no, p(q, "no_order"));
			if (x == null || amount == null || amount <= 0 || p(q, "no_order") == null) return obj("ret_code", "9999", "ret_msg", "用户或金额不正确");
			if (!seen) {
				money(x.id, amount, 0, p(q, "no_order"), p(q, "cardno"), p(q, "bankname"), p(q, "acct_name"));
				System.out.println("[lending] recharge " + p(q, "no_order") + ": " + amount + " to user " + x.id);
			}
			return obj("ret_code", "0000", "ret_msg", "交易成功");
		}
		case "/rest/lastRechargeRecord": {
			long uid = p(q, "userId") != null ? id(q, "userId") : u != null ? u.id : 0;
			Money last = null;
			for (Money m : money) if (m.userId == uid && m.recharge) last = m;
			if (last == null) return "";
			String[] b = bin(last.cardNo);
			return obj("payerBankNo", b == null ? "" : b[1], "payerCardNo", last.cardNo, "payerName", last.name,
					"payerBankName", last.bank);
		}
		case "/rest/activateEmail": {
			for (User x : users) if (x.mailToken != null && x.mailToken.equals(p(q, "token"))) {
				x.email = x.mailPending;
				x.mailToken = null;
				return "邮箱绑定成功：" + x.email;
			}
			return "链接已失效";
		}
		default:
			if (path.equals(version.get("downLoadUrl"))) return apk;
		}
		return account(path, q, s, u == null ? new User() : u, u != null, file);
	}

	/** The paths about the logged-in user; they answer in full shape (empty values) when nobody is logged in. */
	static Object account(String path, Map<String, List<String>> q, Session s, User u, boolean in, byte[] file) {
		String no = in ? "" : "请先登录";
		switch (path) {
		case "/rest/accountAmount": {
			Acct a = new Acct(u);
			return obj("success", in, "errMsg", no, "otherMsg", "", "spreadCode", u.spreadCode, "data", obj(
					"amount", r2(a.available + a.frozen), "availableAmount", r2(a.available),
					"totalZichan", r2(a.available + a.frozen + a.waitPrincipal + a.waitInterest),
					"frozenAmount", r2(a.frozen), "waitTotalPrincipal", r2(a.waitPrincipal),
					"waitTotalInterest", r2(a.waitInterest), "receivedTotalInterest", r2(a.received),
					"dayReceivedInterest", r2(a.day), "monthReceivedInterest", r2(a.month),
					"dayReceivedList", a.dayList, "monthReceivedList", a.monthList,
					"totalBorrowAmount", r2(a.borrowed), "waitRepayAmount", r2(a.repay + a.repayInterest),
					"waitTotalRepayAmount", r2(a.repay + a.repayInterest), "waitRepayPrincipal", r2(a.repay),
					"waitRepayInterest", r2(a.repayInterest), "totalInvestmentAmount", r2(a.invested),
					"flag", u.auto != null && "1".equals(u.auto.get("status") + ""),
					"autoInvestAmount", u.auto == null ? 0 : u.auto.get("amount")));
		}
		case "/rest/accountSecurity": {
			int level = (u.email.isEmpty() ? 0 : 1) + (u.cardNo.isEmpty() ? 0 : 1) + (u.trade.equals(u.pwd) ? 0 : 1);
			return obj("email", u.email, "phoneNo", u.phone, "emailAuthentication", !u.email.isEmpty(),
					"realNameAuthentication", !u.cardNo.isEmpty(), "pwdDifferent", !u.trade.equals(u.pwd),
					"securityLevel", new String[]{"低", "低", "中", "高"}[level], "authRate", r2(level / 3.0));
		}
		case "/rest/getUserLevelSpreadInfo":
			return obj("success", in, "errMsg", no, "data", obj("user", obj("id", u.id, "userFaceId", u.faceId,
					"account", u.phone, "name", u.realName, "nickname", u.nickname, "phoneNo", u.phone,
					"email", u.email, "role", obj("id", 2, "name", "投资人"), "pwd", "******", "cardNo", u.cardNo,
					"permission", 0, "origin", 1, "createTime", u.createTime, "formatCreateTime", fmt(u.createTime))));
		case "/rest/getSpreadUserTotalAndBonus": {
			Acct a = new Acct(u);
			return obj("spreadUserTotal", a.spreadUsers, "allBonus", r2(a.bonus), "investBonusRate", Seed.BONUS_RATE);
		}
		case "/rest/queryVirtualById": {
			int status = trialStatus(u);
			return obj("amount", Seed.TRIAL_AMOUNT, "virtualAmount", Seed.TRIAL_AMOUNT,
					"availableAmount", status == 0 ? Seed.TRIAL_AMOUNT : 0, "annualRate", Seed.TRIAL_RATE,
					"interest", trialInterest(), "term", Seed.TRIAL_DAYS, "title", Seed.TRIAL_TITLE,
					"investStatus", status, "activateStatus", activated(u) ? 1 : 0);
		}
		case "/rest/updateVirtual": {
			boolean ok = in && trialStatus(u) == 0;
			if (ok) u.trialTime = System.currentTimeMillis();
			return String.valueOf(ok);
		}
		case "/rest/checkOldloginpwd":
			s.oldPwdOk = in && u.pwd.equals(p(q, "oldloginpwd"));
			return e5(s.oldPwdOk, in ? "原登录密码不正确" : no, "", u);
		case "/rest/updateloginpwd": {
			String pwd = p(q, "loginpassword");
			String err = !s.oldPwdOk ? "请先验证原登录密码" : pwd == null || pwd.length() < 6 ? "密码至少6位" : null;
			if (err == null) u.pwd = pwd;
			if (err == null) s.oldPwdOk = false;
			return e5(err == null, err, "", u);
		}
		case "/rest/checkOldBusinessPwd":
			s.oldTradeOk = in && u.trade.equals(p(q, "oldbusinesspwd"));
			return e5(s.oldTradeOk, in ? "原交易密码不正确" : no, "", u);
		case "/rest/updatebusinesspwd": {
			String pwd = p(q, "busipwd");
			String err = !s.oldTradeOk ? "请先验证原交易密码" : pwd == null || pwd.length() < 6 ? "密码至少6位"
					: pwd.equals(u.pwd) ? "交易密码不能与登录密码相同" : null;
			if (err == null) u.trade = pwd;
			if (err == null) s.oldTradeOk = false;
			return e5(err == null, err, "", u);
		}
		case "/rest/resetBusinessPwd": {
			String pwd = p(q, "dealpassword");
			String err = !in ? no : !u.phone.equals(s.resetPhone) ? "请先验证手机号"
					: pwd == null || pwd.length() < 6 ? "密码至少6位" : pwd.equals(u.pwd) ? "交易密码不能与登录密码相同" : null;
			if (err == null) u.trade = pwd;
			if (err == null) s.resetPhone = null;
			return obj("flag", err == null, "errMsg", err == null ? "" : err);
		}
		case "/rest/isExistEmail":
		case "/rest/sendEmailMessage": {
			String email = p(q, "email");
			boolean taken = false;
			for (User x : users) taken |= x.email.equals(email) && !x.email.isEmpty();
			boolean send = in && !taken && path.endsWith("sendEmailMessage") && email != null && email.contains("@");
			String url = "";
			if (send) {
				u.mailPending = email;
				u.mailToken = Long.toHexString(RANDOM.nextLong());
				url = "http://www.lendapp.example/rest/activateEmail?token=" + u.mailToken;
				mailLog.put(email, url);
				System.out.println("[lending] mail to " + email + ": 请点击链接完成邮箱绑定 " + url);
			}
			return obj("loginFlag", in, "authSign", taken, "sendTag", send, "url", url);
		}
		case "/rest/checkNameIdCard": {
			String name = p(q, "realname"), id = str(q, "idcard").toUpperCase();
			boolean used = false;
			for (User x : users) used |= x.cardNo.equals(id) && x != u;
			String err = !in ? no : !u.cardNo.isEmpty() ? "已实名认证" : name == null || name.isEmpty() ? "请输入真实姓名"
					: !idOk(id) ? "身份证号码不正确" : used ? "该身份证已被认证" : null;
			s.certName = err == null ? name : null;
			s.certId = err == null ? id : null;
			return obj("success", err == null, "errMsg", err == null ? "" : err);
		}
		case "/rest/saveapply": {
			boolean ok = in && s.certName != null && s.certName.equals(p(q, "name"))
					&& s.certId.equalsIgnoreCase(p(q, "idcard"));
			if (ok) {
				u.realName = s.certName;
				u.cardNo = s.certId;
				s.certName = s.certId = null;
			}
			return obj("success", ok, "errMsg", ok ? "" : in ? "请先校验姓名和身份证" : no);
		}
		case "/rest/listBankCard": {
			List<Object> list = new ArrayList<>();
			for (Card c : cards) if (in && c.userId == u.id)
				list.add(obj("id", c.id, "user_id", c.userId, "bank_account", c.account, "account_name", u.realName,
						"bank_name", c.bank, "bank_branch_name", c.branch, "isbind", c.bound, "accountCity", c.city,
						"description", c.description, "isInfoFull", full(c)));
			Card b = bound(u);
			return obj("bankCards", list, "bankId", b == null ? 0 : b.id, "bankName", b == null ? null : b.bank,
					"bankAccount", b == null ? "" : b.account, "isInfoFull", b != null && full(b));
		}
		case "/rest/addBankCard": {
			String acc = str(q, "bankAccount").replace(" ", "");
			boolean dup = false;
			for (Card c : cards) dup |= c.userId == u.id && c.account.equals(acc);
			if (!in || u.cardNo.isEmpty() || dup || !acc.matches("\\d{12,19}")) return "false";
			Card c = new Card();
			c.id = (int) nextId++;
			c.userId = u.id;
			c.account = acc;
			c.bank = p(q, "bankName");
			c.branch = str(q, "bankBranchName");
			c.city = str(q, "accountCity");
			c.description = str(q, "description");
			cards.add(c);
			return "true";
		}
		case "/rest/updateBankCardInfo":
		case "/rest/deleteBankCard":
		case "/rest/noBindCard":
		case "/rest/changeIsbind": {
			Card c = null;
			for (Card x : cards) if (in && x.userId == u.id && String.valueOf(x.id).equals(p(q, "id"))) c = x;
			boolean locked = c != null && c.bound == 1 && new Acct(u).recharged > 0;
			if (c == null || locked && !path.endsWith("updateBankCardInfo"))
				return obj("success", false, "errMsg", c == null ? "银行卡不存在" : "已充值的绑定卡不能解绑或删除");
			if (path.endsWith("deleteBankCard")) cards.remove(c);
			if (path.endsWith("changeIsbind")) for (Card x : cards) if (x.userId == u.id) x.bound = x == c ? 1 : 0;
			if (path.endsWith("noBindCard")) c.bound = 0;
			if (path.endsWith("updateBankCardInfo")) {
				for (String k : new String[]{"bankName", "accountCity", "bankBranchName"}) {
					String v = p(q, k);
					if (v == null || v.isEmpty()) continue;
					if (k.equals("bankName")) c.bank = v;
					else if (k.equals("accountCity")) c.city = v;
					else c.branch = v;
				}
			}
			return obj("success", true, "errMsg", "");
		}
		case "/rest/checkBindBank":
		case "/rest/getInnerAccountFeeRate": {
			Acct a = new Acct(u);
			Card b = bound(u);
			List<Object> list = new ArrayList<>();
			for (Money m : money) if (in && m.userId == u.id && !m.recharge)
				list.add(obj("amount", m.amount, "fee", m.fee, "time", fmt(m.time), "bankAccount", m.cardNo));
			double allow = allowed(a.available);
			return obj("flag", b != null, "sign", !u.cardNo.isEmpty(), "tag", b != null && full(b), "loginFlag", in,
					"innerAccount", obj("availableAmount", r2(a.available), "frozenAmount", r2(a.frozen)),
					"withdrawalFeeRate", Seed.FEE_RATE, "minWithdrawalFee", Seed.MIN_FEE,
					"allowWithdrawalAmount", allow, "wiRecord", String.valueOf(list.size()),
					"withdrawalsRecordList", list, "name", u.realName, "bankAccount", b == null ? "" : b.account,
					"description", b == null ? "" : b.description,
					"formatAllowWithdrawalAmount", String.format("%,.2f", allow));
		}
		case "/rest/showWithdrawalsFee": {
			Double amount = number(p(q, "wiamount"));
			String err = amount == null || amount < 10 ? "至少提现10元"
					: in && amount > allowed(new Acct(u).available) ? "超出可提现金额" : null;
			return obj("success", err == null, "errMsg", err == null ? "" : err, "data", err == null ? fee(amount) : null);
		}
		case "/appInsertWithdrawalsRecordAndApply.action": {
			Double amount = number(p(q, "getcash"));
			Card b = bound(u);
			String err = !in ? no : !u.trade.equals(p(q, "getPwd")) ? "交易密码不正确"
					: b == null || !full(b) ? "请先绑定银行卡并补全开户行信息" : amount == null || amount < 10 ? "至少提现10元"
					: amount > allowed(new Acct(u).available) ? "超出可提现金额" : null;
			if (err == null) {
				money(u.id, -r2(amount), fee(amount), "W" + System.currentTimeMillis(), b.account, b.bank, u.realName);
			}
			return obj("success", err == null, "errMsg", err == null ? "" : err);
		}
		case "/rest/checkRechargeNum": {
			int n = 0;
			for (Money m : money) if (in && m.userId == u.id && m.recharge) n++;
			return e5(in && !u.cardNo.isEmpty(), in ? "请先实名认证" : no, String.valueOf(n), u);
		}
		case "/rest/invest": {
			Loan l = loan(id(q, "id"));
			Double amount = number(p(q, "investmount"));
			String err = !in ? no : u.cardNo.isEmpty() ? "请先实名认证" : l == null || l.status != 1 ? "该标不可投资"
					: amount == null || amount < 100 || amount % 100 != 0 ? "投资金额须为100的整数倍"
					: amount > l.amount - invested(l) ? "超出可投金额" : !u.trade.equals(p(q, "transpwd")) ? "交易密码不正确"
					: amount > new Acct(u).available ? "账户余额不足" : null;
			if (err == null) {
				invest(u.id, l.id, amount);
				if (invested(l) >= l.amount) l.status = 4;
			}
			return obj("success", err == null, "errMsg", err == null ? "" : err);
		}
		case "/rest/investmentRecord": {
			List<Object> all = new ArrayList<>();
			for (int k = invests.size() - 1; k >= 0; k--) {
				Invest i = invests.get(k);
				Loan l = loan(i.loanId);
				if (!in || i.userId != u.id || recordStatus(l) != Integer.parseInt(p(q, "status"))) continue;
				all.add(obj("id", i.id, "createTime", i.time, "formatCreateTime", fmt(i.time), "amount", i.amount,
						"status", recordStatus(l), "subject", obj("id", l.id, "title", l.title, "amount", l.amount,
								"investAmount", invested(l), "term", l.term, "termUnit", l.termUnit,
								"annualRate", l.rate / 100, "annualRateStr", l.rate + "%")));
			}
			return page(q, all, obj("success", in, "errMsg", no, "totalCount", all.size()));
		}
		case "/rest/insertAutoInvestment": {
			String type = p(q, "investType"), open = p(q, "isOpen");
			Double amount = number(p(q, "amount")), rate = number(p(q, "annualRate"));
			Double min = number(p(q, "minTerm")), max = number(p(q, "maxTerm"));
			String err = !in ? no : !u.trade.equals(p(q, "password")) ? "交易密码不正确"
					: "1".equals(type) && (amount == null || amount < 100) ? "投资金额至少100元"
					: q.get("repayMethod") == null ? "请选择至少一种还款方式" : null;
			if (err == null) {
				long now = System.currentTimeMillis();
				String start = p(q, "startTime"), end = p(q, "endTime");
				// the screen's boxes 3 (等本等息) and 4 (按月付息) each cover two of the loans' methods: 3&5, 4&6
				Set<String> methods = new TreeSet<>();
				for (String m : q.get("repayMethod"))
					methods.addAll(m.equals("3") || m.equals("4") ? Arrays.asList(m, "" + (Integer.parseInt(m) + 2)) : Arrays.asList(m));
				Map<String, Object> a = obj("id", u.auto == null ? nextId++ : u.auto.get("id"), "userId", u.id,
						"status", "1".equals(open) ? 1 : 0, "investType", "1".equals(type) ? 1 : 0,
						"amount", "1".equals(type) ? Math.round(amount) : 0, "annualRate", rate == null ? 0 : rate,
						"minTerm", min == null ? 0 : min.intValue(), "maxTerm", max == null ? 0 : max.intValue(),
						"repayMethod", String.join("&", methods),
						"minValidityDate", start == null ? "" : start, "maxValidityDate", end == null ? "" : end,
						"formatMinValidityDate", start == null ? "" : start, "formatMaxValidityDate", end == null ? "" : end,
						"createTime", u.auto == null ? now : u.auto.get("createTime"), "updateTime", now,
						"password", "******");
				a.put("formatCreateTime", fmt((Long) a.get("createTime")));
				a.put("formatUpdateTime", fmt(now));
				u.auto = a;
			}
			return obj("success", err == null, "errMsg", err == null ? "" : err);
		}
		case "/rest/showData":
			return u.auto != null ? u.auto : obj("id", 0, "userId", u.id, "status", 0, "investType", 0, "amount", 0,
					"annualRate", 0, "minTerm", 0, "maxTerm", 0, "repayMethod", "", "minValidityDate", "",
					"maxValidityDate", "", "formatMinValidityDate", "", "formatMaxValidityDate", "", "createTime", 0,
					"updateTime", 0, "formatCreateTime", "", "formatUpdateTime", "", "password", "");
		case "/rest/uploadUserFace": {
			boolean ok = in && file != null && file.length > 0;
			if (ok) u.faceId = image(file);
			return obj("uploadFlag", ok, "errMsg", ok ? "" : in ? "没有收到图片" : no);
		}
		}
		return null;
	}

	// ---- rules and derived figures ----

	static class Acct {
		double available, frozen, waitPrincipal, waitInterest, received, invested, recharged, day, month;
		double borrowed, repay, repayInterest, bonus;
		int spreadUsers;
		List<Object> dayList = new ArrayList<>(), monthList = new ArrayList<>();

		Acct(User u) {
			String today = fmt(System.currentTimeMillis());
			for (Money m : money) if (m.userId == u.id) {
				available += m.recharge ? m.amount : -m.amount - m.fee;
				recharged += m.recharge ? m.amount : 0;
			}
			for (Invest i : invests) {
				Loan l = loan(i.loanId);
				double in = interest(i);
				User x = user(i.userId);
				if (x.referrer == u.id && u.id != 0) bonus += i.amount * Seed.BONUS_RATE;
				if (l.borrower == u.id && u.id != 0 && l.status != 6) {
					repay += i.amount;
					repayInterest += in;
				}
				if (i.userId != u.id) continue;
				invested += i.amount;
				available -= i.amount;
				int st = recordStatus(l);
				if (st == 1) frozen += i.amount;
				if (st == 3) {
					waitPrincipal += i.amount;
					waitInterest += in;
				}
				if (st == 5) {
					available += i.amount + in;
					received += in;
					Map<String, Object> r = obj("title", l.title, "interest", r2(in), "time", fmt(l.settleTime));
					if (fmt(l.settleTime).startsWith(today.substring(0, 10))) { day += in; dayList.add(r); }
					if (fmt(l.settleTime).startsWith(today.substring(0, 7))) { month += in; monthList.add(r); }
				}
			}
			for (User x : users) if (x.referrer == u.id && u.id != 0) spreadUsers++;
			for (Loan l : loans) if (l.borrower == u.id && u.id != 0) borrowed += invested(l);
			available += bonus + (trialStatus(u) == 2 && activated(u) ? trialInterest() : 0);
		}
	}

	static int recordStatus(Loan l) {
		return l.status == 1 ? 1 : l.status == 6 ? 5 : 3;
	}

	static double invested(Loan l) {
		double sum = 0;
		for (Invest i : invests) if (i.loanId == l.id) sum += i.amount;
		return sum;
	}

	static double interest(Invest i) {
		Loan l = loan(i.loanId);
		double years = l.termUnit == 1 ? l.term : l.termUnit == 2 ? l.term / 12.0 : l.term / 365.0;
		return i.amount * l.rate / 100 * years;
	}

	static int trialStatus(User u) {
		return u.trialTime == 0 ? 0 : System.currentTimeMillis() < u.trialTime + Seed.TRIAL_DAYS * 86400000L ? 1 : 2;
	}

	static boolean activated(User u) {
		for (Invest i : invests) if (i.userId == u.id && u.id != 0) return true;
		return false;
	}

	static double trialInterest() {
		return r2(Seed.TRIAL_AMOUNT * Seed.TRIAL_RATE / 100 * Seed.TRIAL_DAYS / 365);
	}

	static double fee(double amount) {
		return r2(Math.max(amount * Seed.FEE_RATE, Seed.MIN_FEE));
	}

	/** The most that can be withdrawn when the fee comes on top of the amount. */
	static double allowed(double available) {
		double a = available / (1 + Seed.FEE_RATE);
		if (a * Seed.FEE_RATE < Seed.MIN_FEE) a = available - Seed.MIN_FEE;
		return Math.max(0, Math.floor(a * 100) / 100);
	}

	static Card bound(User u) {
		for (Card c : cards) if (c.userId == u.id && c.bound == 1 && u.id != 0) return c;
		return null;
	}

	static boolean full(Card c) {
		return !c.branch.isEmpty() && !c.city.isEmpty();
	}

	static String[] bin(String cardNo) {
		for (String[] b : Seed.BINS) if (cardNo != null && cardNo.startsWith(b[0])) return b;
		return null;
	}

	static boolean idOk(String id) {
		if (id.matches("\\d{15}")) return true; // the old 15-digit number has no check digit
		if (!id.matches("\\d{17}[\\dX]")) return false;
		int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	static boolean smsOk(Session s, String phone, String code) {
		Long sent = s.smsTime.get(phone);
		return code != null && code.equals(s.sms.get(phone)) && System.currentTimeMillis() - sent < 300000;
	}

	static boolean nickTaken(String nick) {
		for (User x : users) if (x.nickname.equals(nick)) return true;
		return false;
	}

	static void login(Session s, User u) {
		s.uid = u.id;
		s.oldPwdOk = s.oldTradeOk = false;
	}

	static User newUser(String phone, String nick, String pwd, User ref) {
		User u = new User();
		u.id = nextId++;
		u.phone = phone;
		u.nickname = nick;
		u.pwd = u.trade = pwd;
		u.referrer = ref == null ? 0 : ref.id;
		u.createTime = System.currentTimeMillis();
		u.spreadCode = "YJ" + (100000 + u.id);
		users.add(u);
		return u;
	}

	/** A recharge (amount > 0) or a withdrawal (amount < 0, with its fee). */
	static Money money(long userId, double amount, double fee, String no, String cardNo, String bank, String name) {
		Money m = new Money();
		m.userId = userId;
		m.recharge = amount > 0;
		m.amount = Math.abs(amount);
		m.fee = fee;
		m.time = System.currentTimeMillis();
		m.no = no;
		m.cardNo = cardNo;
		m.bank = bank;
		m.name = name;
		money.add(m);
		return m;
	}

	static Invest invest(long userId, long loanId, double amount) {
		Invest i = new Invest();
		i.id = nextId++;
		i.userId = userId;
		i.loanId = loanId;
		i.amount = amount;
		i.time = System.currentTimeMillis();
		invests.add(i);
		return i;
	}

	static User user(long id) {
		for (User u : users) if (u.id == id) return u;
		return null;
	}

	static User byPhone(String phone) {
		for (User u : users) if (u.phone.equals(phone)) return u;
		return null;
	}

	static Loan loan(long id) {
		for (Loan l : loans) if (l.id == id) return l;
		return null;
	}

	static long image(byte[] bytes) {
		images.put(nextId, bytes);
		return nextId++;
	}

	// ---- small helpers ----

	static String p(Map<String, List<String>> q, String k) {
		List<String> v = q.get(k);
		return v == null || v.get(0).isEmpty() || v.get(0).equals("null") ? null : v.get(0);
	}

	static String str(Map<String, List<String>> q, String k) {
		String v = p(q, k);
		return v == null ? "" : v;
	}

	static long id(Map<String, List<String>> q, String k) {
		Double d = number(p(q, k));
		return d == null ? 0 : d.longValue();
	}

	static Double number(String s) {
		try {
			return s == null ? null : Double.valueOf(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static Map<String, Object> page(Map<String, List<String>> q, List<Object> all, Map<String, Object> reply) {
		int no = Integer.parseInt(p(q, "pageNo")), size = Integer.parseInt(p(q, "pageSize"));
		reply.put("data", all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)));
		return reply;
	}

	static Map<String, Object> e5(boolean ok, String err, String data, User u) {
		return obj("success", ok, "errMsg", ok ? "" : err, "otherMsg", "", "data", data,
				"spreadCode", u == null ? "" : u.spreadCode);
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String json(Object o) {
		if (o == null) return "null";
		if (o instanceof Number || o instanceof Boolean) return String.valueOf(o);
		StringBuilder b = new StringBuilder();
		if (o instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
				b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return b.length() == 0 ? "{}" : b.append('}').toString();
		}
		if (o instanceof List) {
			for (Object e : (List<?>) o) b.append(b.length() == 0 ? "[" : ",").append(json(e));
			return b.length() == 0 ? "[]" : b.append(']').toString();
		}
		b.append('"');
		for (char c : o.toString().toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}

	static double r2(double d) {
		return Math.round(d * 100) / 100.0;
	}

	static String fmt(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	static String mask(String phone) {
		return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] png(int w, int h, Color color) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
		return write(img);
	}

	/** The captcha's digits drawn from a 3x5 pixel font, 4x enlarged, with some noise. */
	static byte[] captcha(String digits) {
		String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
				"101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111",
				"111101111001111"};
		BufferedImage img = new BufferedImage(72, 28, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 72; x++)
			for (int y = 0; y < 28; y++) img.setRGB(x, y, RANDOM.nextInt(10) == 0 ? 0x999999 : 0xf0f0f0);
		for (int d = 0; d < digits.length(); d++)
			for (int k = 0; k < 15; k++)
				if (font[digits.charAt(d) - '0'].charAt(k) == '1')
					for (int dx = 0; dx < 4; dx++)
						for (int dy = 0; dy < 4; dy++) img.setRGB(4 + d * 17 + k % 3 * 4 + dx, 4 + k / 3 * 4 + dy, 0x2050a0);
		return write(img);
	}

	static byte[] write(BufferedImage img) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
