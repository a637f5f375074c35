package com.priritro.payment.pojo;

/**
 * The device's account row in the local database: its user code, phone, membership end and login
 * state (-1 unknown, 0 member without phone, 1 phone bound, 2 logged out).
 */
public class ConfigDb {

    private int id;
    private int state;
    private boolean play;
    private long refreshTime;
    private String uCode;
    private String uniqueStr;
    private String phone;
    private String endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    /** Marks the row as refreshed now. */
    public void updateRefreshTime() {
        refreshTime = System.currentTimeMillis();
    }

    public String getuCode() {
        return uCode;
    }

    public void setuCode(String uCode) {
        this.uCode = uCode;
    }

    public String getUniqueStr() {
        return uniqueStr;
    }

    public void setUniqueStr(String uniqueStr) {
        this.uniqueStr = uniqueStr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
