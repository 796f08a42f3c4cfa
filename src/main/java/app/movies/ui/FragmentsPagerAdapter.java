/*
 * Serves a caller-supplied list of BaseFragment pages to a pager, returning each page by index and
 * reporting zero pages while the list is null.
 */
package app.movies.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

public class FragmentsPagerAdapter extends FragmentStatePagerAdapter {
	
	private ArrayList<BaseFragment> fragments;
	
	public FragmentsPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> frg) {
		super(fm);
		this.fragments = frg;
	}
	
	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}
	
	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
	
}
