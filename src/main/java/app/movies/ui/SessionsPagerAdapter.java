package app.movies.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.ActivityPresenter;
import app.ui.screens.SessionDetailsFragment;
import app.ui.screens.SynopsisFragment;

/**
 * Creates two fragments once, up front: a SynopsisFragment shown at position 0 and a
 * SessionDetailsFragment shown at every other position. Both share the caller's presenter, and the
 * detail fragment also receives the cinemas and sessions.
 */
public class SessionsPagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Taken from the caller unchecked. A count of 1 shows only the synopsis, and counts above 2
	 * repeat the detail fragment.
	 */
	int count;
	SynopsisFragment listFragment;
	SessionDetailsFragment detailFragment;
	ActivityPresenter callback;
	
	public SessionsPagerAdapter(FragmentManager fm, int cnt, ActivityPresenter calls, List<List<SessionDetailInfo>> sessions, ArrayList<MoviesCinemaObject> cinemas) {
		super(fm);
		this.count = cnt;
		callback = calls;
		
		listFragment = new SynopsisFragment();
		listFragment.setPresenter(callback);
		
		detailFragment = new SessionDetailsFragment();
		detailFragment.setCinemas(cinemas);
		detailFragment.setSessions(sessions);
		detailFragment.setPresenter(callback);
	}
	
	@Override
	public Fragment getItem(int pos) {
		return pos == 0 ? listFragment : detailFragment;
	}
	
	@Override
	public int getCount() {
		return count;
	}
	
}
