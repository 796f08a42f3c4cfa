/*
 * Feeds a two-level list in which each group row is a cinema with name, address, favorite heart
 * and expand icon, and each child row shows a formats and languages line over a horizontal list of
 * showtimes. Either constructor orders the session groups before display, one by a fixed session
 * order and the other by loyalty data from the application's cinema list. Group binds go through
 * bindSession, which also wires the favorite toggle and posts bus events. Child binds build a
 * fresh CinemaFunctionsAdapter for the row and then attach it. The listMode and showDetails flags
 * set at construction shape the rows' layout.
 */
package com.torvelor.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ActivityPresenter;
import app.events.CinemaFavoriteMessageEvent;
import app.events.Subtitle;
import app.util.DisplayUtils;
import app.util.ListSorter;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.expandable.ExpandableSession;
import com.torvelor.network.models.expandable.ExpandableSessionChild;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.views.MontserratTextView;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;

import favorites.FavoriteCinemas;

/*
 * Esta clase se utilizará para crear listas expandibles de salas de cine,
 * con una funcion de marcacion de favoritos.
 * */
public class MovieTheaterAdapter extends ExpandableRecyclerViewAdapter<MovieTheaterAdapter.MovieTheaterHolder, MovieTheaterAdapter.CinemaViewHolder> {

    /**
     * Counts group binds for the adapter's whole lifetime and is never reset. The row background
     * in bindSession follows the group's index instead.
     */
    private int bindCount = 0;
    /**
     * Any value other than EXPANDED makes bindSession shrink each group row to zero size and hide
     * its content.
     */
    private int listMode = EXPANDED;
    /**
     * When true, child rows get extra margin and padding around the formats line, and the flag is
     * passed on to each showtimes adapter.
     */
    private boolean showDetails = false;
    private static final int EXPANDED = 0;
    private MovieObjectInfo movieInfo;
    /**
     * Same list given to the superclass; bindSession looks groups up in it with indexOf to pick
     * the row color, so its order after sorting matters.
     */
    ArrayList<ExpandableSession> sessions;
    private Context context;

    /**
     * Lets the caller choose listMode and showDetails, and puts the sessions in the order
     * ListSorter.keepSessionOrder gives them.
     */
    public MovieTheaterAdapter(final ArrayList<ExpandableSession> sessions, final int listMode, final boolean showDetails, final MovieObjectInfo movieInfo) {
        super(sessions);
        this.sessions = sessions;
        this.listMode = listMode;
        this.showDetails = showDetails;
        this.movieInfo = movieInfo;
        ListSorter.keepSessionOrder(sessions);
    }

    /**
     * Leaves listMode at EXPANDED and showDetails false. The loyalty sort runs only when the
     * application already holds a cinema list; if it throws, the stack trace is printed and the
     * list keeps its incoming order.
     */
    public MovieTheaterAdapter(final ArrayList<ExpandableSession> sessions, final ActivityPresenter presenter, final MovieObjectInfo movieInfo, final Context context) {
        super(sessions);
        this.movieInfo = movieInfo;
        this.sessions = sessions;
        this.context = context;
        if (BaseApplication.getInstance().getCinemas2() != null && BaseApplication.getInstance().getCinemas2().getCinemas() != null) {
            try {
                ListSorter.sortSessionsByLoyalty(sessions, BaseApplication.getInstance().getCinemas2().getCinemas());
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MovieTheaterHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_theater_item_parent, viewGroup, false);
        return new MovieTheaterHolder(v);
    }

    @Override
    public CinemaViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View w = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_theater_item_child, viewGroup, false);
        return new CinemaViewHolder(w);
    }

    @Override
    public void onBindGroupViewHolder(MovieTheaterHolder movieTheaterHolder, int i, ExpandableGroup group) {
        // Passes the adapter position i on, and bindSession uses it to ask whether this group is
        // currently expanded.
        movieTheaterHolder.bindSession((ExpandableSession) group, i);
    }

    @Override
    public void onBindChildViewHolder(CinemaViewHolder cinemaHolder, int i, ExpandableGroup group, int ii) {
        final ExpandableSession session = (ExpandableSession) group;
        // Only the first session of the child labels the formats line, so each child must hold at
        // least one session.
        SessionDetailInfo sessionDetailInfo = (SessionDetailInfo) ((ExpandableSessionChild) session.getItems().get(ii)).getSessions().get(0);
        cinemaHolder.tvFormatsAndLanguages.setText(sessionDetailInfo.getFormatsAndLanguages());

        if (showDetails) {
            // These margins are raw pixels, while the right padding below is converted from 18 dp.
            LinearLayout.LayoutParams agLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            agLP.setMargins(5, 0, 0, 4);
            cinemaHolder.hsFormats.setLayoutParams(agLP);
            cinemaHolder.tvFormatsAndLanguages.setPadding(0, 0, DisplayUtils.dpToPx(18), 0);
        }
        // bindFunctions must run before setupFunctionsList, which attaches whatever adapter
        // bindFunctions last built.
        cinemaHolder.bindFunctions((ExpandableSessionChild) session.getItems().get(ii), showDetails);
        cinemaHolder.setupFunctionsList();
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) cinemaHolder.itemView.getLayoutParams();
        // Top margin is 2 dp for the first child and bottom margin 6 dp for the last, otherwise 0
        // and 2 dp: with three children the rows get 2/2, 0/2 and 0/6, and a lone child gets 2/6.
        p.setMargins(0, DisplayUtils.dpToPx(((ii == 0) ? 2 : 0)), 0, DisplayUtils.dpToPx((ii == session.getItems().size() - 1) ? 6 : 2));
        cinemaHolder.itemView.setLayoutParams(p);
    }

    class MovieTheaterHolder extends GroupViewHolder {
        @BindView(R.id.tvMovieTheaterName)
        MontserratTextView tvMovieTheaterName;
        @BindView(R.id.tvDistance)
        MontserratTextView tvDistance;
        @BindView(R.id.tvAddress)
        MontserratTextView tvAddress;
        @BindView(R.id.ivFavorite)
        ImageView ivFavorite;
        @BindView(R.id.ivExpandState)
        ImageView ivExpandState;
        @BindView(R.id.llaContent)
        View llaContent;
        View rootView;
        Context context;

        public MovieTheaterHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        private void setFavoriteIcon(boolean fav) {
            // Shows the filled heart when fav is true and the outline heart otherwise.
            ivFavorite.setImageResource(fav ? R.drawable.ic_heat_full : R.drawable.ic_heart);
        }

        @Override
        public void collapse() {
            super.collapse();
            ivExpandState.setImageResource(R.drawable.ic_add_black);
        }

        @Override
        public void expand() {
            super.expand();
            ivExpandState.setImageResource(R.drawable.ic_remove_black);
            // Tracking fires only when the holder's context class name contains
            // MovieDetailActivity; it sends a slug of the cinema name and leaves the other fields
            // empty.
            if(context.getClass().getSimpleName().contains("MovieDetailActivity")){
                PurchaseAnalytics.MovieDetailTracking.trackMovieDetail("click_screen_detail_movie", PurchaseAnalytics.toSlug(tvMovieTheaterName.getText().toString()), "", "", "", "", "");
            }
        }

        /**
         * Fills a recycled group row from one session, so each visual state (hidden distance,
         * heart, background, expand icon, size) is set again here rather than kept from the cinema
         * shown before.
         */
        public void bindSession(final ExpandableSession session, final int position) {
            tvMovieTheaterName.setText(session.getTitle());
            tvDistance.setVisibility(View.GONE);
            tvAddress.setText(session.getAdress());
            ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a logged-in user the heart toggles unless this cinema's loyalty code,
                    // parsed as an int, equals the user's preferred complex; that default favorite
                    // stays, and a CinemaFavoriteMessageEvent is posted instead. With no user, a
                    // Subtitle event carrying the loyalty code is posted. If no cinema list is
                    // loaded, nothing happens.
                    if (BaseApplication.getInstance().getCurrentUser() != null) { //USUARIO LOGEADO
                        if (null != BaseApplication.getInstance().getCinemas2()) { //SI EXISTE LISTA DE CINEMAS
                            if (BaseApplication.getInstance().getCurrentUser().getPreferredComplex() != Integer.parseInt(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(session.getCinemaId()))) {
                                // The boolean that toggle returns is used directly as the new
                                // heart state.
                                setFavoriteIcon(FavoriteCinemas.toggle(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(session.getCinemaId()), false));
                            } else {
                                Log.e("FAV:", "NO SE PUEDE ES TU FAV POR DEFECTO.");
                                BusProvider.getInstance().post(new CinemaFavoriteMessageEvent());
                            }
                        }
                    } else if (null != BaseApplication.getInstance().getCinemas2()) {
                        BusProvider.getInstance().post(new Subtitle(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(session.getCinemaId())));
                    }
                }
            });

            // Whether or not a user is logged in, the heart is refreshed from FavoriteCinemas only
            // when the cinema list exists; without it the heart keeps whatever this recycled view
            // showed last.
            if (BaseApplication.getInstance().getCurrentUser() != null) {
                if (null != BaseApplication.getInstance().getCinemas2()) {
                    setFavoriteIcon(FavoriteCinemas.isFavorite(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(session.getCinemaId())));
                }
            } else {
                if (null != BaseApplication.getInstance().getCinemas2())
                    setFavoriteIcon(FavoriteCinemas.isFavorite(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(session.getCinemaId())));
            }
            // Alternates white and gray by group index parity: group 0 is white, group 1 is gray,
            // group 2 is white again.
            rootView.setBackgroundColor(((sessions.indexOf(session) % 2) == 0) ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.cp_exp_list_gray_background));
            // Recomputed on each bind because expand and collapse change the icon only on the
            // holder that was clicked.
            int state = isGroupExpanded(position) ? R.drawable.ic_remove_black : R.drawable.ic_add_black;
            ivExpandState.setImageResource(state);
            // With EXPANDED the row spans the full width and wraps its content. Otherwise it gets
            // 0 by 0 layout params and hidden content, so it takes no space while still counted by
            // the adapter.
            if (listMode == EXPANDED) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(lp);
                llaContent.setVisibility(View.VISIBLE);
            } else {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(0, 0);
                rootView.setLayoutParams(lp);
                llaContent.setVisibility(View.GONE);
            }
            bindCount++;
        }
    }

    /**
     * Child row whose showtimes list gets a new adapter and layout manager on each bind.
     */
    class CinemaViewHolder extends ChildViewHolder {
        @BindView(R.id.hsFormats)
        HorizontalScrollView hsFormats;
        @BindView(R.id.tv_formats_and_languages)
        TextView tvFormatsAndLanguages;
        @BindView(R.id.rvCinemaFunctions)
        RecyclerView cinemaFunctions;
        private CinemaFunctionsAdapter cinemaAdapter;
        private Context context;
        View itemView;

        public CinemaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            this.itemView = itemView;
        }

        public void setupFunctionsList() {
            // A new horizontal layout manager is set on every bind, replacing the one from the
            // row's previous use.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            cinemaFunctions.setLayoutManager(manager);
            // Tells the RecyclerView that changes in adapter content will not change its own size.
            cinemaFunctions.setHasFixedSize(true);
            cinemaFunctions.setAdapter(cinemaAdapter);

        }

        public void bindFunctions(ExpandableSessionChild session, boolean showDetails) {
            // Only the sessions that filterUpcomingSessions keeps are shown, and the activity
            // class name is handed to the showtimes adapter as a plain string.
            cinemaAdapter = new CinemaFunctionsAdapter((ArrayList) BaseApplication.getInstance().filterUpcomingSessions(session.getSessions()), showDetails, movieInfo, context.getClass().getSimpleName());
        }

    }
}
