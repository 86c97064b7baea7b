// Stand-in for WXCallbackActivity of the outside Umeng share SDK: a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty here, unlike Umeng's class, which passes WeChat's callback intents on to its share
 * handler.
 */
public class WXCallbackActivity extends Activity {
}
