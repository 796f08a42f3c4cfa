package com.torvelor.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelor.chile.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Finding and pressing the views of a screen (or of a dialog's window), opening the screen that a
 * screen started, and closing the screens a test opened: the bus outlives a test, so a screen left
 * open would still get the next test's events.
 */
public class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the screen itself
            }
        }
        opened.clear();
    }

    /** The shown views with the id, in layout order. */
    public static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The shown text view with exactly this text. */
    public static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void press(View view) {
        view.performClick();
        DashboardDriver.idleUntilQuiet();
    }

    /** Presses the row of the list that shows a text starting with the given one. */
    public static void pressRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (startingWith(list.getChildAt(i), text)) {
                press(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("No row shows \"" + text + "\"");
    }

    private static boolean startingWith(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (startingWith(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Picks an option of the filter sheet the button opens. */
    public static void pickFilter(Activity activity, int button, String option) {
        press(activity.findViewById(button));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pressRow(sheet.findViewById(R.id.rvFilterOptions), option);
    }

    /** Starts, as the system would, the activity the screen asked for last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("Nothing was started from " + from);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
