// Stand-in for the Funshion sign-in SDK (not the real one): the account a login returns.
package com.funshion.sdk.api;

public class GameAccount {

    private final String funUserName;
    private final String funUserType;
    private final String gameLoginId;
    private final String gameLoginPwd;

    public GameAccount(String funUserName, String funUserType, String gameLoginId, String gameLoginPwd) {
        this.funUserName = funUserName;
        this.funUserType = funUserType;
        this.gameLoginId = gameLoginId;
        this.gameLoginPwd = gameLoginPwd;
    }

    public String getFunUserName() {
        return funUserName;
    }

    public String getFunUserType() {
        return funUserType;
    }

    public String getGameLoginId() {
        return gameLoginId;
    }

    public String getGameLoginPwd() {
        return gameLoginPwd;
    }
}
