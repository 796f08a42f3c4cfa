/*
 * Shows the promotions in a vertical RecyclerView, with an optional advertisement label styled
 * from the application-wide advertisements config. It can also open a promotion link in an
 * external viewer and maps the action-bar home item to back navigation.
 */
package com.torvelor.mvp.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.adapters.PromotionAdapter;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.bootstrap.HomePageAd;

import java.util.ArrayList;

import app.ui.base.BaseActivity;

public class PromotionsView extends BaseActivityView {

    @BindView(R.id.promotions_ads_label)
    TextView adsLabel;

    @BindView(R.id.rvPromotions)
    protected RecyclerView recyclerView;

    /**
     * Recreated on every showPromotions call, which replaces the previous adapter and its list.
     */
    private PromotionAdapter adapter;

    public PromotionsView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void showPromotions(ArrayList<HomePageAd> homePageAds) {
        // The adapter is built before the label logic, so the list is shown whether or not
        // advertisement data exists.
        adapter = new PromotionAdapter(homePageAds);
        // With no advertisements config at all, the label keeps whatever visibility the layout
        // gave it. Only a config without promotion ads, or one with empty detail text, hides it
        // explicitly.
        if(BaseApplication.getInstance().getAdvertisements() != null) {
            if (BaseApplication.getInstance().getAdvertisements().getPromotionsAds() != null && !BaseApplication.getInstance().getAdvertisements().getPromotionsAds().getDetail().isEmpty()) {
                String adsBackgroundColor = BaseApplication.getInstance().getAdvertisements().getPromotionsAds().getBackgroundColor();
                String adsTextAlign = BaseApplication.getInstance().getAdvertisements().getPromotionsAds().getTextAlign();
                if (adsBackgroundColor != null) {
                    try {
                        int color = Color.parseColor(adsBackgroundColor);
                        adsLabel.setBackgroundColor(color);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (adsTextAlign != null) {
                    // Centered unless the value contains "right" (checked first, giving TEXT_END)
                    // or "left" (giving TEXT_START).
                    int align = View.TEXT_ALIGNMENT_CENTER;
                    if (adsTextAlign.contains("right")) {
                        align = View.TEXT_ALIGNMENT_TEXT_END;
                    } else if (adsTextAlign.contains("left")) {
                        align = View.TEXT_ALIGNMENT_TEXT_START;
                    }
                    adsLabel.setTextAlignment(align);
                }

                adsLabel.setVisibility(View.VISIBLE);
                adsLabel.setText(BaseApplication.getInstance().getAdvertisements().getPromotionsAds().getDetail());
            } else {
                adsLabel.setVisibility(View.GONE);
            }
        }
        // The layout manager is vertical and not reversed, so the first entry of homePageAds is
        // shown at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void openLink(String link) {
        // A null link or a missing activity does nothing.
        if(getActivity() != null && link != null) {
            String formattedLink = link;
            // A link that Patterns.WEB_URL rejects is treated as a path under the fixed promotions
            // base address, minus its first character. "/promo" becomes the base plus "promo",
            // while a link of two characters or fewer, such as "/a", adds nothing and opens the
            // base itself.
            if (!Patterns.WEB_URL.matcher(link).matches()) {
                formattedLink = "http://promos.example/" + (link.length() > 2 ? link.substring(1, link.length()) : "");
            }
            // ACTION_VIEW leaves it to the system to pick the app that handles the resulting URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(formattedLink));
            getActivity().startActivity(intent);
        }
    }

    /**
     * Returns true only for android.R.id.home, after calling the activity's back handling; other
     * items, or a missing activity, return false.
     */
    public boolean handleHomeItem(MenuItem item) {
        final ComponentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }
}
