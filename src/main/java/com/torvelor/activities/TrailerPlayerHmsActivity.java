package com.torvelor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import analytics.EventTracker;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import e9.f_2;

import f9.a_2;

/**
 * Extends AppCompatActivity directly, so none of the BaseActivity presenter wiring applies here.
 */
public class TrailerPlayerHmsActivity extends AppCompatActivity {

    @BindView(R.id.youtubeContentHms)
    public YouTubePlayerView mYoutubeView;

    @BindView(R.id.pbYoutube)
    public ProgressBar mPbYoutube;

    private String videoId;

    public void initPlayer(final YouTubePlayerView youTubePlayerView) {
        // The callback swaps the progress bar for the player view. It reads videoId when it fires,
        // not when it is created.
        a_2 listener = new a_2() {
            @Override
            public void c(f_2 player) {
                mPbYoutube.setVisibility(View.GONE);
                youTubePlayerView.setVisibility(View.VISIBLE);
                player.e(videoId, 0.0F);
            }
        };
        youTubePlayerView.i(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player_hms);
        // Must run before the views are used, because binding is what assigns mYoutubeView and
        // mPbYoutube.
        ButterKnife.bind(this);
        // Read before initPlayer so the id is in place by the time the callback fires.
        videoId = getIntent().getStringExtra("youtube_video_id");
        BaseApplication.getInstance().getPlayerViewRegistry().register(mYoutubeView);
        initPlayer(mYoutubeView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MovieObjectInfo movieObjectInfo = BaseApplication.getInstance().findMovieByTrailer(videoId);
        // When no movie matches the trailer, the event is still sent, with an empty title.
        String movieName = movieObjectInfo == null ? "" : movieObjectInfo.getTitle();
        EventTracker.trackVirtualEvent("Películas", "Finalizar Trailer", movieName, "Youtube Trailer Player");

    }
}
