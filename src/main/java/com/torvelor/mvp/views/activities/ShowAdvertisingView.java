/*
 * Shows a full-screen ad that closes itself after five seconds or when the skip label is tapped.
 * The constructor hides the system bars, starts the countdown and wires the skip label, in that
 * order. Each tick rewrites the label with the seconds left, and the final value of 0 calls
 * closeView(), which finishes the activity. The background image and the progress bar are driven
 * from outside through loadBackground() and hideProgress().
 */
package com.torvelor.mvp.views.activities;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import util.ImageLoader;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import java.text.SimpleDateFormat;

import app.ui.base.BaseActivity;

public class ShowAdvertisingView extends BaseActivityView {

    public ShowAdvertisingView(BaseActivity activity) {
        super(activity);
        hideSystemUi();
        startCountdown();
        setupSkipButton();
    }

    @BindView(R.id.imageView_movie_background)
    ImageView imgMovieBackground;

    @BindView(R.id.tviOption2)
    TextView tviOption2;

    @BindView(R.id.pb_advertising)
    ProgressBar pb_advertising;

    private CountDownTimer countDownTimer;

    private void onSkipClicked(View v) {
        closeView();
    }

    public void closeView() {
        getActivity().finish();
    }

    public void hideProgress() {
        pb_advertising.setVisibility(View.GONE);
    }

    public void setupSkipButton() {
        tviOption2.setOnClickListener(clickedView -> {
            onSkipClicked(clickedView);
        });
    }

    public void loadBackground(String url) {

        ImageLoader.loadImageWithReport(imgMovieBackground, url);
    }

    public void startCountdown() {
        // Runs for 5000 ms and ticks about every 1000 ms. onFinish passes 0, which is the only
        // value that triggers closeView().
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateCountdown(0);
            }
        };
        countDownTimer.start();
    }

    public void updateCountdown(long millisecondTime) {

        // Treats the millisecond count as a date and prints only its seconds field. For example,
        // 4000 becomes "4" and 4999 also becomes "4", so the label reads "Saltar 4".
        SimpleDateFormat dateFormat = new SimpleDateFormat("s");
        String text = dateFormat.format(millisecondTime);
        tviOption2.setText("Saltar " + text);
        if (millisecondTime == 0) {
            closeView();
        }
    }

    public void hideSystemUi() {
        // Immersive sticky mode keeps the navigation bar hidden. After a swipe it reappears only
        // briefly, and the stable layout flags stop the content from resizing when it does.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
