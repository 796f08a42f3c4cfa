/*
 * Feeds a ViewPager one page more than there are gallery images. Page 0 is a black trailer banner
 * whose tap posts a MovieTrailerClickEvent with the video id and MovieDetailPresenter.TAG on the
 * app bus. Each later page crops one loaded image to fill it. instantiateItem returns the page
 * view itself as the key, which isViewFromObject and destroyItem rely on.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.ImgFilmInfo;

import java.util.ArrayList;

import app.calneto.MovieDetailPresenter;
import app.events.MovieTrailerClickEvent;
import app.utils.BusProvider;
import util.ImageLoader;

/**
 * The movie detail's gallery: the trailer page first, then one page per gallery image. A tap on
 * the trailer page asks the movie detail to play the video.
 */
public class GalleryAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<ImgFilmInfo> images;
    private final String videoId;

    public GalleryAdapter(Context context, ArrayList<ImgFilmInfo> images, String videoId) {
        this.context = context;
        this.images = images;
        this.videoId = videoId;
    }

    @Override
    public int getCount() {
        // The extra page is the trailer, so three images give a count of 4.
        return images.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        if (position == 0) {
            page.setBackgroundColor(Color.BLACK);
            image.setImageResource(R.drawable.ic_banner_trailer);
            // The banner keeps its own size and sits centred on the black page.
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            page.setOnClickListener(v -> BusProvider.getInstance().post(new MovieTrailerClickEvent(videoId, MovieDetailPresenter.TAG)));
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Pages are shifted by one for the trailer page, so position 2 shows images.get(1).
            ImageLoader.loadImageNoReport(image, images.get(position - 1).getImg());
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so the cast gives the view to remove.
        container.removeView((View) object);
    }
}
