/*
 * Asks the server to send a verification code to a phone number. run assembles a GET query from
 * the constructor values plus the device brand, model, identifier and MAC, calls the request
 * endpoint, and turns the JSON reply into a single listener callback. Only a result of 0 passes a
 * real verify type. Every other outcome, including network and parse failures, passes -1. The
 * request blocks, and the listener is called on the thread that runs the task.
 */
package com.valravo.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.valravo.device.DeviceUtils;
import com.valravo.listener.UcsReason;
import com.valravo.listener.VerificationCodeListener;
import com.valravo.net.HttpUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求发送验证码
 * 
 *
 */
final class SendCodeTask implements Runnable{

	private final String phone;
	private final String sid;
	private final Context context;
	private final VerificationCodeListener listener;
	private final String appId;
	private final String appName;
	private final int seconds;
	private final int business;
	private final String sign;
	/**
	 * @param phone
	 * @param appId
	 * @param context
	 * @param sid
	 * @param appName
	 * @param seconds
	 * @param business
	 * @param sign
	 * @param listener
	 */
	SendCodeTask(String phone, String appId, Context context, String sid, String appName, int seconds, int business, String sign, VerificationCodeListener listener) {
		this.phone = phone;
		this.appId = appId;
		this.context = context;
		this.sid = sid;
		this.appName = appName;
		this.seconds = seconds;
		this.business = business;
		this.sign = sign;
		this.listener = listener;
	}
	@Override
	public final void run() {
		// appName and sign are URL encoded; other values are appended without URL encoding, so
		// spaces or '&' in them would split or break the query.
		StringBuffer sendCodeUrl = new StringBuffer();
		sendCodeUrl.append("https://mid.ucpaas.com/vfs/verify/version1.1.0/requestverify.do");
		sendCodeUrl.append("?");
		sendCodeUrl.append("os=1");
		sendCodeUrl.append("&phone="+phone);
		sendCodeUrl.append("&appid="+appId);
		sendCodeUrl.append("&mid="+DeviceUtils.getMid(context));
		sendCodeUrl.append("&midtype=1");
		sendCodeUrl.append("&sv=120");
		sendCodeUrl.append("&brand="+android.os.Build.BRAND);
		String newString;
		String mac;
		// Spaces are removed from the model name before it is appended, e.g. "Model X 2" becomes
		// "ModelX2".
		newString = Build.MODEL.replaceAll(" ", "");
		sendCodeUrl.append("&modeltype="+newString);
		sendCodeUrl.append("&sid="+sid);
		sendCodeUrl.append("&appName="+Uri.encode(appName));
		sendCodeUrl.append("&seconds="+seconds);
		sendCodeUrl.append("&business="+business);
		sendCodeUrl.append("&sign="+Uri.encode(sign));
		mac = DeviceUtils.getMac(context);
		sendCodeUrl.append("&mac="+mac);
		try {
			// 只记录接口地址，不记录含签名等参数的查询串
			Log.v(VerificationCode.TAG, "VERIFICATION_CODE_RUL:"+sendCodeUrl.substring(0, sendCodeUrl.indexOf("?")));
			JSONObject res = HttpUtils.requestJson(sendCodeUrl);
			
			if(res != null){
				Log.v(VerificationCode.TAG, "VERIFICATION_CODE_RESULT:"+res.toString());
				int result = res.getInt("result");
				if(result == 0){
					// If the reply lacks this key, getInt throws JSONException. A success reply
					// without it therefore ends in the 300003 branch instead of a success
					// callback.
					int verifyType = res.getInt("verfiytype");
					UcsReason verificationCodeReason = new UcsReason(300250);
					// This local sign hides the field of the same name. It holds the reply's sign,
					// or an empty string when absent, and becomes the message.
					String sign = res.has("sign") ? res.getString("sign") : "";
					verificationCodeReason.setMsg(sign);
					if(listener != null){
						listener.onVerificationCode(verifyType, verificationCodeReason);
					}
				}else{
					// Result n from 1 to 10 maps to reason 300250 + n, so 7 gives 300257 with
					// message "7". Any other nonzero result gives 300261.
					switch (res.getInt("result")) {
					case 1:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300251);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 2:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300252);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 3:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300253);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 4:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300254);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 5:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300255);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 6:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300256);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 7:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300257);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 8:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300258);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 9:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300259);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					case 10:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300260);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;

					default:
						if(listener != null){
					
							UcsReason verificationCodeReason = new UcsReason(300261);
							verificationCodeReason.setMsg(String.valueOf(res.getInt("result")));
							listener.onVerificationCode(-1, verificationCodeReason);
						}
						break;
					}
					
				}
			}else{
				if(listener != null){
					
					// A null reply shares 300261 with unknown result codes; only the message
					// "response json is null" tells the two apart.
					UcsReason verificationCodeReason = new UcsReason(300261);
					verificationCodeReason.setMsg("response json is null");
					listener.onVerificationCode(-1, verificationCodeReason);
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			Log.v(VerificationCode.TAG, "VERIFICATION_CODE_ERROR_IO:"+e.toString());
			if(listener != null){
				
				// Network failure reports 300001 with the exception text.
				UcsReason verificationCodeReason = new UcsReason(300001);
				verificationCodeReason.setMsg(e.toString());
				listener.onVerificationCode(-1, verificationCodeReason);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.v(VerificationCode.TAG, "VERIFICATION_CODE_ERROR_JSON:"+e.toString());
			if(listener != null){
				
				// Parse failures, such as a missing result or verify-type key, report 300003 with
				// the exception text.
				UcsReason verificationCodeReason = new UcsReason(300003);
				verificationCodeReason.setMsg(e.toString());
				listener.onVerificationCode(-1, verificationCodeReason);
			}
		}
	}
	
}
