/*
 * Robolectric tests of the data layer with no lending server. They cover the ParameterVerification
 * and Util rules, DataDispose's parsing of JSON replies into beans or failure messages through a
 * CallbackListener, UploadUtil's multipart upload to a local JDK HttpServer, and DataCleanManager
 * emptying the cache folder. The listener keeps the last answer in result and every answer, in
 * order, in answers.
 */
package net.ralnorex.yjsp2p.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.model.DataCleanManager;
import net.ralnorex.yjsp2p.model.UploadUtil;
import net.ralnorex.yjsp2p.model.Util;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	private Object result;
	/**
	 * Counting every callback catches a reply that is answered twice or not at all, which result
	 * alone would hide.
	 */
	private final List<Object> answers = new ArrayList<Object>();

	private final CallbackListener listener = new CallbackListener() {
		public void onSuccess(Object object) {
			result = object;
			answers.add(object);
		}

		public void onFailure(String info) {
			result = info;
			answers.add(info);
		}
	};

	@Test
	public void parameterRules() {
		// A valid number ending in X passes; the same number ending in 1 is refused as invalid,
		// and month 13 is refused for its birthday.
		assertNull(ParameterVerification.verifyCertification("张三", "11010519491231002X"));
		assertEquals("身份证无效, 不是合法的身份证号码", ParameterVerification.verifyCertification("张三", "110105194912310021"));
		assertEquals("身份证生日无效", ParameterVerification.verifyCertification("张三", "110105194913310021"));
		assertEquals("姓名必须为中文", ParameterVerification.verifyCertification("Zhang", "11010519491231002X"));
		assertEquals("请输入正确的手机号", ParameterVerification.verifyRegister("nick", "12345678901", "abcd", "123456", "123456"));
		assertNull(ParameterVerification.verifyRegister("nick", "13812345678", "abcd", "123456", "123456"));
		assertEquals(false, Util.isEmail("someone@"));
		assertEquals(true, Util.isEmail("someone@mail.example"));
	}

	@Test
	public void bankListReplyBecomesBeans() {
		DataDispose.doBankListData("{\"bankCards\":[{\"id\":7,\"user_id\":1,\"bank_account\":\"6222 0200\","
				+ "\"account_name\":\"张三\",\"bank_name\":\"招商银行\",\"bank_branch_name\":\"深圳分行\",\"isbind\":1}]}", listener);
		// The single card in the array becomes the first bean, its fields read from the snake_case
		// keys.
		BankListBean bank = ((List<BankListBean>) result).get(0);
		assertEquals(7, bank.getId());
		assertEquals("招商银行", bank.getBank_name());
		assertEquals(1, bank.getIsbind());
		// An empty reply is answered with the maintenance failure.
		DataDispose.doBankListData("", listener);
		assertEquals("后台维护中...", result);
	}

	@Test
	public void aReplyThatCannotBeReadAnswersOnceWithAFailure() {
		DataDispose.doLoginData("{\"loginResult\":true}", listener);
		DataDispose.doRegisterData("{\"success\":true}", listener);
		DataDispose.doAccountAmountData("{\"success\":true}", listener);
		DataDispose.doWithdrawalsResult("<html>", listener);
		DataDispose.doFindPwdData("{\"flag\":true}", listener);
		DataDispose.doUpdateBusinessPwdData("{}", listener);
		DataDispose.doInsertAutoInvestmentData("{}", listener);
		DataDispose.doGetUserLevelSpreadInfoData(null, "", listener);
		DataDispose.doLastRechargeRecodeResult("{\"payerBankNo\":\"0105\"}", listener);
		DataDispose.doshowWithdrawalsFeeResult("{\"success\":false,\"errMsg\":\"提现金额有误\",\"data\":null}", listener);
		DataDispose.doInvestmentListBySubjectData("{\"data\":[{\"id\":1}],\"totalCount\":1}", listener);
		// Eleven calls must give exactly eleven answers in call order: nine maintenance failures,
		// then the reply's own errMsg, then the load-failure message.
		List<Object> failures = new ArrayList<Object>(Collections.nCopies(9, "后台维护中..."));
		failures.addAll(Arrays.asList("提现金额有误", "加载失败"));
		assertEquals(failures, answers);
	}

	@Test
	public void uploadSendsEveryParameterWithTheFile() throws Exception {
		final String[] body = new String[1];
		// Port 0 takes a free port, which is read back below to build the upload URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				body[0] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				// A length of 2 matches the "ok" body exactly.
				exchange.sendResponseHeaders(200, 2);
				exchange.getResponseBody().write("ok".getBytes());
				exchange.close();
			}
		});
		server.start();
		File file = File.createTempFile("face", ".jpg");
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("infoKey", "userFaceId");
		param.put("userId", "7");
		try {
			assertEquals("ok", UploadUtil.upload(param, file, "http://127.0.0.1:" + server.getAddress().getPort() + "/upload"));
		} finally {
			server.stop(0);
		}
		// The userId part must carry the value 7 after the blank line that ends its headers; (?s)
		// lets . cross line breaks.
		assertTrue(body[0], body[0].matches("(?s).*name=\"userId\"\r\n.*?\r\n\r\n7\r\n.*"));
		// The file part is named by the infoKey value and carries the temp file's name.
		assertTrue(body[0], body[0].contains("name=\"userFaceId\"; filename=\"" + file.getName()));
	}

	@Test
	public void cleaningTheCacheEmptiesItsFolders() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File images = new File(context.getCacheDir(), "images");
		images.mkdirs();
		new File(images, "banner.jpg").createNewFile();
		DataCleanManager.cleanInternalCache(context);
		// The images folder itself must be gone as well, not just its file.
		assertEquals(0, context.getCacheDir().listFiles().length);
	}
}
