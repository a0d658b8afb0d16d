/*
 * Handles server responses in one place: checkSuccess treats a resultCode of 10000 as success and
 * otherwise toasts the server's message. showNetworkError limits the network-failure toast through
 * a static flag that a delayed Handler message turns back on.
 */
package com.obbevan.feizhuan.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obbevan.feizhuan.MyApplication;
import com.obbevan.feizhuan.bean.BaseInfo;

/**
 * 约束返回结构,并进行统一处理
 */

public class ResponseHelper {

    private static boolean toastEnabled = true;

    // 网络异常提示显示后,延时重新允许提示
    private static Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            toastEnabled = true;
        }
    };

    /**
     * 判断返回是否成功.然后做出相应的Toast提示
     *
     * @param info 返回的数据
     * @return 返回是否成功
     */
    public static boolean checkSuccess(BaseInfo<?> info) {
        boolean isSuccess = false;
        if (info != null) {
            if(info.getResultCode() != 10000){
                Toast.makeText(MyApplication.instance, info.getResultMsg(), Toast.LENGTH_SHORT).show();
            }else{
                isSuccess = true;
            }
        }
        return isSuccess;
    }


    /**
     * 显示网络异常
     */
    public static void showNetworkError(Throwable throwable) {
        if (throwable != null) {
            if (toastEnabled) {
                Toast.makeText(MyApplication.instance, "网络链接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                toastEnabled = false;
                // The flag is restored 10 seconds later, so errors at 0 s, 3 s and 12 s show the
                // toast only at 0 s and 12 s. The log line below still runs for every error.
                resetHandler.sendEmptyMessageDelayed(0, 10 * 1000);
            }
            Log.e("NetErr", "Throwable:" + throwable.toString());
        }
    }
}
