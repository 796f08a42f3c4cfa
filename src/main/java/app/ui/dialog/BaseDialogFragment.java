package app.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialog fragments; each builds its dialog through its presenter in
 * onCreateDialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
