/*
 * One purchasable product in the price reply that PaymentOneQRActivity maps with FinalJson. Its id
 * is what the order is made for, and its name and price are shown beside the QR code. Price is
 * kept as text and shown as it comes after "¥". The class is Serializable.
 */
package com.priritro.payment.pojo;

import java.io.Serializable;

public class SetPriceApk implements Serializable {
    /**
     * A declared serialVersionUID keeps serialized instances readable after fields change, since
     * none is computed from the class.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String price;
    private String deadline;
    private String setprice_apk_big_prcture;
    private String setprice_apk_small_prcture;
    private String auto_grade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getSetprice_apk_big_prcture() {
        return setprice_apk_big_prcture;
    }

    public void setSetprice_apk_big_prcture(String setprice_apk_big_prcture) {
        this.setprice_apk_big_prcture = setprice_apk_big_prcture;
    }

    public String getSetprice_apk_small_prcture() {
        return setprice_apk_small_prcture;
    }

    public void setSetprice_apk_small_prcture(String setprice_apk_small_prcture) {
        this.setprice_apk_small_prcture = setprice_apk_small_prcture;
    }

    public String getAuto_grade() {
        return auto_grade;
    }

    public void setAuto_grade(String auto_grade) {
        this.auto_grade = auto_grade;
    }
}
