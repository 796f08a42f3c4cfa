/*
 * Fills the profile screen's views from profile data and turns its clicks into events. Three
 * clickable views go through auxClick, which posts a CounterRange with a fixed value for each view
 * on the holder's event bus. The setters can be called in any order, but each needs the views
 * bound first. showClientInfo decides which of the client-type, black-client, congratulation and
 * year texts are visible, and applies a typeface span to part of each. The purchase list gets its
 * adapter only once, on the first call to showTransactions.
 */
package com.torvelor.mvp.views.fragments;

import android.animation.ObjectAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.CalendarUtils;

import com.torvelor.adapters.MyShoppingsAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.MemberTransactions;
import com.torvelor.network.models.myprofile.ProfileData;

import fonts.CustomTypefaceSpan;
import fonts.FontLoader;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.CounterRange;

public class MyProfileView extends FragmentViewHolder {

    @BindView(R.id.circle_progress_bar) ProgressBar progressBar;
    @BindView(R.id.txtYearCircle) TextView txtYearCircle;
    @BindView(R.id.txtNumberCircle) TextView txtNumberCircle;
    @BindView(R.id.txtChartDesc) TextView txtChartNumVisits;
    @BindView(R.id.txtClientType) TextView txtClientType;
    @BindView(R.id.txtClientBlack) TextView txtClientBlack;
    @BindView(R.id.txtCongratsBlack) TextView txtCongratsBlack;
    @BindView(R.id.txtClientYear) TextView txtClientYear;
    @BindView(R.id.txtCardTypeName) TextView txtCardTypeName;
    @BindView(R.id.txtProfileName) TextView txtProfileName;
    @BindView(R.id.txtDNI) TextView txtDNI;
    @BindView(R.id.txtPointsAbeNum) TextView txtPointsAbeNum;
    @BindView(R.id.txtbenefNum) TextView txtbenefNum;
    @BindView(R.id.txtFooterMP) TextView txtFooterMP;
    @BindView(R.id.txtFooterMP2) TextView txtFooterMP2;
    @BindView(R.id.txtBenefits) TextView txtBenefits;
    @BindView(R.id.txtMessageNoShoppings) TextView txtMessageNoShoppings;
    @BindView(R.id.pp_step1_btn_join_content) View pp_step1_btn_join_content;
    @BindView(R.id.rvMyShoppings) RecyclerView rvMyShoppings;
    @BindView(R.id.imageTypeCard) ImageView imageTypeCard;

    /**
     * Null until the first showTransactions call creates it, then kept for the life of this
     * holder.
     */
    private MyShoppingsAdapter shoppingsAdapter;

    public MyProfileView(BaseFragment fragment, View parent) {
        super(fragment, parent);
        // txtBenefits is read right after the superclass constructor returns, so the views must
        // already be bound by then; the underline covers the whole current text, from 0 to its
        // length.
        Spannable content = new SpannableString(txtBenefits.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, txtBenefits.getText().toString().length(), 0);
        txtBenefits.setText(content);
    }

    @OnClick({ R.id.backActionCardMP, R.id.txtBenefits, R.id.pp_step1_btn_join })
    public void auxClick(View view) {
        int id = view.getId();
        // Each bound id maps to one fixed CounterRange value; any other id posts nothing.
        switch (id) {
            case R.id.backActionCardMP:
                getEventBus().post(new CounterRange(2));
                break;
            case R.id.txtBenefits:
                getEventBus().post(new CounterRange(5));
                break;
            case R.id.pp_step1_btn_join:
                getEventBus().post(new CounterRange(3));
            default:
                break;
        }
    }

    public void bindProfile(ProfileData data){
        txtCardTypeName.setText(data.getMemberLevelName());
        txtProfileName.setText(data.getFullName());

        // The localized format string takes the user name as its single argument.
        String DNI = String.format(getContext().getString(R.string.mp_fragment_mp_dni), data.getUserName() );
        txtDNI.setText(DNI);

        // Level names are matched exactly and case-sensitively, so any other value, such as "oro"
        // in lower case, keeps the classic card image; a null level name makes the string switch
        // throw NullPointerException.
        int background = R.drawable.card_classic;
        String cardType = data.getMemberLevelName();
        switch (cardType) {
            case ("ORO"): {
                background = R.drawable.card_gold;
                break;
            }
            case ("PLATA"): {
                background = R.drawable.card_gray;
                break;
            }
            case ("BLACK"): {
                background = R.drawable.card_black;
                break;
            }
        }
        imageTypeCard.setImageResource(background);
    }

    public void hideJoinButton() {
        pp_step1_btn_join_content.setVisibility(View.GONE);
    }

    /**
     * name only chooses the branch, while memberLevelName is the text shown in the client-type
     * line; name must not be null because equalsIgnoreCase is called on it.
     */
    public void showClientInfo(String memberLevelName, String year, int counter, String name) {

        String client = getContext().getString(R.string.mp_fragment_mp_client);
        String text = CalendarUtils.getCurrentDate();
        String word = client + " " + memberLevelName;

        String typeClient = getContext().getString(R.string.mp_fragment_mp_type_client);
        String typeClientYear = getContext().getString(R.string.mp_fragment_mp_type_client_year);
        String typeClientDay = getContext().getString(R.string.mp_fragment_mp_type_client_day);

        // Each format string is filled with one value, and the spans below find that value inside
        // the result with indexOf.
        String str = String.format(typeClient, word);
        String current_year = String.format(typeClientYear, year);
        String current = String.format(typeClientDay, text);

        Spannable spannable;
        // Three cases: BLACK in any letter case with counter at least 60, any other name with
        // counter at least 60, and counter below 60 for any name.
        if (name.equalsIgnoreCase("BLACK") && counter >= 60) {
            // Highlights a fixed character range of the black-client message
            spannable = new SpannableString(txtClientBlack.getText().toString());
            // setSpan throws IndexOutOfBoundsException if the message is shorter than 29
            // characters.
            spannable.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 6)), 14, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCongratsBlack.setVisibility(View.VISIBLE);
            txtClientBlack.setVisibility(View.VISIBLE);
            txtClientType.setVisibility(View.GONE);
            txtClientYear.setVisibility(View.GONE);
            txtClientBlack.setText(spannable);
        } else {
            txtCongratsBlack.setVisibility(View.GONE);
            txtClientBlack.setVisibility(View.GONE);
            if ( !(name.equalsIgnoreCase("BLACK")) && counter >= 60) {
                // txtClientBlack gets the spanned message here but stays GONE in this branch.
                spannable = new SpannableString(txtClientBlack.getText().toString());
                spannable.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 6)), 14, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtCongratsBlack.setVisibility(View.VISIBLE);
                txtClientBlack.setVisibility(View.GONE);
                txtClientType.setVisibility(View.VISIBLE);
                txtClientBlack.setText(spannable);
                // An empty current date leaves txtClientYear with whatever text it already had.
                if (!text.isEmpty()) {
                    spannable = new SpannableString(current);
                    // Example: if the date starts at index 12 of the formatted text and is 10
                    // characters long, the span is 12 to 22; if the format output does not contain
                    // the date, indexOf gives -1 and setSpan throws.
                    int start = spannable.toString().indexOf(text);
                    int end = start + text.length();
                    spannable.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 6)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtClientYear.setText(spannable);
                }
            } else {
                // A null or empty year skips the span and leaves txtClientYear unchanged.
                if (year != null && !year.isEmpty()) {
                    spannable = new SpannableString(current_year);
                    int start = spannable.toString().indexOf(year);
                    int end = start + year.length();
                    spannable.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 6)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtClientYear.setText(spannable);
                }
            }
        }
        // This runs in every branch, so txtClientType is always set, even when hidden. The span
        // covers client plus a space plus the level; for example, a 7-character label and level
        // "ORO" give an 11-character word.
        spannable = new SpannableString(str);
        int start = spannable.toString().indexOf(word);
        int end = start + word.length();
        spannable.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 6)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtClientType.setText(spannable);
    }

    public void setBenefitsCount(String points) {
        txtbenefNum.setText(points);
    }

    public void setCircleNumber(String id) {
        txtNumberCircle.setText(id);
    }

    public void setVisitsCount(String count) {
        String visits = String.format(getContext().getString(R.string.mp_fragment_mp_num_visits), count);
        txtChartNumVisits.setText(visits);
    }

    /**
     * Each call restarts from 0 and reaches progress after 1000 ms at constant speed through the
     * bar's setProgress, which clamps values outside the bar's range.
     */
    public void animateProgress(int progress) {
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    public void setPointsNumber(String points) {
        txtPointsAbeNum.setText(points);
    }

    public void setYearCircle(String year) {
        txtYearCircle.setText(year);
    }

    public void showTransactions(ArrayList<MemberTransactions> transactions) {
        // Only the first call builds the adapter and layout manager; later calls ignore the list
        // they are given.
        if (shoppingsAdapter == null) {
            shoppingsAdapter = new MyShoppingsAdapter(transactions,getEventBus());
            shoppingsAdapter.setLimited(true);
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(shoppingsAdapter);
        }
    }

    public void showNoShoppings() {
        rvMyShoppings.setVisibility(View.GONE);
        txtMessageNoShoppings.setVisibility(View.VISIBLE);
    }
}
