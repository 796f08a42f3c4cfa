/*
 * Plays a YouTube trailer in a YouTubePlayerView, without the presenter-based BaseActivity the
 * other screens use. onCreate binds the views, reads the video id, and registers the player view
 * as a lifecycle observer. It then installs a listener that shows the player and loads the video
 * once the player is ready. onDestroy looks up the movie by that id and logs a trailer-finished
 * analytics event.
 */
package com.torvelor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AnalyticsHelper;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class TrailerPlayerHmsActivity extends AppCompatActivity {

    @BindView(R.id.youtubeContentHms)
    public YouTubePlayerView mYoutubeView;

    @BindView(R.id.pbYoutube)
    public ProgressBar mPbYoutube;

    /**
     * Set in onCreate before the listener is installed, so onReady and onDestroy both see it; it
     * is null when the extra is absent.
     */
    private String videoId;

    public void initPlayer(final YouTubePlayerView youTubePlayerView) {
        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer player) {
                // The progress bar stays visible until the player reports ready and is then
                // replaced by the player view; playback starts at 0 seconds.
                mPbYoutube.setVisibility(View.GONE);
                youTubePlayerView.setVisibility(View.VISIBLE);
                player.loadVideo(videoId, 0.0F);
            }
        };
        youTubePlayerView.addYouTubePlayerListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player_hms);
        ButterKnife.bind(this);
        videoId = getIntent().getStringExtra("youtube_video_id");
        // As a lifecycle observer, the player view receives the activity's lifecycle events
        // without explicit calls from this class.
        getLifecycle().addObserver(mYoutubeView);
        initPlayer(mYoutubeView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MovieObjectInfo movieObjectInfo = BaseApplication.getInstance().findMovieByTrailer(videoId);
        // An unknown trailer id logs an empty movie name rather than skipping the event.
        String movieName = movieObjectInfo == null ? "" : movieObjectInfo.getTitle();
        AnalyticsHelper.trackVirtualEvent("Películas", "Finalizar Trailer", movieName, "Youtube Trailer Player");

    }
}
