/*
 * Receives the looked-up User, or null when the request failed.
 */
package com.prilaro.logonregister;

interface GetUserCallback {
    public abstract void done (User returnedUser);
}
