/*
 * One price card: either a single apk, or, when apk is null, a list that PaymentOneQRActivity
 * picks from by productId.
 */
package com.priritro.payment.pojo;

import java.io.Serializable;
import java.util.List;

public class SetPriceRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private SetPriceApk apk;
    private List<SetPriceApk> lists;

    public SetPriceApk getApk() {
        return apk;
    }

    public void setApk(SetPriceApk apk) {
        this.apk = apk;
    }

    public List<SetPriceApk> getLists() {
        return lists;
    }

    public void setLists(List<SetPriceApk> lists) {
        this.lists = lists;
    }
}
