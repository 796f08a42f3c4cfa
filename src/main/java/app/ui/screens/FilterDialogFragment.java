package app.ui.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.dialog.BaseDialogFragment;

import com.torvelor.mvp.views.dialogs.ScheduleDialogView;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.FilterData;

import java.util.ArrayList;

/**
 * Single-choice filter sheet (city, cinema, date, format...); the choice is posted as a
 * DateSelectedEvent tagged with the calling presenter's name.
 */
public class FilterDialogFragment extends BaseDialogFragment {

  private ScheduleDialogView dialogView;

  public static FilterDialogFragment newInstance(ArrayList<? extends FilterData> filterData, CityFilterData selectedCity,
                                                 int filterType, int defaultPosition, String callingClass) {
    FilterDialogFragment fragment = new FilterDialogFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList("schedule.array.data", filterData);
    args.putInt("schedule.filter.type", filterType);
    args.putInt("schedule.filter.default.position", defaultPosition);
    args.putString("schedule.filter.calling.class", callingClass);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialogView = new ScheduleDialogView(this);
    return dialogView.createDialog();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    dialogView.unbindViews();
  }
}
