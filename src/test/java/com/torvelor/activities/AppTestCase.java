package com.torvelor.activities;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * A test against the stub server, on a device in Chile, where the stub's cinemas and session
 * times are. Every screen opened through the driver or Screens is closed afterwards, which takes
 * its presenters off the app-wide bus before the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final DashboardDriver driver = new DashboardDriver();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Santiago"));
        driver.startServer();
    }

    @After
    public void closeScreensAndStopServer() {
        try {
            Screens.closeAll();
            driver.stop();
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
