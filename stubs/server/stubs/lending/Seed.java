/*
 * Stand-in for the lending platform's server, which can't be had: the seed data and the platform's fixed rules
 * (fees, bonus rate, trial money, card-BIN table) that LendingServer starts from. All of it in this one place.
 */
package stubs.lending;

import java.awt.Color;

import stubs.lending.LendingServer.Card;
import stubs.lending.LendingServer.Loan;
import stubs.lending.LendingServer.User;

import static stubs.lending.LendingServer.*;

final class Seed {
	static final double FEE_RATE = 0.002, MIN_FEE = 2, BONUS_RATE = 0.01;
	static final double TRIAL_AMOUNT = 5000, TRIAL_RATE = 10;
	static final int TRIAL_DAYS = 3;
	static final String TRIAL_TITLE = "新手体验标";
	static final String SERVICE = "https://www.lending-service.example";
	// card BIN prefix, bank code, bank name, card type (2 debit, 3 credit)
	static final String[][] BINS = {
			{"622202", "01020000", "中国工商银行", "2"}, {"621700", "01050000", "中国建设银行", "2"},
			{"622848", "01030000", "中国农业银行", "2"}, {"621661", "01040000", "中国银行", "2"},
			{"622588", "03080000", "招商银行", "2"}, {"625969", "03080000", "招商银行", "3"}};

	static final String SEED_PHONE = "13800138000", SEED_PASSWORD = "pass1234", SEED_TRADE_PASSWORD = "trade123";

	static void load() {
		long now = System.currentTimeMillis(), day = 86400000L;
		User u = newUser(SEED_PHONE, "小李", SEED_PASSWORD, null);
		u.trade = SEED_TRADE_PASSWORD;
		u.realName = "李明";
		u.cardNo = "110101199003070011";
		u.createTime = now - 90 * day;
		u.faceId = image(png(64, 64, new Color(0x4a90d9)));
		Card c = new Card();
		c.id = (int) nextId++;
		c.userId = u.id;
		c.account = "6222020200112233445";
		c.bank = "中国工商银行";
		c.branch = "北京市分行营业部";
		c.city = "北京市北京市";
		c.bound = 1;
		cards.add(c);
		money(u.id, 60000, 0, "R" + now, c.account, c.bank, u.realName).time = now - 60 * day;

		// id, title, amount, rate %, term, unit, method, status, guarantor; the seed user's investment
		Object[][] l = {
				{"车贷周转 第12期", 100000, 12.0, 6, 2, 2, 1, "中恒融资担保", 20000},
				{"新手专享 30天", 50000, 8.0, 30, 3, 1, 1, "中恒融资担保", 0},
				{"经营贷 第7期", 10000, 10.0, 3, 2, 3, 4, "华信担保", 10000},
				{"房产抵押 第3期", 5000, 11.0, 1, 1, 4, 2, "华信担保", 5000},
				{"消费贷 第1期", 10000, 9.0, 1, 2, 1, 6, "中恒融资担保", 10000}};
		for (int i = 0; i < l.length; i++) {
			Loan s = new Loan();
			s.id = nextId++;
			s.orderNum = "YJ2024" + (1000 + s.id);
			s.title = (String) l[i][0];
			s.amount = (Integer) l[i][1];
			s.rate = (Double) l[i][2];
			s.term = (Integer) l[i][3];
			s.termUnit = (Integer) l[i][4];
			s.method = (Integer) l[i][5];
			s.status = (Integer) l[i][6];
			s.guarantor = (String) l[i][7];
			s.validity = fmt(now + 10 * day).substring(0, 10);
			s.purpose = "<p>" + s.title + "：借款用于短期资金周转。</p>";
			s.description = "<p>借款人信用良好，本标由" + s.guarantor + "提供全额本息担保。</p>";
			s.settleTime = s.status == 6 ? now : 0;
			s.docs.add(new Object[]{nextId++, "身份证明", "借款人身份证", image(png(120, 80, new Color(0xe0c090)))});
			s.docs.add(new Object[]{nextId++, "担保合同", s.guarantor + "担保函", image(png(80, 120, new Color(0xc0d0e0)))});
			loans.add(s);
			// the first loan bid for in 16 parts (1250 each), so its investor list and the bidding list page
			for (int k = 0, n = i == 0 ? 16 : 1; k < n && (Integer) l[i][8] > 0; k++) {
				invest(u.id, s.id, (Integer) l[i][8] / n).time = now - (30 - i) * day + k * 60000L;
			}
		}
		int[] colors = {0xd94a4a, 0x4ad98a, 0xd9b84a};
		for (int i = 0; i < colors.length; i++) {
			long img = image(png(320, 120, new Color(colors[i])));
			LendingServer.banners.add(obj("id", (int) nextId++, "url", "http://www.lendapp.example/", "imgId", img,
					"orderNumber", i + 1, "type", 1, "imgPath", SERVICE + "/rest/showBannerImage.action?imgId=" + img));
		}

		// a user the seed user brought: real name checked, two cards, nothing recharged yet; the bound card
		// came without its branch and city; his trial money went into the trial loan 4 days ago (so it is over),
		// and with no investment of his own its interest is not activated
		User w = newUser("13600136000", "小周", SEED_PASSWORD, u);
		w.trade = SEED_TRADE_PASSWORD;
		w.realName = "周敏";
		w.cardNo = "110108199508150046";
		w.trialTime = now - 4 * day;
		String[][] own = {{"6217000010012345678", "中国建设银行", "", ""}, {"6225880212345678", "招商银行", "深圳分行营业部", "广东省深圳"}};
		for (int i = 0; i < own.length; i++) {
			Card k = new Card();
			k.id = (int) nextId++;
			k.userId = w.id;
			k.account = own[i][0];
			k.bank = own[i][1];
			k.branch = own[i][2];
			k.city = own[i][3];
			k.bound = i == 0 ? 1 : 0;
			cards.add(k);
		}
		publishVersion(1, "1.0");
	}
}
