/*
 * Checks a code the user entered by sending it, with the phone number and device identifiers, as a
 * GET query to the verify endpoint, and reports the outcome through the listener. All fields are
 * fixed at construction. run blocks on the request, and the listener is called on the thread that
 * runs it. Every callback passes -1 as the first argument and carries the outcome in the UcsReason
 * code and message.
 */
package com.valravo.api;

import android.content.Context;
import android.util.Log;

import com.valravo.device.DeviceUtils;
import com.valravo.listener.UcsReason;
import com.valravo.listener.VerificationCodeListener;
import com.valravo.net.HttpUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证验证码
 * 
 *
 */
final class CheckCodeTask implements Runnable{

	private final String phone;
	private final VerificationCodeListener listener;
	private final Context context;
	private final String code;
	private final String appId;
	private final String sid;
	/**
	 * @param phone
	 * @param context
	 * @param verificationCode
	 * @param appId
	 * @param sid
	 * @param listener
	 */
	CheckCodeTask(String phone, Context context, String verificationCode, String appId, String sid, VerificationCodeListener listener) {
		this.phone = phone;
		this.context = context;
		this.code = verificationCode;
		this.appId = appId;
		this.sid = sid;
		this.listener = listener;
	}
	@Override
	public final void run() {
		// Parameters are appended as-is, without URL encoding.
		StringBuffer doVerifyCodeUrl = new StringBuffer();
		doVerifyCodeUrl.append("https://mid.ucpaas.com/vfs/verify/version1.1.0/checkcode.do");
		doVerifyCodeUrl.append("?");
		doVerifyCodeUrl.append("phone="+phone);
		doVerifyCodeUrl.append("&mid="+DeviceUtils.getMid(context));
		doVerifyCodeUrl.append("&sv=120");
		doVerifyCodeUrl.append("&verifycode="+code);
		doVerifyCodeUrl.append("&appid="+appId);
		doVerifyCodeUrl.append("&sid="+sid);
		doVerifyCodeUrl.append("&mac="+DeviceUtils.getMac(context));
		
		
		// 只记录接口地址，不记录含验证码等参数的查询串
		Log.v(VerificationCode.TAG, "DO_VERIFICATION_CODE_RUL:"+doVerifyCodeUrl.substring(0, doVerifyCodeUrl.indexOf("?")));
		
		try {
			JSONObject res = HttpUtils.requestJson(doVerifyCodeUrl);
			if(res != null){
				
				Log.v(VerificationCode.TAG, "DO_VERIFICATION_CODE_RESULT:"+res.toString());
				
				// Server result 0..6 maps to reason 300250..300256, e.g. 3 gives 300253 with
				// "Verification code expired". Any other result falls to default, and the listener
				// is not called at all.
				switch (res.getInt("result")) {
				case 0:
					UcsReason okReason = new UcsReason(300250);
					// On success the message is the reply's sign field, or an empty string when
					// that field is absent.
					String sign = res.has("sign") ? res.getString("sign") : "";
					okReason.setMsg(sign);
					if(listener != null){
						listener.onVerificationCode(-1, okReason);
					}
					break;
				case 1:
					if(listener != null){
						listener.onVerificationCode(-1, new UcsReason(300251).setMsg("Developers account is invalid"));
					}
					break;
				case 2:
					if(listener != null){
						listener.onVerificationCode(-1, new UcsReason(300252).setMsg("Verification code error"));
					}
					break;
				case 3:
					if(listener != null){
						listener.onVerificationCode(-1, new UcsReason(300253).setMsg("Verification code expired"));
					}
					break;
				case 4:
					if(listener != null){
						listener.onVerificationCode(-1, new UcsReason(300254).setMsg("30 seconds, repeat request"));
					}
					break;
				case 5:
					if(listener != null){
						listener.onVerificationCode(-1, new UcsReason(300255).setMsg("Signature error"));
					}
					break;
				case 6:
					if(listener != null){
						listener.onVerificationCode(-1, new UcsReason(300256).setMsg("Mobile phone number is invalid"));
					}
					break;

				default:
					break;
				}
				
			}else{
				if(listener != null){
					
					// A null reply reports 300258 and is distinguished by its message.
					UcsReason verificationCodeReason = new UcsReason(300258);
					verificationCodeReason.setMsg("response json is null");
					listener.onVerificationCode(-1, verificationCodeReason);
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			Log.v(VerificationCode.TAG, "DO_VERIFICATION_CODE_ERROR_IO:"+e.toString());
			if(listener != null){
				
				// Network failure reports 300001 with the exception text as the message.
				UcsReason verificationCodeReason = new UcsReason(300001);
				verificationCodeReason.setMsg(e.toString());
				listener.onVerificationCode(-1, verificationCodeReason);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.v(VerificationCode.TAG, "DO_VERIFICATION_CODE_ERROR_JSON:"+e.toString());
			if(listener != null){
				
				// A missing or non-integer result field raises JSONException and reports 300003.
				UcsReason verificationCodeReason = new UcsReason(300003);
				verificationCodeReason.setMsg(e.toString());
				listener.onVerificationCode(-1, verificationCodeReason);
			}
		}
	}
	
}
