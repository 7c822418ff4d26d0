/*
 * Robolectric tests drive the logon screen. logIn can start a local ClientUser HTTP server on the
 * port of ALLXSRequest.SERVER_ADDRESS, types the credentials, clicks login and waits while the
 * latest dialog is showing. It then returns the next started activity. Each test checks which
 * activity started and the exact contents of the userDetails preferences.
 */
package com.prilaro.logonregister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import clientuser.ClientUserServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URI;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogonTest {
    Logon logon = Robolectric.buildActivity(Logon.class).setup().get();
    /**
     * Opens the same file that UserLocalStore writes, with mode 0, which is MODE_PRIVATE, so the
     * tests see its stored values.
     */
    SharedPreferences store = logon.getSharedPreferences("userDetails", 0);

    Intent logIn(String username, String password, boolean serverRunning) throws Exception {
        // When serverRunning is false nothing listens on that port, so the request fails.
        HttpServer server = serverRunning
                ? ClientUserServer.start(URI.create(ALLXSRequest.SERVER_ADDRESS).getPort(), "stubs/clientuser/users.txt") : null;
        try {
            ((EditText) logon.findViewById(R.id.etUserName)).setText(username);
            ((EditText) logon.findViewById(R.id.etPasswrd)).setText(password);
            logon.findViewById(R.id.btnLogin).performClick();
            // Polls at most 200 times at 50 ms each, about 10 seconds. Each pass runs the main
            // looper's queued callbacks until the dialog closes.
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopping the server in finally frees the port for the next test even when the click
            // or the wait throws.
            if (server != null) server.stop(0);
        }
        return shadowOf(logon).getNextStartedActivity();
    }

    @Test
    public void registerLinkStartsRegister() {
        logon.findViewById(R.id.tvRegisterLink).performClick();
        assertEquals(Register.class.getName(), shadowOf(logon).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knownUserIsStoredAndLoggedIn() throws Exception {
        assertEquals(MainActivity.class.getName(), logIn("alice", "s&e+c#1", true).getComponent().getClassName());
        // Map equality with getAll means no extra keys may exist. name is empty because the
        // server's JSON carries no Name field.
        assertEquals(Map.of("username", "alice", "name", "", "clientId", 3, "clientUserId", 11, "isClientAdmin", true,
                "maxOfflineLimitAmount", 250.5f, "isSingleTapAllowed", false, "loggedIn", true), store.getAll());
    }

    @Test
    public void wrongPasswordClearsStoreAndLogsOut() throws Exception {
        store.edit().putString("username", "alice").putBoolean("loggedIn", true).commit();
        assertEquals(MainActivity.class.getName(), logIn("alice", "wrong", true).getComponent().getClassName());
        // Only loggedIn=false remains, so the earlier username was cleared before the flag was
        // written.
        assertEquals(Map.of("loggedIn", false), store.getAll());
    }

    @Test
    public void serverDownStartsNothingAndStoresNothing() throws Exception {
        // Null means no activity was started.
        assertNull(logIn("alice", "secret1", false));
        assertTrue(store.getAll().isEmpty());
    }
}
