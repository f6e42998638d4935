/*
 * Static checks for form input during registration, password change, identity certification and
 * bank-card entry. Each method tests its rules in a fixed order and returns the message for the
 * first rule that fails, or null when every check passes. Callers therefore treat null as valid
 * and show any other value to the user.
 */
package net.ralnorex.yjsp2p.core;

import java.text.ParseException;

import net.ralnorex.yjsp2p.model.IdentityCheckingUtil;
import net.ralnorex.yjsp2p.model.Util;

public class ParameterVerification {
	/**
	 * 验证注册参数
	 * @param userName
	 * @param phoneNumber
	 * @param imageAuthcode
	 * @param pwd1 
	 * @param pwd2
	 * @return 错误原因
	 */
	public static String verifyRegister(String userName,String phoneNumber,String imageAuthcode,String pwd1,String pwd2){
		String error = null;
		// Arguments must be non-null here, since lengths are taken without a null check. Passwords
		// must be 6 to 20 characters inclusive, so "abc12" fails with the at-least-6 message.
		if (userName.length()<=0) {
			error = "请输入用户名";
		}else if (!Util.isMobileNO(phoneNumber)) {
			error = "请输入正确的手机号";
		}else if (imageAuthcode.length() !=4) {
			error = "请输入4位图片验证码";
		}else if (pwd1.length() < 6) {
			error = "密码至少6位";
		}else if (pwd1.length()> 20) {
			error = "密码最多20位";
		}else if(!pwd1.equals(pwd2)){
			error = "密码必须一致";
		}
		return error;
	}
	
	/**
	 * 验证修改密码的参数
	 * @param oldPwd 原密码
	 * @param newPwd1
	 * @param newPwd2
	 * @return
	 */
	public static String verifyChangePwd(String oldPwd, String newPwd1, String newPwd2){
		String error = null;
		// Null and empty count as missing. newPwd2 is only compared, so a null there gives the
		// mismatch message.
		if (oldPwd == null|| oldPwd.equals("")) {
			error = "密码不能为空";
		}else if (newPwd1 == null || newPwd1.equals("")) {
			error = "请输入新密码";
		}else if (newPwd1.length() < 6) {
			error = "密码至少6位";
		}else if (newPwd1.length()> 20) {
			error = "密码最多20位";
		}else if(!newPwd1.equals(newPwd2)){
			error = "密码必须一致";
		}
		return error;
	}
	
	/**
	 * 验证认证参数
	 * @param name
	 * @param number
	 * @return
	 */
	public static String verifyCertification(String name ,String number){
		String error = null;
		try {
			if (name == null || "".equals(name)) {
				error = "姓名不能为空";
			}else if(number == null || "".equals(number)){
				error = "身份证不能为空";
				// 不为空再验证，否则提醒空错误就可以了
			}else if (!IdentityCheckingUtil.isChinese(name)) {
				error = "姓名必须为中文";
			}else{
				// 验证身份证是否合格
				error = IdentityCheckingUtil.IDCardValidate(number);
				if ("".equals(error)) {
					error = null;
				}
			}
		} catch (ParseException e) {
			// A ParseException is only printed; error keeps whatever value it held when the
			// exception was thrown.
			e.printStackTrace();
		}
		
		return error;
	}
	
	/**
	 * 验证添加银行卡的参数
	 * @param bankAccount
	 * @param bankName
	 * @param bankBranchName
	 * @param accountCity
	 * @return
	 */
	public static String verifyAddBankCard(String bankAccount,String bankName,String bankBranchName,String accountCity){
		String error = null;
		// Each field only has to be non-null and non-empty, checked in the order card number,
		// bank, branch, city.
		if (bankAccount == null || bankAccount.equals("")) {
			error = "请输入卡号";
		}else if (bankName == null || bankName.equals("")) {
			error = "请选择银行";
		}else if (bankBranchName == null || bankBranchName.equals("")) {
			error = "请输入开户支行";
		}else if (accountCity == null || accountCity.equals("")) {
			error = "请选择开户城市";
		}
		return error;
	}
}
