package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.ServiceCinemaInfo;

import java.util.List;

import util.ImageLoader;

/**
 * One icon per cinema service (facility), in the order given, added to the container.
 */
public class FacilityViewBuilder {

    private final LinearLayout container;
    private final List<ServiceCinemaInfo> services;

    public FacilityViewBuilder(LinearLayout container, List<ServiceCinemaInfo> services) {
        this.container = container;
        this.services = services;
    }

    /**
     * Adds the rows without clearing the container; a null list adds nothing.
     */
    public void renderFacilities(Context context) {
        if (services == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ServiceCinemaInfo service : services) {
            View item = inflater.inflate(R.layout.facility_item, container, false);
            ImageView icon = item.findViewById(R.id.ivFacilities);
            icon.setContentDescription(service.getName());
            ImageLoader.loadImageNoReport(icon, service.getImage());
            container.addView(item);
        }
    }
}
