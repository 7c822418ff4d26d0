/*
 * Plain public fields that Jackson fills from the logon JSON response.
 */
package com.prilaro.logonregister;

public class AuthClientResponse {
    public int ClientId;
    public int ClientUserId;
    public boolean IsClientAdmin;
    public float MaxOfflineLimitAmount;
    public boolean IsSingleTapAllowed;
}
