/*
 * Keeps the signed-in user's details and a logged-in flag in the private userDetails preferences
 * file. The logon tests read this file back directly.
 */
package com.prilaro.logonregister;

import android.content.Context;
import android.content.SharedPreferences;

public class UserLocalStore {
    SharedPreferences userLocalDatabase;

    public UserLocalStore(Context context) {
        userLocalDatabase = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
    }

    public void storeUserData(User user) {
        // All seven fields go through one editor and a synchronous commit, so readers see either
        // all of them or none of them.
        userLocalDatabase.edit()
                .putString("username", user.username)
                .putString("name", user.name)
                .putInt("clientUserId", user.clientUserId)
                .putInt("clientId", user.clientId)
                .putBoolean("isClientAdmin", user.isClientAdmin)
                .putFloat("maxOfflineLimitAmount", user.maxOfflineLimitAmount)
                .putBoolean("isSingleTapAllowed", user.isSingleTapAllowed)
                .commit();
    }

    public void setUserLoggedIn(boolean loggedIn) {
        userLocalDatabase.edit().putBoolean("loggedIn", loggedIn).commit();
    }

    /**
     * Removes every key, loggedIn included. To record a logout, call setUserLoggedIn(false) after
     * this, which leaves exactly the map the wrong-password test expects.
     */
    public void clearAll() {
        userLocalDatabase.edit().clear().commit();
    }
}
