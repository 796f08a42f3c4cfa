/*
 * Shows concession items as a two-column grid of cards whose plus and minus buttons change each
 * item's selected quantity. The constructor drops items that should not be listed and copies the
 * current user's remaining points into availablePoints. onBindViewHolder fills each card and wires
 * its buttons. The buttons spend or refund points, write the new balance back to the user and post
 * bus events. Because one shared balance gates the plus button of every row, any change to a
 * points-priced item rebinds the whole list. When a plus press on a matched promo item is blocked,
 * its id is kept in selectedItemId so that a later addPreselectedItems call can add that unit, and
 * tapping a card toggles it between an image face and a description face with chained fade
 * animations.
 */
package com.torvelor.views.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AccountHelper;
import app.util.DisplayUtils;
import app.util.FeatureFlags;
import app.util.FormatUtils;
import util.ImageLoader;
import app.utils.BusProvider;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.consessions.ConcessionItems;

import java.util.ArrayList;
import java.util.List;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.events.AddConcessionEvent;
import app.events.LabelHolder;
import app.events.AddCencosudCardEvent;

import app.calneto.PaymentPresenter;
import app.calneto.CalneToPresenter;

public class  CandyItemAdapter extends RecyclerView.Adapter<CandyItemAdapter.CandyViewHolder> {

    private Context context;
    private List<ConcessionItems> items;
    /**
     * Receiver of plus presses. Only a CalneToPresenter or PaymentPresenter host lets plus act,
     * and the host's type picks which check guards promo items.
     */
    private Object host;
    /**
     * Working copy of the user's point balance, shared by all rows. Every spend or refund is also
     * written back to the current user. It stays 0 when there is no current user.
     */
    private float availablePoints = 0;
    /**
     * Id of the last promo item whose plus press was blocked. addPreselectedItems reads it, and
     * nothing here clears it.
     */
    private String selectedItemId;

    /**
     * Stores the caller's list itself, so removeRestrictedItems trims that same list. context must
     * be assigned before that call because the account check reads it.
     */
    public CandyItemAdapter(Context context, List<ConcessionItems> items, Object hostView) {
        this.context = context;
        this.host = hostView;
        this.items = items;
        removeRestrictedItems();
        if (BaseApplication.getInstance().getCurrentUser() != null)
            availablePoints = BaseApplication.getInstance().getCurrentUser().getRemainingPoints();
    }

    @NonNull
    @Override
    public CandyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new CandyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.candy_item, viewGroup, false));
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull final CandyViewHolder holder, final int position) {
        final ConcessionItems item = items.get(position);

        if (item.getDescriptionAlt().equalsIgnoreCase("upsell")) {
            holder.main.setVisibility(View.GONE);
        }

        ImageLoader.loadImageNoReport(holder.image, item.getUrlItemGraphic());

        holder.title.setText(item.getDescription());
        // Points-priced items get a second description line with the balance. The gray span runs
        // from the last newline to the end, so only that line is tinted. The value has two
        // decimals: 12.5 shows as 12.50, with the separator taken from the default locale.
        if (item.getRecognitionPointsCost() > 0) {
            Spannable wordtoSpan = new SpannableString(item.getExtendedDescription() + String.format("\nPuntos disponibles: %.2f", availablePoints));
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray)), wordtoSpan.toString().lastIndexOf("\n"), wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.description.setText(wordtoSpan);
        } else {
            holder.description.setText(item.getExtendedDescription());
        }

        if (item.getRecognitionPointsCost() > 0) {
            // The prefix is "S/ " when FeatureFlags.isExperimentEnabled() is true and "$ "
            // otherwise. Points-priced items add a second line at 70% size with the points cost: a
            // cost of 1 gives "+ 1 punto" and a cost of 3 gives "+ 3 puntos".
            Spannable wordtoSpan = new SpannableString((FeatureFlags.isExperimentEnabled() ? "S/ " : "$ ") + FormatUtils.formatPrice(item.getPriceInCents()) + String.format("\n+ %d punto" + (item.getRecognitionPointsCost() > 1 ? "s" : ""), item.getRecognitionPointsCost()));
            wordtoSpan.setSpan(new RelativeSizeSpan(0.7f), wordtoSpan.toString().lastIndexOf("\n"), wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.price.setText(wordtoSpan);
        } else
            holder.price.setText((FeatureFlags.isExperimentEnabled() ? "S/ " : "$ ") + FormatUtils.formatPrice(item.getPriceInCents()));


        // The row's first child must carry FrameLayout.LayoutParams, so the row root has to be a
        // FrameLayout or this cast throws. The gravity and margins are then edited in place to
        // place the card within its grid cell.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((ViewGroup) holder.itemView).getChildAt(0).getLayoutParams();
        int marginLeft = 0;
        int marginRight = 0;
        // Even positions lean right with an 8dp right margin, and odd positions lean left with an
        // 8dp left margin. For example, position 0 is right-aligned and position 1 is
        // left-aligned.
        if (position % 2 == 0) {
            params.gravity = Gravity.RIGHT;
            marginRight = DisplayUtils.dpToPx(8);
        } else {
            params.gravity = Gravity.LEFT;
            marginLeft = DisplayUtils.dpToPx(8);
        }
        // Positions 0 and 1, the top row, get a 20dp top margin and the rest get 8dp. Only the
        // last position gets a 20dp bottom margin: with 5 items, position 4 gets 20dp and position
        // 3 gets 8dp.
        params.setMargins(marginLeft, (position < 2 ? DisplayUtils.dpToPx(20) : DisplayUtils.dpToPx(8)), marginRight, (position >= getItemCount() - 1 ? DisplayUtils.dpToPx(20) : DisplayUtils.dpToPx(8)));

        holder.count.setText(String.valueOf(item.getSelectedQuantity()));

        // Button state is recomputed on every bind because recycled holders keep whatever state
        // the previous row left.
        if (item.getSelectedQuantity() < 1) {
            holder.disableMinus();
        } else {
            holder.enableMinus();
        }
        // Plus also needs enough points for one more unit; a cost of 0 passes as long as the
        // balance isn't negative.
        if (item.getSelectedQuantity() < maxQuantity(item) && availablePoints >= item.getRecognitionPointsCost())
            holder.enablePlus();
        else
            holder.disablePlus();

        // Minus refunds one unit's points before reducing the quantity, so the description
        // immediately shows the raised balance.
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press at quantity 0 changes nothing except the rebind below for points-priced
                // items.
                if (item.getSelectedQuantity() > 0) {
                    if (item.getRecognitionPointsCost() > 0) {
                        availablePoints += item.getRecognitionPointsCost();
                        BaseApplication.getInstance().getCurrentUser().setRemainingPoints(availablePoints);
                        Spannable wordtoSpan = new SpannableString(item.getExtendedDescription() + String.format("\nPuntos disponibles: %.2f", availablePoints));
                        wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray)), wordtoSpan.toString().lastIndexOf("\n"), wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.description.setText(wordtoSpan);
                    }
                    item.subtractQuantity();
                    holder.count.setText(String.valueOf(item.getSelectedQuantity()));
                    // A LabelHolder event with the item's category is posted after each removal,
                    // whether or not points were involved.
                    BusProvider.getInstance().post(new LabelHolder(item.getCategoryName()));
                    if (item.getSelectedQuantity() < 1) {
                        holder.disableMinus();
                    }
                    // Re-enables plus against the item's cap and the refreshed balance.
                    if (item.getSelectedQuantity() < maxQuantity(item) && availablePoints >= item.getRecognitionPointsCost())
                        holder.enablePlus();
                }
                if (item.getRecognitionPointsCost() > 0) {
                    // The shared balance changed, so every row's balance line and plus state may
                    // be stale. Rebinding all rows recomputes them from availablePoints.
                    notifyDataSetChanged();
                }
            }
        });

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other host type, plus does nothing.
                if (!(host instanceof CalneToPresenter) && !(host instanceof PaymentPresenter)) {
                    return;
                }
                // Promo items need the host's approval; otherwise a restriction event is posted and the item is remembered
                if (host instanceof CalneToPresenter && (item.getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado).toLowerCase()) || item.getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado_separate).toLowerCase())) && !((CalneToPresenter) host).hasUpsellItems()) {
                    Log.e(getClass().getName(), "setPlusButtonClickable");
                    BusProvider.getInstance().post(new AddCencosudCardEvent());
                    // The blocked item's id is remembered for addPreselectedItems, and its
                    // quantity is left unchanged.
                    selectedItemId = item.getId();
                } else if (!(host instanceof CalneToPresenter) && (item.getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado).toLowerCase()) || item.getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado_separate).toLowerCase())) && !((PaymentPresenter) host).hasCencosudCard()) {
                    Log.e(getClass().getName(), "setPlusButtonClickable");
                    BusProvider.getInstance().post(new AddCencosudCardEvent());
                    selectedItemId = item.getId();
                } else {
                    // Points are deducted before the quantity grows, mirroring the minus path.
                    if (item.getSelectedQuantity() < maxQuantity(item) && availablePoints >= item.getRecognitionPointsCost()) {
                        if (item.getRecognitionPointsCost() > 0) {
                            availablePoints -= item.getRecognitionPointsCost();
                            // Keeps the current user's stored points equal to availablePoints
                            // after the deduction.
                            BaseApplication.getInstance().getCurrentUser().setRemainingPoints(availablePoints);
                            Spannable wordtoSpan = new SpannableString(item.getExtendedDescription() + String.format("\nPuntos disponibles: %.2f", availablePoints));
                            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray)), wordtoSpan.toString().lastIndexOf("\n"), wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.description.setText(wordtoSpan);
                        }
                        item.addQuantity();
                        holder.count.setText(String.valueOf(item.getSelectedQuantity()));
                        // An AddConcessionEvent with the item's category is posted for every unit
                        // added.
                        BusProvider.getInstance().post(new AddConcessionEvent(item.getCategoryName()));
                        if (item.getSelectedQuantity() > 0) {
                            holder.enableMinus();
                        }
                        // Example: cap 10, quantity 3, balance 5, cost 2. One press leaves balance
                        // 3 and quantity 4. A second press leaves balance 1, which is below the
                        // cost of 2, so plus is disabled afterwards.
                        if (item.getSelectedQuantity() >= maxQuantity(item) || availablePoints < item.getRecognitionPointsCost()) {
                            holder.disablePlus();
                        }
                    }
                    // This rebind runs for points-priced items even when the cap or balance check
                    // above stopped the press.
                    if (item.getRecognitionPointsCost() > 0) {
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // Adds the promo item that was picked before the host allowed it
    /**
     * How many units of the item one order may take: its own maximum, or 10 when that is 0.
     */
    private static int maxQuantity(ConcessionItems item) {
        // This one cap is shared by the bind-time button state, both click handlers and
        // addPreselectedItems, so changing it changes all of them. A negative maximum is returned
        // unchanged.
        return item.getRecognitionMaxQuantity() == 0 ? 10 : item.getRecognitionMaxQuantity();
    }

    /**
     * Adds at most one unit per matching row, posts an AddConcessionEvent and redraws only that
     * row with notifyItemChanged.
     */
    public void addPreselectedItems() {
        // Only unrestricted rows (view type 1) gain one unit here, and only if they match a promo
        // string and the remembered id. The item's cap and the balance check still apply.
        for (int i = 0; i < items.size(); i++) {
            if (getItemViewType(i) == 1) {
                if ((items.get(i).getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado).toLowerCase()) || items.get(i).getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado_separate).toLowerCase()))) {
                    ConcessionItems item = items.get(i);
                    if (item.getSelectedQuantity() < maxQuantity(item) && availablePoints >= item.getRecognitionPointsCost()) {
                        // selectedItemId is null until a plus press has been blocked, so before
                        // that nothing is added. The id comparison ignores case.
                        if (selectedItemId != null && selectedItemId.equalsIgnoreCase(item.getId())) {
                            item.addQuantity();
                            BusProvider.getInstance().post(new AddConcessionEvent(item.getCategoryName()));
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks loyalty-restricted items and type 1 marks all others.
        return (items.get(position).isRestrictToLoyalty() ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null ? items.size() : 0);
    }

    /**
     * Returns the live list, so callers see the quantities the buttons set and any change they
     * make affects this adapter.
     */
    public List<ConcessionItems> getItems() {
        return items;
    }

    /**
     * Removes loyalty-restricted items when AccountHelper.hasAccount is false, and any item whose
     * alt description is "delivery" or "upsell" in any case. Matches are collected first and
     * removed after the loop, because removing inside the for-each would throw
     * ConcurrentModificationException. An item that matches both tests is collected twice, which
     * removeAll handles.
     */
    public void removeRestrictedItems() {
        ArrayList<ConcessionItems> itemsToRemove = new ArrayList<>();
        for (ConcessionItems item : items) {
            if (!AccountHelper.hasAccount(context) && item.isRestrictToLoyalty())
                itemsToRemove.add(item);
            if (item.getDescriptionAlt().equalsIgnoreCase("delivery") || item.getDescriptionAlt().equalsIgnoreCase("upsell"))
                itemsToRemove.add(item);
        }
        items.removeAll(itemsToRemove);
    }

    /**
     * Holds one card's views, which ButterKnife binds, plus the state for the expand/collapse
     * toggle.
     */
    public class CandyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(butterknife.R.id.title)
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
        @BindView(R.id.ly_main)
        View main;
        /**
         * Kept in a field so the last animation step can reinstall it.
         */
        View.OnClickListener toggleListener;

        /**
         * Starts true, so the first tap on a freshly created holder collapses it.
         */
        boolean expanded = true;

        public CandyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The listener is removed while animating and restored when the animation ends
            itemView.setOnClickListener(toggleListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.setOnClickListener(null);
                    // The flag flips as soon as an animation starts. The click listener stays
                    // detached until the final step ends, so taps cannot start overlapping
                    // animations.
                    if (expanded) {
                        animateCollapse();
                        expanded = false;
                    } else {
                        animateExpand();
                        expanded = true;
                    }
                }
            });
        }

        /**
         * Disabled buttons get a silver tint and a gray circle on their parent view, while the
         * enable methods use colorPrimary and a blue circle. Each button must sit inside its own
         * parent container for the background swap to target only that button.
         */
        private void disableMinus() {
            minus.setEnabled(false);
            minus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.silver), android.graphics.PorterDuff.Mode.SRC_IN);
            ((View) minus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_gray));
        }

        private void disablePlus() {
            plus.setEnabled(false);
            plus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.silver), android.graphics.PorterDuff.Mode.SRC_IN);
            ((View) plus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_gray));
        }

        private void enableMinus() {
            minus.setEnabled(true);
            minus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            ((View) minus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_blue));

        }

        private void enablePlus() {
            plus.setEnabled(true);
            plus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            ((View) plus.getParent()).setBackground(itemView.getContext().getDrawable(R.drawable.circle_border_blue));
        }

        /**
         * Switches the card to its description face. Image and controlsContainer fade out and stay
         * hidden, separatorImg gives way to separatorDesc, and title fades out and back in
         * alongside description. Price fades out and back in. Each step lasts 250 ms, so the
         * second phase ends about 500 ms after the tap.
         */
        public void animateCollapse() {

            YoYo.with(Techniques.FadeOutUp)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            image.setVisibility(View.GONE);
                        }
                    }).playOn(image);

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
                                            // Only the end of this title fade-in reattaches the
                                            // toggle listener, so the card ignores taps until this
                                            // second step finishes.
                                            itemView.setOnClickListener(toggleListener);
                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            title.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(title);

                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            description.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(description);

                        }
                    }).playOn(title);

            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            separatorImg.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            separatorDesc.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(separatorDesc);
                        }
                    }).playOn(separatorImg);

            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            controlsContainer.setVisibility(View.GONE);
                        }
                    }).playOn(controlsContainer);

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
                                    }).playOn(price);
                        }
                    }).playOn(price);
        }

        /**
         * Reverses the collapse. Description and separatorDesc fade out and stay hidden. Once
         * title has faded out, it returns together with image, separatorImg and controlsContainer,
         * and price again fades out and back in.
         */
        public void animateExpand() {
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
                                            // As in the collapse, the end of the title fade-in
                                            // restores the toggle listener, making the card
                                            // tappable again.
                                            itemView.setOnClickListener(toggleListener);
                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            title.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(title);

                            YoYo.with(Techniques.FadeInDown)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            image.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(image);

                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            separatorImg.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(separatorImg);

                            YoYo.with(Techniques.FadeInRight)
                                    .duration(250)
                                    .interpolate(new LinearInterpolator())
                                    .withListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            controlsContainer.setVisibility(View.VISIBLE);
                                        }
                                    }).playOn(controlsContainer);
                        }
                    }).playOn(title);

            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            description.setVisibility(View.GONE);
                        }
                    }).playOn(description);

            YoYo.with(Techniques.FadeOutLeft)
                    .duration(250)
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            separatorDesc.setVisibility(View.GONE);
                        }
                    }).playOn(separatorDesc);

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
                                    }).playOn(price);
                        }
                    }).playOn(price);
        }
    }
}
