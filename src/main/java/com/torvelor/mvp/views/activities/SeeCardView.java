/*
 * Displays a membership card with the member number, an upper-cased name, a QR bitmap and a
 * background chosen by card tier. On screens up to 1024 px tall, the constructor resizes the card
 * and its overlays from the display metrics. The setters are then called independently to fill in
 * content, and the close button finishes the activity.
 */
package com.torvelor.mvp.views.activities;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

public class SeeCardView extends BaseActivityView {

    @BindView(R.id.mCodeCard) TextView mCodeCard;
    @BindView(R.id.mNameCard) TextView mNameCard;
    @BindView(R.id.imgCard) RelativeLayout mImgCard;
    @BindView(R.id.lyInformation) LinearLayout mInformation;
    @BindView(R.id.lyInformationQr) RelativeLayout mInformationQr;
    @BindView(R.id.button_qr) ImageView mQRCode;


    public SeeCardView(BaseActivity activity) {
        super(activity);

        setupCardLayout();
    }

    /**
     * The card's height is taken from the screen width and its width from the screen height, each
     * minus a fixed fraction computed with integer division. For example, width 600 and height
     * 1024 give a height of 600 - 12000/130 = 600 - 92 = 508 and a width of 1024 - 30720/130 =
     * 1024 - 236 = 788. Taller screens keep the sizes from the layout.
     */
    public void setupCardLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = (metrics.heightPixels);
        int width = (metrics.widthPixels);

        if (height <= 1024) {
            mImgCard.getLayoutParams().height = width - (20 * width / 130);
            mImgCard.getLayoutParams().width = height - (30 * height / 130);
            mImgCard.requestLayout();

            // The QR panel gets the same dimensions as the card, so it covers the card's area
            // exactly.
            mInformationQr.getLayoutParams().height = width - (20 * width / 130);
            mInformationQr.getLayoutParams().width = height - (30 * height / 130);
            mInformationQr.requestLayout();

            mInformation.getLayoutParams().width = height - (30 * height / 130);
            mInformation.requestLayout();
        }
    }

    public void setCardNumber(String value) {
        // The member number is shown with a fixed "Nº socio : " label in front of it.
        mCodeCard.setText("N\u00ba socio : " + value);
    }

    public void setCardName(String value) {
        // Upper-casing uses the default locale, and a null name throws.
        mNameCard.setText(value.toUpperCase());
    }

    public void setQrCode(Bitmap bitmap) {
        mQRCode.setImageBitmap(bitmap);
        mQRCode.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Maps the tier string to a drawable. Any string not listed falls through to the classic card,
     * and a null string throws a NullPointerException from the switch.
     */
    public void setCardBackground(String type) {
        int layout;
        switch (type) {
            case "BLACK":
                layout = R.drawable.card_black;
                break;

            case "PLATA":
                layout = R.drawable.card_gray;
                break;

            case "ORO":
                layout = R.drawable.card_gold;
                break;

            default:
            case "CLASSIC":
                layout = R.drawable.card_classic;
                break;
        }

        mImgCard.setBackgroundResource(layout);
    }

    @OnClick(R.id.button_close)
    public void onNextClick() {
        getActivity().finish();
    }
}
