// Stand-in for the Hikvision VMS SDK's LoginData bean (the session a platform login returns).
package com.hikvision.sdk.net.bean;

public class LoginData {
    private String sessionID;
    private String version;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
