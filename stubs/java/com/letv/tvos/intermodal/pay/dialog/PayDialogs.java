// Stand-in for the LeTV billing SDK's dialogs (not the real one): plain confirm/cancel dialogs that
// answer the listener with their request code (1 retry loading, 2 cancel the payment).
package com.letv.tvos.intermodal.pay.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.letv.tvos.intermodal.pay.listener.OnCommonListener;

public class PayDialogs {

    public static void showRetryDialog(Activity activity, OnCommonListener listener) {
        show(activity, listener, 1, "支付方式加载失败，是否重试？", "重试", "取消");
    }

    public static void showCancelDialog(Activity activity, OnCommonListener listener) {
        show(activity, listener, 2, "确定要放弃支付吗？", "放弃支付", "继续支付");
    }

    private static void show(Activity activity, final OnCommonListener listener, final int requestCode,
                             String message, String confirm, String cancel) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(requestCode);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(requestCode);
                    }
                }).show();
    }
}
