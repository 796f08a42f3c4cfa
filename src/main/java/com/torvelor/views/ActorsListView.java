/*
 * Shows a cast list as a vertical stack of horizontal rows, each holding up to two actor cards.
 * setActorsList stores the given list, passes it to ListSorter.sortCastByName, builds one inflated
 * card per actor with its photo and name, then requests layout.
 */
package com.torvelor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ListSorter;
import app.util.DisplayUtils;
import util.ImageLoader;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.CastInfo;

import java.util.ArrayList;

public class ActorsListView extends LinearLayout {

    /**
     * Holds the caller's list itself, set only through setActorsList.
     */
    ArrayList<CastInfo> actors;

    public ActorsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalOrientation();
    }

    private LinearLayout createRowLayout(){
        LinearLayout rowLayout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(params);
        // Centering makes a lone last card sit in the middle of its row.
        rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        return rowLayout;
    }

    // Lays the actors out two per row; the first item of a full row gets a right and bottom margin.
    private void populateActors(){
        LinearLayout rowLayout = null;
        for (int i = 0; i < actors.size(); i++) {
            LinearLayout rootContainer = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.actors_item, null, false);
            // Example with three actors: i=0 opens row one and gets margins because 1<3, i=1 joins
            // row one, and i=2 opens row two alone with no margins.
            if (i%2 == 0){
                rowLayout = createRowLayout();
                addView(rowLayout);
                if ((i + 1) < actors.size()) {
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DisplayUtils.dpToPx(60), DisplayUtils.dpToPx(20));
                    rootContainer.setLayoutParams(params);
                }
            }
            ImageView actorImage = (ImageView) rootContainer.findViewById(R.id.actor_image);
            ImageLoader.loadImageNoReport(actorImage, actors.get(i).getImg());
            ((TextView)rootContainer.findViewById(R.id.actor_name)).setText(actors.get(i).getFullNameSeparated());
            if (rowLayout!=null) rowLayout.addView(rootContainer);
        }
    }

    private void setVerticalOrientation(){
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * actorsList must be non-null because populateActors reads its size. New rows are added after
     * any children already present.
     */
    public void setActorsList(ArrayList<CastInfo> actorsList){
        actors = actorsList;
        ListSorter.sortCastByName(actors);
        populateActors();
        requestLayout();
    }
}
