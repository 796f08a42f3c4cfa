/*
 * Serves a list of fragments to a ViewPager as its pages, one per list entry, in list order, keyed
 * by position.
 */
package app.movies.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * A null list reports zero pages, so the pager asks getItem for no position.
     */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
