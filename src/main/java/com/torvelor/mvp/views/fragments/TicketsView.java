/*
 * Sets up the ticket selection screen. showTickets adds two tabs, styles the optional ticket-flow
 * advertisement label and fills a ViewPager with a TicketTypeFragment page and a VouchersFragment
 * page built for the given presenter. Tabs and pages follow each other both ways: pager scrolls
 * move the selected tab, and selecting a tab moves the pager and, for the first tab, posts
 * CloseSoftKeyboardEvent. Every scroll callback and tab selection also asks the pager to lay out
 * again. showTickets adds tabs and listeners each time it runs, so a second call duplicates them.
 */
package com.torvelor.mvp.views.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;
import com.torvelor.network.models.tickets.Ticket;
import com.google.android.material.tabs.TabLayout;

import app.movies.ui.PagerFragmentAdapterC;

import java.util.ArrayList;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.base.ActivityPresenter;
import app.base.FragmentViewHolder;

import app.events.CloseSoftKeyboardEvent;

import app.ui.screens.TicketTypeFragment;
import app.ui.screens.VouchersFragment;

public class TicketsView extends FragmentViewHolder {

    @BindView(R.id.pagerTicketSelection) ViewPager mPager;
    @BindView(R.id.tabLayoutTicketSelection) TabLayout mTabLayout;
    @BindView(R.id.tickets_ads_label) TextView ticketsLabel;

    private PagerFragmentAdapterC pagerAdapter;

    public TicketsView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);

    }

    /**
     * Page order must match tab order: position 0 is the tickets page and position 1 the vouchers
     * page.
     */
    private ArrayList<BaseFragment> buildPages(ActivityPresenter presenter, ArrayList<Ticket> tickets, int ticketType) {

        ArrayList<BaseFragment> pages = new ArrayList<>();

        TicketTypeFragment fTickets = TicketTypeFragment.newInstance(ticketType, tickets, presenter);
        VouchersFragment fVouchers = VouchersFragment.newInstance(presenter);

        pages.add(fTickets);
        pages.add(fVouchers);

        return pages;
    }

    public void refreshPager() {
        mPager.requestLayout();
    }

    public void showTickets(ActivityPresenter presenter, ArrayList<Ticket> tickets, int ticketType) {

        // The cast assumes the host activity is a BaseActivity. A null activity returns before any
        // tab is added.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }

        // The first tab is added already selected, which matches the pager's starting page 0.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.ticket_selection_tab_ticket), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.ticket_selection_tab_pincode));

        // The label keeps its layout state unless both the advertisements and a ticket-flow ad
        // exist.
        if (BaseApplication.getInstance().getAdvertisements() != null) {

            Advertisement ticketFlowAds = BaseApplication.getInstance().getAdvertisements().getTicketFlowAds();
            if (ticketFlowAds != null) {

                String colorHex = ticketFlowAds.getBackgroundColor();
                String textAlign = ticketFlowAds.getTextAlign();

                if (colorHex != null) {
                    try {
                        // A color string that Color.parseColor rejects is only logged, and the
                        // label keeps its background.
                        ticketsLabel.setBackgroundColor(Color.parseColor(colorHex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (textAlign != null) {

                    // Same substring rule as the seat screen: "right" gives end, otherwise "left"
                    // gives start, and anything else is centered.
                    int align = View.TEXT_ALIGNMENT_CENTER;
                    if (textAlign.contains("right")) {
                        align = View.TEXT_ALIGNMENT_TEXT_END;
                    } else if (textAlign.contains("left")) {
                        align = View.TEXT_ALIGNMENT_TEXT_START;
                    }

                    ticketsLabel.setTextAlignment(align);
                }

                ticketsLabel.setVisibility(View.VISIBLE);
                ticketsLabel.setText(ticketFlowAds.getDetail());
            }
        }

        // Every incoming ticket has its selection quantity reset to 0 before paging. The list is
        // new but holds the same Ticket objects, so the caller's tickets are reset as well.
        ArrayList<Ticket> copy = new ArrayList<>();
        for (Ticket ticket : tickets){
            ticket.setSelectionQuantity(0);
            copy.add(ticket);
        }

        pagerAdapter = new PagerFragmentAdapterC(getFragment().getChildFragmentManager(), buildPages(presenter, copy, ticketType));
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, which fires many times during a single swipe.
                refreshPager();
            }

            @Override public void onPageSelected(int position) { }
            @Override public void onPageScrollStateChanged(int state) { }
        });

        // Moves the selected tab to follow the pager position during swipes.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            public void onTabReselected(TabLayout.Tab f) {
            }

            public void onTabUnselected(TabLayout.Tab f) {
            }

            public void onTabSelected(TabLayout.Tab f) {
                mPager.setCurrentItem(f.getPosition());
                refreshPager();
                // CloseSoftKeyboardEvent is posted only for the first tab; the vouchers tab posts
                // nothing.
                if (f.getPosition() == 0) {
                    getEventBus().post(new CloseSoftKeyboardEvent());
                }
            }
        });

    }
}
