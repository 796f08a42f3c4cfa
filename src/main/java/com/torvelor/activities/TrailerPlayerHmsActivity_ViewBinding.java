/*
 * Binds and clears the two views that TrailerPlayerHmsActivity declares with @BindView. The
 * constructor finds them by id in the window's decor view and assigns the activity's public
 * fields, and unbind sets them back to null.
 */
package com.torvelor.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class TrailerPlayerHmsActivity_ViewBinding implements Unbinder {
    private TrailerPlayerHmsActivity target;

    public TrailerPlayerHmsActivity_ViewBinding(TrailerPlayerHmsActivity target) {
        // The lookup searches the whole window's decor view, so it must run after setContentView,
        // as ButterKnife.bind does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public TrailerPlayerHmsActivity_ViewBinding(TrailerPlayerHmsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type, and the error
        // message names the field.
        target.mYoutubeView = Utils.findRequiredViewAsType(source, R.id.youtubeContentHms, "field 'mYoutubeView'", YouTubePlayerView.class);
        target.mPbYoutube = Utils.findRequiredViewAsType(source, R.id.pbYoutube, "field 'mPbYoutube'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TrailerPlayerHmsActivity target = this.target;
        // A second unbind fails fast, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYoutubeView = null;
        target.mPbYoutube = null;
    }
}
