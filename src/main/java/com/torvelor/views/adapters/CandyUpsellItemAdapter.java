/*
 * Shows upsell concession items as cards in a RecyclerView, where the user picks quantities with
 * plus and minus buttons. The constructor drops items without an id, and items restricted to
 * loyalty members when there is no account, then copies the current user's remaining points.
 * onBindViewHolder fills each card and attaches listeners that change the item's selected
 * quantity, spend or refund points, and recheck the per-deal cap through isDealExhausted. The list
 * is the caller's own object, changed in place and returned by getItems, so the chosen quantities
 * live on the items the caller holds. Tapping a card makes its holder animate between an image
 * side and a details side.
 */
package com.torvelor.views.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DisplayUtils;
import app.util.FeatureFlags;
import app.util.FormatUtils;
import util.ImageLoader;
import app.utils.BusProvider;
import app.util.AccountHelper;

import app.events.ErrorCode;
import app.events.FieldFocusEvent;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;

import java.util.ArrayList;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class CandyUpsellItemAdapter extends RecyclerView.Adapter<CandyUpsellItemAdapter.CandyViewHolder> {

    private Context context;
    /**
     * Same list object the caller passed in; removeInvalidItems and the quantity buttons change it
     * in place.
     */
    private ArrayList<ConcessionItemsUpsell> items;
    /**
     * Points the user can still spend here. It starts at 0 and is loaded from the current user
     * only when one exists. Plus lowers it and minus raises it for items with a points cost, and
     * each change is written back to the user.
     */
    private float remainingPoints = 0;
    private int limit = 0;

    public CandyUpsellItemAdapter(Context context, ArrayList<ConcessionItemsUpsell> items, int limit) {
        this.context = context;
        this.items = items;
        this.limit = limit;

        // Pruning runs before anything is bound, so every position used later refers to the
        // filtered list.
        removeInvalidItems();


        // Without a current user, remainingPoints stays 0, so any item with a positive points cost
        // has its plus button disabled when bound.
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            remainingPoints = BaseApplication.getInstance().getCurrentUser().getRemainingPoints();
        }
    }

    /**
     * Returns the live list rather than a copy, including each item's current selected quantity.
     */
    public ArrayList<ConcessionItemsUpsell> getItems() {
        return items;
    }

    @Override
    public CandyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; the type from getItemViewType only keeps the
        // two kinds in separate recycling pools.
        return new CandyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.candy_upsell_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CandyViewHolder holder, final int position) {
        final ConcessionItemsUpsell item = items.get(position);

        ImageLoader.loadImageNoReport(holder.image, item.getUrlItemGraphic());
        holder.title.setText(item.getDescription());
        // For items that also cost points, the description gets a second line with the remaining
        // points to two decimals. The span runs from that last line break to the end, so only the
        // points line is coloured gray.
        if (item.getRecognitionPointsCost() > 0) { // mis puntos
            Spannable text = new SpannableString(item.getExtendedDescription()+ String.format("\nPuntos disponibles: %.2f",remainingPoints));
           text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray)), text.toString().lastIndexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.description.setText(text);
        } else {
            holder.description.setText(item.getExtendedDescription());
        }

        if (item.getRecognitionPointsCost() > 0) { // mis puntos
            String costMask = null;
            // The plural suffix follows the cost: a cost of 1 gives "\n+ 1 punto", a cost of 3
            // gives "\n+ 3 puntos".
            costMask = "\n+ %d punto" + ((item.getRecognitionPointsCost() > 1 ? "s" : ""));
            // The currency prefix is "$ " unless the experiment flag is on, then "S/ ". The points
            // line after the last line break is shrunk to 70% size, under the full-size price.
            Spannable text = new SpannableString(((!FeatureFlags.isExperimentEnabled()) ? "$ " : "S/ ") + FormatUtils.formatPriceWithComma(item.getPrice()) + String.format(costMask, item.getRecognitionPointsCost()));
            text.setSpan(new RelativeSizeSpan(0.7f), text.toString().lastIndexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.price.setText(text);
        } else {
            holder.price.setText(((!FeatureFlags.isExperimentEnabled()) ? "$ " : "S/ ") + FormatUtils.formatPriceWithComma(item.getPrice()));
        }
        // The expiry note is shown only for non-null, non-empty text; otherwise the view is GONE
        // so it takes no space.
        if (item.getDescriptionExpire() != null && !item.getDescriptionExpire().isEmpty()) {
            holder.expirationTV.setVisibility(View.VISIBLE);
            holder.expirationTV.setText("(Válido hasta " + item.getDescriptionExpire() + ")");
        } else {
            holder.expirationTV.setVisibility(View.GONE);
        }

        // A recycled holder left on the details side (expanded false) is put back to the image
        // side, which also sets expanded to true.
        if (!holder.expanded) {
            holder.resetToImageState();
        }

        // The card is the first child of the item view and sits in a FrameLayout. Even positions
        // lean right and odd ones left, with 8dp on the side facing the other column. The first
        // two positions get a 20dp top margin and the last one gets a 20dp bottom margin. For
        // example, with 4 items, position 0 gets RIGHT with margins (0, 20, 8, 8)dp and position 3
        // gets LEFT with (8, 8, 0, 20)dp.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) ((ViewGroup) holder.itemView).getChildAt(0).getLayoutParams();
        int marginLeft, marginRight;
        if (position % 2 == 0) {
            frameParams.gravity = Gravity.RIGHT;
            marginLeft = 0;
            marginRight = DisplayUtils.dpToPx(8);
        } else {
            frameParams.gravity = Gravity.LEFT;
            marginLeft = DisplayUtils.dpToPx(8);
            marginRight = 0;
        }

        int marginTop, marginBottom;
        if (position < 2) {
            marginTop = DisplayUtils.dpToPx(20);
        } else {
            marginTop = DisplayUtils.dpToPx(8);
        }

        if (position >= items.size() - 1) {
            marginBottom = DisplayUtils.dpToPx(20);
        } else {
            marginBottom = DisplayUtils.dpToPx(8);
        }

        frameParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        holder.count.setText(String.valueOf(item.getSelectedQuantity()));
        // Minus is disabled at zero so the quantity cannot go below 0.
        if (item.getSelectedQuantity() < 1) {
            holder.applyMinusDisabled();
        } else {
            holder.applyMinusEnabled();
        }

        // Plus is disabled once the quantity reaches 10, when the remaining points cannot pay for
        // one more, or when the item's deal is at its cap. Mode 0 makes isDealExhausted only
        // check, without refreshing the list.
        if (item.getSelectedQuantity() > 9 || remainingPoints < item.getRecognitionPointsCost() || isDealExhausted(item.getDealId(), 0)) {
            holder.applyPlusDisabled();
        } else {
            holder.applyPlusEnabled();
        }

        // The listener closes over this bind's item, holder and position; the next bind of this
        // holder sets a new listener in its place.
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getSelectedQuantity() > 0) {
                    if (item.getRecognitionPointsCost() > 0) {// mis puntos
                        // Refund: the cost returns to remainingPoints and to the current user, and
                        // the points line of the description is rebuilt with the new total before
                        // the quantity drops.
                        remainingPoints = remainingPoints + item.getRecognitionPointsCost();
                        BaseApplication.getInstance().getCurrentUser().setRemainingPoints(remainingPoints);
                        Spannable text = new SpannableString(item.getExtendedDescription() + String.format("\nPuntos disponibles: %.2f", remainingPoints));
                        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray)), text.toString().lastIndexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.description.setText(text);
                    }
                    // items.get(position) is the same object as item as long as the list has not
                    // changed since this bind.
                    items.get(position).subtractQuantity();
                    holder.count.setText(String.valueOf(item.getSelectedQuantity()));
                    // Mode 2 always calls notifyDataSetChanged, so every card rebinds and
                    // recomputes its plus state from the lower totals. The boolean result is not
                    // used here.
                    isDealExhausted(item.getDealId(), 2);
                    if (item.getSelectedQuantity() < 1) {
                        holder.applyMinusDisabled();
                    }
                    if ((item.getSelectedQuantity() < 10 || item.getRecognitionMaxQuantity() < item.getSelectedQuantity()) && (remainingPoints >= item.getRecognitionPointsCost())) {
                        holder.applyPlusEnabled();
                    }
                }
                // Items with a points cost refresh the whole list because remainingPoints is
                // shared, and a change can enable or disable plus on other cards.
                if (item.getRecognitionPointsCost() > 0) {
                    notifyDataSetChanged();
                }
            }
        });

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One unit is added only below 10 and when the remaining points cover the cost;
                // for a cost of 0 this needs only remainingPoints of at least 0.
                if ((item.getSelectedQuantity() < 10) && (remainingPoints >= item.getRecognitionPointsCost())) {
                    if (item.getRecognitionPointsCost() > 0) {// mis puntos
                        remainingPoints = remainingPoints - item.getRecognitionPointsCost();
                        BaseApplication.getInstance().getCurrentUser().setRemainingPoints(remainingPoints);
                        Spannable text = new SpannableString(item.getExtendedDescription() + String.format("\nPuntos disponibles: %.2f", remainingPoints));
                        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray)), text.toString().lastIndexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.description.setText(text);
                    }
                    items.get(position).addQuantity();
                    holder.count.setText(String.valueOf(item.getSelectedQuantity()));

                    // Posts a focus event on the bus, keyed "popup-anadir", each time a unit is
                    // added.
                    BusProvider.getInstance().post(new FieldFocusEvent("popup-anadir"));

                    if (item.getSelectedQuantity() > 0) {
                        holder.applyMinusEnabled();
                    }
                    // Mode 1 refreshes the whole list only when this addition brings the deal to
                    // its cap, so the other cards of the same deal also disable their plus buttons
                    // on rebind.
                    if (item.getSelectedQuantity() > 9 || remainingPoints < item.getRecognitionPointsCost() || isDealExhausted(item.getDealId(), 1)) {
                        holder.applyPlusDisabled();
                    }
                }
                if (item.getRecognitionPointsCost() > 0) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Matches are collected first and removed after the loop, because removing inside a for-each
     * over the same list would throw ConcurrentModificationException. An item with no id that is
     * also restricted is collected twice; removeAll drops it either way.
     */
    public void removeInvalidItems() { // elimina del listado los items sin ID y, si no hay cuenta, los restringidos a socios
        ArrayList<ConcessionItemsUpsell> itemsRemove = new ArrayList<>();
        for (ConcessionItemsUpsell itemsUpsell : items) {
            if (itemsUpsell.getId() == null) {
                itemsRemove.add(itemsUpsell);
            }
            if (!AccountHelper.hasAccount(context) && itemsUpsell.isRestrictToLoyalty()) {
                itemsRemove.add(itemsUpsell);
            }
        }
        items.removeAll(itemsRemove);
    }

    /**
     * Sums the selected quantity over all items (total) and over items whose deal id matches,
     * ignoring case (subTotal), and takes max from the last matching item. The deal counts as
     * exhausted only when subTotal equals max exactly. For example, two items of one deal with
     * maximum 3 and quantities 2 and 1 give subTotal 3, so the result is true; quantities 1 and 1
     * give false. If no item matches, both stay 0 and the result is true. add selects the side
     * effect: 0 only checks, 1 refreshes when exhausted, 2 always refreshes.
     */
    public boolean isDealExhausted(String dealId, int add) {
        boolean response = false;
        int total = 0;
        int subTotal = 0;
        int max = 0;
        for (ConcessionItemsUpsell itemsUpsell : items) {
            total = total + itemsUpsell.getSelectedQuantity();
            if (itemsUpsell.getDealId().equalsIgnoreCase(dealId)) {
                max = itemsUpsell.getMaximumAvailable();
                subTotal = subTotal + itemsUpsell.getSelectedQuantity();
            }
        }

        // The overall quantity across every item is posted as an ErrorCode event on each call,
        // whatever the mode.
        BusProvider.getInstance().post(new ErrorCode(total));

        if (max == subTotal) {
            if(add==1){
                notifyDataSetChanged();
            }
            response = true;
        }

        if(add==2){ // minus
            notifyDataSetChanged();
        }


        return response;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Loyalty-restricted items get type 0 and all others type 1.
        return items.get(position).isRestrictToLoyalty() ? 0 : 1;
    }

    public class CandyViewHolder extends RecyclerView.ViewHolder {
        /**
         * True while the card shows the image side (image, image separator and controls); false
         * while it shows the description side.
         */
        boolean expanded = true;
        /**
         * Kept so the animations can put the same listener back once they finish.
         */
        View.OnClickListener toggleClickListener;

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.separator_desc)
        View separatorDesc;
        @BindView(R.id.separator_img)
        View separatorImg;
        @BindView(R.id.controls_container)
        View controlsContainer;
        @BindView(R.id.minus)
        ImageView minus;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.plus)
        ImageView plus;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.expirationTextView)
        TextView expirationTV;

        public CandyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener removes itself first, so taps are ignored while the animations run; the
            // title fade-in end handler in hideDetails or showDetails restores it. expanded flips
            // right away, not when the animations finish.
            itemView.setOnClickListener(toggleClickListener = v -> {
                itemView.setOnClickListener(null);

                if (expanded) {
                    hideDetails();
                    expanded = false;
                } else {
                    showDetails();
                    expanded = true;
                }
            });
        }

        /**
         * Snaps the image-side views back to full alpha, no translation and VISIBLE, undoing any
         * state left by the fade animations, and hides the description and its separator without
         * animating.
         */
        private void resetToImageState() {
            expanded = true;
            for (View v : new View[]{image, separatorImg, controlsContainer}) {
                v.setAlpha(1f);
                v.setTranslationX(0f);
                v.setTranslationY(0f);
                v.setVisibility(View.VISIBLE);
            }
            description.setVisibility(View.GONE);
            separatorDesc.setVisibility(View.GONE);
        }

        /**
         * The disabled look is a silver icon tint and a gray circle on the button's parent; the
         * plus version matches it, and the enabled pair use the primary colour and a blue circle.
         */
        private void applyMinusDisabled() {
            minus.setEnabled(false);
            minus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.silver), PorterDuff.Mode.SRC_IN);
            ((View) minus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_gray));
        }

        private void applyPlusDisabled() {
            plus.setEnabled(false);
            plus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.silver), PorterDuff.Mode.SRC_IN);
            ((View) plus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_gray));
        }

        private void applyMinusEnabled() {
            minus.setEnabled(true);
            minus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ((View) minus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_blue));
        }

        private void applyPlusEnabled() {
            plus.setEnabled(true);
            plus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ((View) plus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_blue));
        }

        /**
         * Moves to the details side in two 250ms linear phases. First the image, image separator,
         * controls, title and price fade out. The image, separator and controls stay GONE, while
         * the title and price fade back in. In the second phase the description and its separator
         * fade in. The click listener returns when the title fade-in ends, about 500ms after the
         * tap.
         */
        public void hideDetails() {
            YoYo.with(Techniques.FadeOutUp)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            image.setVisibility(View.GONE);
                        }
                    })
                    .playOn(image);
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            title.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeInDown)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);

                                            itemView.setOnClickListener(toggleClickListener);
                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            // The title must be made VISIBLE when its fade-in
                                            // starts, because the end of the fade-out just set it
                                            // GONE.
                                            title.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(title);
                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            description.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(description);
                        }
                    })
                    .playOn(title);
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            separatorImg.setVisibility(View.GONE);
                            // The detail separator fades in only after the image separator has
                            // faded out, so the two never show at once.
                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            separatorDesc.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(separatorDesc);
                        }
                    })
                    .playOn(separatorImg);
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            controlsContainer.setVisibility(View.GONE);
                        }
                    })
                    .playOn(controlsContainer);
            YoYo.with(Techniques.FadeOutDown)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            price.setVisibility(View.GONE);
                            // The price fades out and back in at the same place, so it stays on
                            // both sides of the card.
                            YoYo.with(Techniques.FadeInUp)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            price.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(price);
                        }
                    })
                    .playOn(price);
        }

        /**
         * Moves back to the image side: the title fades out upward, then fades in from the right
         * together with the image, image separator and controls. Meanwhile the description and its
         * separator fade out left and are set GONE, and the price fades out and back in. Each step
         * takes 250ms.
         */
        public void showDetails() {
            YoYo.with(Techniques.FadeOutUp)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            title.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);

                                            // Restoring the listener here ends the window in which
                                            // taps on the card are ignored.
                                            itemView.setOnClickListener(toggleClickListener);
                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            title.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(title);
                            YoYo.with(Techniques.FadeInDown)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            // The image was left GONE by hideDetails, so it is
                                            // made VISIBLE as its fade-in starts.
                                            image.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(image);
                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            separatorImg.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(separatorImg);
                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            controlsContainer.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(controlsContainer);
                        }
                    })
                    .playOn(title);
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            description.setVisibility(View.GONE);
                        }
                    })
                    .playOn(description);
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            separatorDesc.setVisibility(View.GONE);
                        }
                    })
                    .playOn(separatorDesc);
            YoYo.with(Techniques.FadeOutDown)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            price.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeInUp)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);

                                            price.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .playOn(price);
                        }
                    })
                    .playOn(price);
        }
    }
}
