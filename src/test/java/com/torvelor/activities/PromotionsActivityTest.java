/*
 * Checks the promotions screen reached from the More tab. While the stub server answers, the
 * screen shows the server's promotions and ad label but not the programme's join text, and its
 * button opens the promotion's link as an ACTION_VIEW intent. When the server fails, the waiting
 * state ends and no promotion is listed.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvelor.chile.R;

import org.junit.Test;

/**
 * The promotions, opened from the More tab, with the stub server's bootstrap data.
 */
public class PromotionsActivityTest extends AppTestCase {

    @Test
    public void listsTheServersPromotionsAndOpensTheirLink() throws Exception {
        Activity promotions = Screens.fromMoreTab(driver, R.id.tvPromo);

        // Waits for the first promotion's title before the other assertions read the screen's
        // texts.
        untilShown(promotions, "Martes de cine");
        assertTrue(texts(promotions).contains("Entradas a $3.500 todos los martes."));
        assertTrue(texts(promotions).contains("Descuentos con tarjetas Cencosud"));
        assertTrue(Screens.readable(promotions.findViewById(R.id.promotions_ads_label)));
        assertFalse(texts(promotions).contains("Únete al Club Torvelor"));

        click(promotions, R.id.promotions_btn);
        Intent link = shadowOf(promotions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://media.example/promociones/martes", link.getDataString());
    }

    @Test
    public void aFailedAnswerEndsTheWaitWithNoPromotions() throws Exception {
        Activity dashboard = Screens.home(driver);
        click(dashboard, R.id.nav_more);
        // The failure is set after the dashboard and the More tab have loaded, so it meets the
        // requests made once the promotions screen opens.
        Screens.serverFails();

        click(dashboard, R.id.tvPromo);
        Activity promotions = Screens.next(dashboard);
        idleUntilQuiet();
        // The failed answer must still clear the waiting indicator; the next check then confirms
        // that nothing from the bootstrap promotions was listed.
        assertFalse(Screens.waiting(promotions));
        assertFalse(texts(promotions).contains("Martes de cine"));
    }
}
