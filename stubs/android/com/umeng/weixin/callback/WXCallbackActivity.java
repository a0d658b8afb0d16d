// Stand-in for the Umeng share SDK's WeChat callback activity: a plain Activity base.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
