// Stand-in for the LeTV billing SDK (not the real one): the answer of one of its dialogs.
package com.letv.tvos.intermodal.pay.listener;

public interface OnCommonListener {
    void onConfirm(int requestCode);

    void onCancel(int requestCode);
}
