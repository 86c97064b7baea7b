/*
 * Exposes the imported WXCallbackActivity under this package with nothing added.
 */
package com.nordelor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
