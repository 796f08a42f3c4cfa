package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The trailer player, opened from the gallery of a movie's detail. The video itself plays in the
 * library's web player, which a device runs; here its view is in place and waiting.
 */
@Config(qualifiers = "w360dp-h640dp")
public class TrailerPlayerHmsActivityTest extends AppTestCase {

    @Test
    public void opensThePlayerForTheMoviesTrailer() throws Exception {
        Activity detail = Screens.openFirstMovieToBuy(driver);
        ViewPager gallery = detail.findViewById(R.id.pager_detail);
        Screens.press(gallery.getChildAt(0));

        Activity player = Screens.next(detail);
        assertTrue(player instanceof TrailerPlayerHmsActivity);
        assertEquals("tVcazadore2", player.getIntent().getStringExtra("youtube_video_id"));
        YouTubePlayerView view = player.findViewById(R.id.youtubeContentHms);
        assertTrue(view.isShown());
        // until the web player is ready
        assertEquals(View.VISIBLE, player.findViewById(R.id.pbYoutube).getVisibility());
    }
}
