package net.ralnorex.yjsp2p.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.model.Util;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	private Object result;

	private final CallbackListener listener = new CallbackListener() {
		public void onSuccess(Object object) {
			result = object;
		}

		public void onFailure(String info) {
			result = info;
		}
	};

	@Test
	public void parameterRules() {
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
		BankListBean bank = ((List<BankListBean>) result).get(0);
		assertEquals(7, bank.getId());
		assertEquals("招商银行", bank.getBank_name());
		assertEquals(1, bank.getIsbind());
		DataDispose.doBankListData("", listener);
		assertEquals("后台维护中...", result);
	}
}
