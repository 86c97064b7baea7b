package com.valravo.api;

import android.content.Context;

import com.valravo.listener.UcsReason;
import com.valravo.listener.VerificationCodeListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 集验证码申请和验证二合一的功能类
 * 
 */
public class VerificationCode {
	
	static String TAG = "VERIFICATION_CODE";
	
	
	/**
	 * 验证码申请
	 * @param context 上下文环境
	 * @param sign 签名
	 * @param sid 保持一致
	 * @param appId 开发者平台的appid
	 * @param appName app的名字
	 * @param seconds 过期时间
	 * @param business 业务类型
	 * @param phone 要验证的设备的手机号码（PS:必须是11位的）
	 * @param listener 验证码生成结果 
	 */
	public static void getVerificationCode(Context context, String sign, String sid, String appId, String appName, int seconds, int business, String phone, VerificationCodeListener listener) {
		
		// sign and phone are not checked here; phone is checked by the pattern below, and a null
		// sign is sent on as text.
		if(context == null || sid == null || sid.length() <= 0 || appId == null || appId.length() <= 0 || appName == null || appName.length() <= 0){
			UcsReason verificationCodeReason = new UcsReason(300251);
			verificationCodeReason.setMsg("");
			if(listener != null){
				listener.onVerificationCode(-1, verificationCodeReason);
			}
		}else{
			boolean isPhoneNumber = false;
			
			if(phone != null){
				 // The second digit must be one of the listed digits, and the total length must be
				 // exactly 11 digits.
				 Pattern p = Pattern.compile("^1[13456789]\\d{9}$");
					Matcher m = p.matcher(phone);
					isPhoneNumber = m.matches();
				}
				// A null phone leaves isPhoneNumber false and reports 300256 rather than 300251.
				if(isPhoneNumber){
					// The request runs on its own thread, so the listener is called on that thread
					// and not on the UI thread.
					new Thread(new SendCodeTask(phone, appId, context, sid, appName, seconds, business, sign, listener)).start();
				}else{
					UcsReason verificationCodeReason = new UcsReason(300256);
					verificationCodeReason.setMsg("");
					if(listener != null){
						listener.onVerificationCode(-1, verificationCodeReason);
					}
				}
		}
		
	}

	/**
	 * 校验验证码（手机号、sid或appid为空时直接回调失败）
	 * @param context 上下文环境
	 * @param phone 要验证的设备的手机号码
	 * @param verificationCode 得到的验证码
	 * @param sid 与getVerificationCode保持一致
	 * @param appId 开发者平台的appid
	 * @param listener 验证码校验结果
	 */
	public static void doVerificationCode(Context context, String phone, String verificationCode, String sid, String appId, VerificationCodeListener listener){
		
		boolean flag = true;
			// verificationCode is not checked, so a null code reaches the server as the text
			// "null".
			if(!(phone != null && phone.length() > 0)){
				flag = false;
			}
			if(!(appId != null && appId.length() > 0)){
				flag = false;
			}
			if(!(sid != null && sid.length() > 0)){
				flag = false;
			}
			if(flag){
				new Thread(new CheckCodeTask(phone, context, verificationCode, appId, sid, listener)).start();
			}else{
				UcsReason verificationCodeReason = new UcsReason(300257);
				verificationCodeReason.setMsg("");
				if(listener != null){
					listener.onVerificationCode(-1, verificationCodeReason);
				}
			}
	
	}
	
	
}
