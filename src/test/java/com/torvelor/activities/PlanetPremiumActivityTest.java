/*
 * Opens the loyalty programme page from the More tab as a guest. It checks that the partner ad
 * label is readable once the stub server's ad text shows, and that a login prompt appears. It also
 * checks that the more-info button starts the PDF reader with the programme's information document
 * in the PDF_READER_URL extra.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvelor.chile.R;

import org.junit.Test;

/**
 * The loyalty programme page, opened from the More tab, with the stub server's ads and terms.
 */
public class PlanetPremiumActivityTest extends AppTestCase {

    @Test
    public void showsThePartnerAdAndOpensTheProgrammesTerms() throws Exception {
        Activity premium = Screens.fromMoreTab(driver, R.id.tvTorveLor);

        assertTrue(premium instanceof PlanetPremiumActivity);
        // The ad text comes from the stub server after the page opens, so the test waits for it
        // before checking the label.
        untilShown(premium, "Beneficios con empresas en convenio");
        assertTrue(Screens.readable(premium.findViewById(R.id.partner_ads_label)));
        // a guest is asked to log in
        assertTrue(texts(premium).contains("Iniciar sesión"));

        click(premium, R.id.pp_step6_btn_more_info);
        // The reader is not opened; its intent is read from the shadow's queue of started
        // activities.
        Intent pdf = shadowOf(premium).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://media.example/legal/club-informacion.pdf", pdf.getStringExtra("PDF_READER_URL"));
    }
}
