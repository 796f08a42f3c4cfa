/*
 * Builds the seat-plan screen. The constructor inflates the seat layout, wraps it in a ZoomLayout
 * capped at 5.8 and places that inside rlaContent. The zoom tutorial shows until the user
 * dismisses it, a choice stored in the default shared preferences under "tutorial_gif". Zooming
 * shows the minimap button while the reported distance is at least 1.05. Tapping the button, or
 * zooming below 1.05, calls zoomTo(1f, 0f, 0f) and hides the button. showSeats fills
 * minimapRecycler with a grid of the given rows, and showSeatsAds styles and shows the
 * advertisement label from the application-wide advertisement data.
 */
package com.torvelor.mvp.views.fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ZoomLayout;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.seatplanmodels.Row;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.views.adapters.FixedGridLayoutManager;
import com.torvelor.views.adapters.SeatsRecyclerAdapter;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

public class SeatSelectionView extends FragmentViewHolder {

    @BindView(R.id.minimap)
    View mMiniMap;
    @BindView(R.id.fab_zoom_minimap)
    View fabZoomMiniMap;

    @BindView(R.id.fla_zoom_tutorial)
    View flaZoomTutorial;

    @BindView(R.id.rlaContent)
    RelativeLayout rlaContent;

    @BindView(R.id.seats_ads_label) TextView txtSeatsAds;

    /**
     * Lives inside the inflated seat layout, not in the bound container, so it is found by id on
     * that layout rather than bound. showSeats fills it.
     */
    private RecyclerView minimapRecycler;

    private FrameLayout containerLayout;

    private SeatsRecyclerAdapter seatsAdapter;

    private View screenView;

    private SharedPreferences preferences;

    /**
     * Holds the inflated seat layout as its child. setMiniMapVisible(false) calls zoomTo on it.
     */
    private ZoomLayout zoomLayout;

    public SeatSelectionView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);

        View view = View.inflate(getActivity(), R.layout.include_seat, null);
        containerLayout = (FrameLayout) view.findViewById(R.id.flaContainerRecycler);
        minimapRecycler = (RecyclerView) view.findViewById(R.id.seats_recycler_minimap);
        screenView = view.findViewById(R.id.llaScreen);

        zoomLayout = new ZoomLayout(getActivity());
        zoomLayout.clearFocus();
        zoomLayout.removeAllViews();
        zoomLayout.setMaxZoom(5.8f);
        zoomLayout.addView(view);

        // -1 is MATCH_PARENT for both width and height, so the zoomable area fills rlaContent.
        rlaContent.addView(zoomLayout, new LinearLayout.LayoutParams(-1, -1));

        zoomLayout.setListner(new ZoomLayout.OnZoomListener() {

            @Override
            public void onZooming(float distance, float scale, float scaleFactor)
            {

                // For example, a distance of 1.2 shows the button, while 1.0, or anything under
                // 1.05, hides it and calls zoomTo(1f, 0f, 0f).
                Log.e("SetSelectionView", "onZooming -> " + distance);
                // The minimap button is shown only while the seat plan is zoomed in
                setMiniMapVisible(!(distance < 1.05f));
            }

            @Override
            public void onZoomEnd(float distance, float scale, float scaleFactor) {

            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to true, so the tutorial shows until onClickLayoutGif stores false.
        boolean showGifLayout = preferences.getBoolean("tutorial_gif", true);
        flaZoomTutorial.setVisibility(showGifLayout ? View.VISIBLE : View.GONE);
    }

    private void setMiniMapVisible(boolean visible) {
        if (visible) {
            fabZoomMiniMap.setVisibility(View.VISIBLE);
        }else {
            // Hiding always goes through zoomTo(1f, 0f, 0f), whether the button or a zoom gesture
            // under 1.05 triggered it.
            zoomLayout.zoomTo(1f, 0f, 0f);
            fabZoomMiniMap.setVisibility(View.GONE);
        }
    }

    public boolean isZoomEnabled() { return true; }

    /**
     * Returns with nothing changed if the fragment has no activity. Each call builds a new layout
     * manager and adapter with columnCount as the span count, so the grid is rebuilt rather than
     * updated in place.
     */
    public void showSeats(ArrayList<Row> seatsRows, int columnCount, ArrayList<Seat> selectedSeats) {

        if (getActivity() == null) {
            return;
        }
        FixedGridLayoutManager manager = new FixedGridLayoutManager();
        manager.setSpanCount(columnCount);
        minimapRecycler.setLayoutManager(manager);

        seatsAdapter = new SeatsRecyclerAdapter(seatsRows, columnCount, true);
        seatsAdapter.setSelectedSeats(selectedSeats);
        minimapRecycler.setAdapter(seatsAdapter);
    }

    /**
     * Removes the zoom layout, and with it every seat view, from rlaContent. The null check covers
     * calls made after the bound fields were cleared.
     */
    public void clearMiniMap()
    {
        if (rlaContent!=null) {
            rlaContent.removeAllViews();
        }
    }

    public void showSeatsAds() {

        String message = BaseApplication.getInstance().getAdvertisements().getSeatsAds().getDetail();
        String colorHex = BaseApplication.getInstance().getAdvertisements().getSeatsAds().getBackgroundColor();
        String textAlign = BaseApplication.getInstance().getAdvertisements().getSeatsAds().getTextAlign();

        // A color string that Color.parseColor rejects is only logged and leaves the label's
        // background as it was; "#FF0000", for example, would apply red.
        if (colorHex != null) {
            try {
                txtSeatsAds.setBackgroundColor(Color.parseColor(colorHex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Alignment is picked by substring: a value containing "right" gives end alignment,
        // otherwise one containing "left" gives start, and anything else is centered. For example,
        // "top-right" gives end and "justify" gives center.
        if (textAlign != null) {

            int align = View.TEXT_ALIGNMENT_CENTER;
            if (textAlign.contains("right")) {
                align = View.TEXT_ALIGNMENT_TEXT_END;
            } else if (textAlign.contains("left")) {
                align = View.TEXT_ALIGNMENT_TEXT_START;
            }

            txtSeatsAds.setTextAlignment(align);
        }

        txtSeatsAds.setVisibility(View.VISIBLE);
        txtSeatsAds.setText(message);
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    @OnClick(R.id.iviClose)
    public void onClickLayoutGif()
    {
        flaZoomTutorial.setVisibility(View.GONE);
        // apply() writes in the background. The stored false keeps the tutorial hidden the next
        // time this view is constructed.
        preferences.edit().putBoolean("tutorial_gif", false).apply();
    }

    @OnClick(R.id.fab_zoom_minimap)
    public void onMiniMapFabClick() {
        setMiniMapVisible(false);
    }
}
