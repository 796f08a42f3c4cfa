/*
 * Fills a RecyclerView with cinema rows that show name, address, a favourite heart and the
 * distance from the device, and turns taps into bus events and analytics calls. Each bind sets the
 * texts and wires the row and heart click listeners. When fine-location permission is granted and
 * a LocationManager has been set, it also shows the distance from the last known fix and registers
 * a listener on the holder that rebinds the distance as new fixes arrive. That listener is removed
 * on rebind and on recycle. The list, the activity and nearestDistance are shared by every row,
 * and refresh sorts by distance before redrawing.
 */
package com.torvelor.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DisplayUtils;
import app.util.ListSorter;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;

import java.util.ArrayList;

import app.events.CinemaDetailEvent;
import app.events.CinemaFavoriteMessageEvent;
import app.events.ValidateMemberBackEvent;
import app.events.Subtitle;

import favorites.FavoriteCinemas;

public class MovieTheatersListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's own list is kept here; it backs both the rows and the nearest-cinema scan in
     * bindDistance.
     */
    private ArrayList<MoviesCinemaObject> movieTheaters;
    private Activity activity;
    private LocationManager locationManager;
    /**
     * Smallest rounded distance in metres from the latest fix to any cinema in the list; it is
     * recomputed on each bindDistance call and shared by all rows.
     */
    private int nearestDistance = -1;

    public MovieTheatersListAdapter(ArrayList<MoviesCinemaObject> movieTheaters, Activity activity) {
        this.movieTheaters = movieTheaters;
        this.activity = activity;

        if (locationManager != null) {
            ListSorter.sortCinemasByDistance(activity, locationManager, movieTheaters);
        }
    }

    /**
     * Writes this cinema's distance into the holder and shows the near indicator only when no
     * cinema is strictly closer. With a null location it writes an unknown-location message
     * instead and hides the indicator. Coordinates are parsed from strings, so an unparseable
     * latitude or longitude throws NumberFormatException here.
     */
    private void bindDistance(MoviesCinemaObject movieTheater, Location currentLocation, final MovieTheaterHolder holder) {
        if (currentLocation != null) {
            Location cinemaLocation = new Location(LocationManager.PASSIVE_PROVIDER);
            cinemaLocation.setLatitude(Double.parseDouble(movieTheater.getLatitude()));
            cinemaLocation.setLongitude(Double.parseDouble(movieTheater.getLongitude()));
            // distanceTo gives metres as a float, and rounding keeps whole metres: 1234.6 m
            // becomes 1235.
            int distance = Math.round(currentLocation.distanceTo(cinemaLocation));
            holder.setDistanceText(distance);

            // The indicator shows on the row closest to this location among all cinemas in the
            // list, and always when the list holds one cinema.
            nearestDistance = distance;
            // The scan covers every cinema, this one included, so nearestDistance ends no greater
            // than distance; each bound row costs one distance computation per cinema.
            for (MoviesCinemaObject other : movieTheaters) {
                Location otherLocation = new Location(LocationManager.PASSIVE_PROVIDER);
                otherLocation.setLatitude(Double.parseDouble(other.getLatitude()));
                otherLocation.setLongitude(Double.parseDouble(other.getLongitude()));
                nearestDistance = Math.min(nearestDistance, Math.round(currentLocation.distanceTo(otherLocation)));
            }
            // Because nearestDistance cannot exceed distance, this holds only when the row ties
            // the minimum. With rows at 800, 1200 and 1500 m, only the 800 m row shows the
            // indicator; two rows both at 800 m would both show it.
            if (nearestDistance == -1 || (distance <= nearestDistance || movieTheaters.size() == 1)) {
                holder.mTvNearIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.mTvNearIndicator.setVisibility(View.GONE);
            }
        } else {
            holder.mTvDistance.setText("(No se ha podido establecer su ubicación)");
            if (holder.mTvNearIndicator.getVisibility() == View.VISIBLE) {
                holder.mTvNearIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Until this is called, bound rows show the permission-required text and refresh leaves the
     * order as it is.
     */
    public void setLocationManager(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position has type 1 while the list is non-empty, so cinema rows take this branch.
        if (getItemViewType(position) == 1) {
            final MovieTheaterHolder movieTheaterHolder = (MovieTheaterHolder) holder;
            final MoviesCinemaObject movieTheater = movieTheaters.get(position);
            movieTheaterHolder.mTvMovieTheaterName.setText(movieTheater.getCapitalizedName());
            movieTheaterHolder.mTvAddress.setText(movieTheater.getAddress());
            // The ripple follows the favourite flag only for a logged-in user: white on a
            // favourite, primary blue otherwise. A logged-out user always gets white.
            if (BaseApplication.getInstance().getCurrentUser() != null) {
                movieTheaterHolder.mIvFavorite.setBackground(activity.getResources().getDrawable(movieTheater.isPreferredComplex() ? R.drawable.white_ripple : R.drawable.primary_blue_ripple));
            } else {
                movieTheaterHolder.mIvFavorite.setBackground(activity.getResources().getDrawable(R.drawable.white_ripple));
            }
            // This also hides the spinner and re-enables the heart, which clears a pending-toggle
            // state left on a recycled holder.
            movieTheaterHolder.updateFavorite(movieTheater.isPreferredComplex());

            movieTheaterHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // CinemaDetailEvent is posted for everyone. ValidateMemberBackEvent follows only
                    // for a logged-in user once dataLoaded is set.
                    if(BaseApplication.getInstance().getCurrentUser()!=null){
                        BusProvider.getInstance().post(new CinemaDetailEvent(movieTheater));
                        if(BaseApplication.getInstance().dataLoaded) {
                            BusProvider.getInstance().post(new ValidateMemberBackEvent());
                        }
                    }else{
                        BusProvider.getInstance().post(new CinemaDetailEvent(movieTheater));
                    }

                    PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_cinema","seleccionar-cinema", "", "", movieTheater.getCapitalizedName());
                }
            });

            // Analytics are tracked before any check, so a tap is counted even when nothing else
            // happens, for example when getCinemas2() is null.
            movieTheaterHolder.mIvFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_cinema", "favorito", "", "", "");
                    if(BaseApplication.getInstance().getCurrentUser()!=null){
                        if(BaseApplication.getInstance().getCinemas2()!=null){
                            // The cinema's loyalty code is parsed as an int, so a non-numeric code
                            // throws NumberFormatException. Only a cinema other than the user's
                            // current preferred complex is toggled; the current one gets a message
                            // event instead.
                            if(BaseApplication.getInstance().getCurrentUser().getPreferredComplex()!=
                                    Integer.parseInt(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(movieTheater.getID()))){
                                Log.e("FAV:", "SI SE PUEDE.");
                                // The heart stays disabled, with the spinner showing, until a
                                // later bind calls updateFavorite; this blocks repeat taps while
                                // the toggle is pending.
                                movieTheaterHolder.mIvFavorite.setClickable(false);
                                movieTheaterHolder.favProgressBar.setVisibility(View.VISIBLE);
                                FavoriteCinemas.toggle(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(movieTheater.getID()), false);
                            }else{
                                Log.e("FAV:", "NO SE PUEDE ES TU FAV POR DEFECTO.");
                                BusProvider.getInstance().post(new CinemaFavoriteMessageEvent());
                            }
                        }
                    }else{
                        // A logged-out tap posts a Subtitle event carrying the loyalty code and
                        // changes no favourite.
                        if (BaseApplication.getInstance().getCinemas2() != null) {
                            BusProvider.getInstance().post(new Subtitle(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(movieTheater.getID())));
                        }
                    }

                }
            });

            boolean hasPermissions = false;

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                hasPermissions = true;
            }

            if (!hasPermissions) {
                movieTheaterHolder.mTvDistance.setText("(Permiso de GPS requerido para conocer la distancia)");
            } else {
                if (locationManager != null) {
                    // GPS is used when it is enabled, otherwise the network provider. The same
                    // choice serves both the first fix and the updates.
                    String provider = LocationManager.GPS_PROVIDER;
                    if (!locationManager.isProviderEnabled(provider))
                    {
                        provider = LocationManager.NETWORK_PROVIDER;
                    }
                    // The last known fix may be null, in which case the row shows the
                    // unknown-location message until an update arrives.
                    bindDistance(movieTheater, locationManager.getLastKnownLocation(provider), movieTheaterHolder);

                    // Holders are reused across positions, and the previous listener still refers
                    // to the earlier cinema. Without this removal, that listener would keep
                    // writing distances for the wrong cinema into the row.
                    if (movieTheaterHolder.locationListener != null) {
                        locationManager.removeUpdates(movieTheaterHolder.locationListener);
                    }
                    // The listener captures this bind's cinema and holder, so each fix recomputes
                    // this row's distance and the shared nearestDistance.
                    movieTheaterHolder.locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            bindDistance(movieTheater, location, movieTheaterHolder);
                        }

                        @Override
                        public void onStatusChanged(String s, int i, Bundle bundle) {
                        }

                        @Override
                        public void onProviderEnabled(String s) {
                            // Permission is checked again because it can be revoked while the
                            // listener stays registered. The newly enabled provider's last fix may
                            // be null.
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && locationManager != null) {
                                bindDistance(movieTheater, locationManager.getLastKnownLocation(s), movieTheaterHolder);
                            }
                        }

                        @Override
                        public void onProviderDisabled(String s) {
                            movieTheaterHolder.mTvDistance.setText("(Active el GPS para conocer la distancia)");
                        }
                    };
                    // Updates come no more often than every 30000 ms and only after a move of at
                    // least 10 m.
                    locationManager.requestLocationUpdates(provider, 30000, 10, movieTheaterHolder.locationListener);
                } else {
                    movieTheaterHolder.mTvDistance.setText("(Permiso de GPS requerido para conocer la distancia)");
                }
            }


        } else {
            ImportantInfoHolder importantInfoHolder = (ImportantInfoHolder) holder;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) importantInfoHolder.rootView.getLayoutParams();
            marginLayoutParams.setMargins(
                    DisplayUtils.dpToPx(0),
                    DisplayUtils.dpToPx(15),
                    DisplayUtils.dpToPx(0),
                    DisplayUtils.dpToPx(0)
            );
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops location updates for a row leaving the screen. Nulling the field keeps the next
        // bind from removing the same listener a second time.
        if (holder instanceof MovieTheaterHolder && locationManager != null && ((MovieTheaterHolder) holder).locationListener != null) {
            locationManager.removeUpdates(((MovieTheaterHolder) holder).locationListener);
            ((MovieTheaterHolder) holder).locationListener = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates a cinema row; any other type inflates the important-info layout.
        if(viewType==1)
        {
            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.movie_theater_item, viewGroup, false);
            return new MovieTheaterHolder(itemView);
        }
        else{
            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.important_info_item, viewGroup, false);
            return new ImportantInfoHolder(itemView);
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is set.
        return movieTheaters != null && !movieTheaters.isEmpty() ? movieTheaters.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share type 1 while the list has items; only an empty list falls back to
        // the default type.
        if(getItemCount()>0) return 1;
        else return super.getItemViewType(position);
    }

    class MovieTheaterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivFavorite) ImageView mIvFavorite;
        @BindView(R.id.tvMovieTheaterName) MontserratTextView mTvMovieTheaterName;
        @BindView(R.id.tvDistance) MontserratTextView mTvDistance;
        @BindView(R.id.tvAddress) LatoTextView mTvAddress;
        @BindView(R.id.tvNearIndicator) LatoTextView mTvNearIndicator;
        @BindView(R.id.progress_favorite) ProgressBar favProgressBar;

        /**
         * Set on each bind and cleared on recycle; it holds the single listener registered for
         * this row, if there is one.
         */
        LocationListener locationListener;

        final View rootView;

        public MovieTheaterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        /**
         * Up to 999 m the row shows metres, for example 750 plus the metres suffix. From 1000 m it
         * shows kilometres, so 2750 becomes 2, then 2.0f, and every ".0" in the formatted text is
         * removed.
         */
        void setDistanceText(int distance){
            if (distance > 999) {
                // Whole kilometres only: the division is done on integers
                mTvDistance.setText(String.format(rootView.getContext().getString(R.string.movie_theater_distance_km_sufix), (float) (distance / 1000)).replace(".0", ""));
            } else {
                mTvDistance.setText(String.valueOf(distance) + rootView.getContext().getString(R.string.movie_theater_distance_sufix));
            }
        }

        /**
         * Hides the spinner, sets the full or empty heart, tints the spinner white or the primary
         * colour to go with that state and makes the heart clickable again, which ends any pending
         * toggle.
         */
        void updateFavorite(boolean isPreferredComplex){
            favProgressBar.setVisibility(View.GONE);
            if(isPreferredComplex){
                mIvFavorite.setImageResource(R.drawable.ic_heat_full);
                favProgressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }else{
                mIvFavorite.setImageResource(R.drawable.ic_heart);
                favProgressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
            mIvFavorite.setClickable(true);
        }
    }

    class ImportantInfoHolder extends RecyclerView.ViewHolder{
        View rootView;
        public ImportantInfoHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    /**
     * When a LocationManager is set, ListSorter is asked to sort the list by distance; every row
     * is then redrawn, which re-registers each visible row's listener.
     */
    public void refresh(){
        if (locationManager != null) {
            ListSorter.sortCinemasByDistance(activity, locationManager, movieTheaters);
        }

        notifyDataSetChanged();
    }

    /**
     * Only the list reference changes; nothing is redrawn until refresh or another notify call.
     */
    public void setMovieTheaters(ArrayList<MoviesCinemaObject>movieTheaters){
        this.movieTheaters=movieTheaters;
    }
}
