/*
 * Shows home page promotions in a RecyclerView, one HomePageAd per row, each with an image, a
 * title, details, and at most one visible button and one underlined link taken from the ad's
 * call-to-actions. Binding a row records an impression with PurchaseAnalytics, resolves the image
 * URL, and shows the button or link only for an action of the matching type. A click on either
 * records a promo click and goes through the holder's auxOnClick, which posts a PromotionEvent
 * carrying the action URL on the shared BusProvider bus.
 */
package com.torvelor.adapters;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.events.PromotionEvent;
import util.ImageLoader;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;
import com.torvelor.network.models.bootstrap.CallToAction;
import com.torvelor.network.models.bootstrap.HomePageAd;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolderPromotion> {
    private List<HomePageAd> ads;

    public PromotionAdapter(List<HomePageAd> ads){
        this.ads = ads;
    }

    class ViewHolderPromotion extends RecyclerView.ViewHolder {
        @BindView(R.id.promotions_img)
        ImageView promotionsImg;
        @BindView(R.id.promotions_txt_title)
        TextView promotionsTitle;
        @BindView(R.id.promotions_txt_desc)
        TextView promotionsDesc;
        @BindView(R.id.promotions_btn)
        TextView promotionsBtn;
        @BindView(R.id.promotions_link)
        TextView promotionsLink;
        @BindView(R.id.promotions_btn_container)
        View containerView;

        public ViewHolderPromotion(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R.id.promotions_btn, R.id.promotions_link})
        protected void auxOnClick(View view) {
            PromotionEvent e;
            // The view id picks the event kind, 2 for the button and 3 for the link; any other
            // view posts nothing.
            switch (view.getId()) {
                case R.id.promotions_btn:
                    e = new PromotionEvent(2);
                    break;
                case R.id.promotions_link:
                    e = new PromotionEvent(3);
                    break;
                    default:
                        return;
            }
            // The URL comes from the view's tag, which onBindViewHolder sets from the action; a
            // view with no tag would throw here.
            e.setUrl(view.getTag().toString());
            BusProvider.getInstance().post(e);
        }
    }

    @Override
    public ViewHolderPromotion onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promotion_item, parent, false);
        final ViewHolderPromotion vh = new ViewHolderPromotion(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderPromotion holder, int position) {
        HomePageAd promotion = ads.get(position);
        // An impression is recorded on every bind, so scrolling a row back into view records it
        // again.
        PurchaseAnalytics.PromotionTracking.trackPromoImpression(promotion,promotion.getIdentifier(),promotion.getTitle(),position);

        Pattern VALID_IMAGE_URL_REGEX = Patterns.WEB_URL;

        String urlImg;
        Matcher matcher = VALID_IMAGE_URL_REGEX.matcher(promotion.getPrimaryImageUrl());
        // A value that is a full web URL is used as is; anything else is treated as a path and
        // placed after a fixed base URL.
        if(matcher.matches()){
            urlImg = promotion.getPrimaryImageUrl();
        }else{
            urlImg = "http://media.example/"+promotion.getPrimaryImageUrl();
        }

        ImageLoader.loadImageNoReport(holder.promotionsImg,urlImg);

        holder.promotionsTitle.setText(promotion.getTitle());
        holder.promotionsDesc.setText(promotion.getDetails());
        // Both action views start hidden because holders are recycled, and each is shown again
        // only if an action of its type exists.
        holder.containerView.setVisibility(View.GONE);
        holder.promotionsLink.setVisibility(View.GONE);
        if (promotion.getCallToActions() != null && promotion.getCallToActions().size() > 0) {
            for (final CallToAction action : promotion.getCallToActions()) {
                // Type matching ignores case, and actions of any other type are skipped. If two
                // actions share a type, the later one's label, tag and listener win.
                if (action.getType().equalsIgnoreCase("solid")) {
                    holder.containerView.setVisibility(View.VISIBLE);
                    holder.promotionsBtn.setText(action.getLabel());
                    holder.promotionsBtn.setTag(action.getUrl());
                    // This listener replaces the debounced one attached by the view binding, so
                    // the click is tracked with this row's ad and position before auxOnClick posts
                    // the event.
                    holder.promotionsBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PurchaseAnalytics.PromotionTracking.trackPromoClick(promotion,promotion.getIdentifier(),promotion.getTitle(),
                                    action.getLabel(),position);
                            holder.auxOnClick(v);
                        }
                    });
                } else if (action.getType().equalsIgnoreCase("transparent")) {
                    holder.promotionsLink.setVisibility(View.VISIBLE);
                    holder.promotionsLink.setTag(action.getUrl());
                    SpannableString spanString = new SpannableString(action.getLabel());
                    // The underline covers the whole label, from index 0 to its length.
                    spanString.setSpan(new UnderlineSpan(), 0, action.getLabel().length(), 0);
                    holder.promotionsLink.setText(spanString);
                    holder.promotionsLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PurchaseAnalytics.PromotionTracking.trackPromoClick(promotion,promotion.getIdentifier(),promotion.getTitle(),
                                    action.getLabel(),position);
                            holder.auxOnClick(v);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return ads != null ? ads.size() : 0;
    }
}
