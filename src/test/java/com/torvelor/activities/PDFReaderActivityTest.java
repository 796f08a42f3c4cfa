/*
 * Opens the document reader from the loyalty page's terms button and from the More tab's corporate
 * sales entry, then reads the address the reader's WebView last loaded. A PDF address is wrapped
 * in the online document viewer's embedded URL, while the sales page loads as it is. With no
 * active network, the reader loads nothing.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.torvelor.chile.R;

import org.junit.Test;

/**
 * The document reader, as the loyalty page and the More tab open it.
 */
public class PDFReaderActivityTest extends AppTestCase {

    @Test
    public void showsTheProgrammesTermsThroughTheViewer() throws Exception {
        Activity premium = Screens.fromMoreTab(driver, R.id.tvTorveLor);
        idleUntilQuiet();
        click(premium, R.id.pp_step6_btn_data_program);

        Activity reader = Screens.next(premium);
        // The PDF address follows url= unencoded.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://media.example/legal/club-condiciones.pdf",
                shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void showsTheCorporateSalesPageDirectlyAndNothingOffline() throws Exception {
        Activity dashboard = Screens.home(driver);
        click(dashboard, R.id.nav_more);

        click(dashboard, R.id.tvVentas);
        Activity reader = Screens.next(dashboard);
        assertEquals("https://www.movies.example/ventas-corporativas",
                shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl());

        ConnectivityManager manager = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the ConnectivityManager report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The dashboard is still on the More tab, so the same entry is clicked again.
        click(dashboard, R.id.tvVentas);
        reader = Screens.next(dashboard);
        // The reader opened offline leaves the WebView with no loaded URL.
        assertNull(shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
