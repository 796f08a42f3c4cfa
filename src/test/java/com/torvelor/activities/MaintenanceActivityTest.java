package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/**
 * The maintenance page, which the dashboard opens when the server answers that it is in
 * maintenance (503).
 */
public class MaintenanceActivityTest extends AppTestCase {

    @Test
    public void serverInMaintenanceOpensTheMaintenancePage() throws Exception {
        Screens.serverFails();
        Activity dashboard = driver.launch();
        idleUntilQuiet();

        Activity maintenance = Screens.next(dashboard);
        assertTrue(maintenance instanceof MaintenanceActivity);
        assertTrue(texts(maintenance).contains("Estamos en mantención"));
    }
}
