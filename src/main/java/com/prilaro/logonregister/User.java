/*
 * Holds one user's credentials and client account fields. Both constructors start with ids of -1,
 * false flags and a zero limit until ALLXSRequest overwrites them from the server response.
 */
package com.prilaro.logonregister;

public class User {
    /**
     * Package-private; username and password are sent as URL query parameters by ALLXSRequest.
     */
    String username, password, name;
    public int clientUserId;
    public int clientId;
    public boolean isClientAdmin;
    public float maxOfflineLimitAmount;
    public boolean isSingleTapAllowed;

    public User(String name, String username, String password) {
        this.username = username;
        this.name = name;
        this.password = password;
        this.clientId = -1;
        this.clientUserId = -1;
        this.isClientAdmin = false;
        this.isSingleTapAllowed = false;
        this.maxOfflineLimitAmount = 0f;
    }

    /**
     * Used by the logon screen, where no display name is entered, so name is set to an empty
     * string.
     */
    public User(String username, String password) {
        this.username = username;
        this.password = password;
        this.name = "";
        this.clientId = -1;
        this.clientUserId = -1;
        this.isClientAdmin = false;
        this.isSingleTapAllowed = false;
        this.maxOfflineLimitAmount = 0f;
    }
}
