/*
 * Holds four strings, each null until set and none validated. pEndTime is kept as text, so end
 * dates must be parsed before they are compared. uPhoneNum is also a string, so leading zeros and
 * a plus sign are kept.
 */
package com.priritro.appstore.pojo;

/**
 * The signed-in user: user code, bound phone, product (membership) name and its end date.
 */
public class User {

    private String uCode;
    private String uPhoneNum;
    private String pName;
    private String pEndTime;

    public String getuCode() {
        return uCode;
    }

    public void setuCode(String uCode) {
        this.uCode = uCode;
    }

    public String getuPhoneNum() {
        return uPhoneNum;
    }

    public void setuPhoneNum(String uPhoneNum) {
        this.uPhoneNum = uPhoneNum;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpEndTime() {
        return pEndTime;
    }

    public void setpEndTime(String pEndTime) {
        this.pEndTime = pEndTime;
    }
}
