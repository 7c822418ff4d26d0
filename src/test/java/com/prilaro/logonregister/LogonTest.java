package com.prilaro.logonregister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogonTest {
    Logon logon = Robolectric.buildActivity(Logon.class).setup().get();

    @Test
    public void registerLinkStartsRegister() {
        logon.findViewById(R.id.tvRegisterLink).performClick();
        assertEquals(Register.class.getName(), shadowOf(logon).getNextStartedActivity().getComponent().getClassName());
    }
}
