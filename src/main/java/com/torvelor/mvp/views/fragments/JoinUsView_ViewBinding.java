/*
 * Binds each view of a JoinUsView's layout into the fields of that view and routes clicks on
 * eleven of those views to its handler methods. The constructor looks up every id under the given
 * source view and fills the target's fields as it goes. It keeps its own reference to each
 * clickable view in a private field. unbind can then detach the listeners after it has cleared the
 * target's fields. unbind is meant to run once: it clears the target reference first, and any
 * later call throws.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

public class JoinUsView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private JoinUsView target;

  /**
   * Each clickable view is kept here as well as in the target, because unbind nulls the target's
   * fields before it detaches the listeners and needs these to reach the views.
   */
  private View fakeNameButton;
  private View fakeFLNButton;
  private View fakeSLNButton;
  private View fakeEmailButton;
  private View fakeCelButton;
  private View fakeIdButton;
  private View genderMaleContainer;
  private View genderFemaleContainer;
  private View edtDoB;
  private View tvTerms;
  private View joinUsButton;

  /**
   * The click listeners capture joinUsView itself, not this.target, so clearing target does not
   * stop them; only removing them in unbind does.
   */
  public JoinUsView_ViewBinding(final JoinUsView joinUsView, View source) {
    this.target = joinUsView;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // description names the field in that failure.
    joinUsView.mTvBenefitsUniverse = Utils.findRequiredViewAsType(source, R.id.tv_benefits_universe, "field 'mTvBenefitsUniverse'", TextView.class);
    joinUsView.mNameInputLayout = Utils.findRequiredViewAsType(source, R.id.name_inputLayout, "field 'mNameInputLayout'", TextInputLayout.class);
    joinUsView.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    // For clickable views the description names both the field and the handler, so a failure
    // message points at both.
    view = Utils.findRequiredView(source, R.id.fake_name_button, "field 'mFakeNameButton' and method 'onFakeNamesButtonClick'");
    joinUsView.mFakeNameButton = view;
    fakeNameButton = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // handled its re-enable step from a prior click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onFakeNamesButtonClick();
      }
    });
    joinUsView.mFLNInputLayout = Utils.findRequiredViewAsType(source, R.id.first_last_name_inputLayout, "field 'mFLNInputLayout'", TextInputLayout.class);
    joinUsView.mEdtFLN = Utils.findRequiredViewAsType(source, R.id.edt_first_last_name, "field 'mEdtFLN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fake_first_last_name_button, "field 'mFakeFLNButton' and method 'onFakeFLNButtonClick'");
    joinUsView.mFakeFLNButton = view;
    fakeFLNButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onFakeFLNButtonClick();
      }
    });
    joinUsView.mSLNInputLayout = Utils.findRequiredViewAsType(source, R.id.second_last_name_inputLayout, "field 'mSLNInputLayout'", TextInputLayout.class);
    joinUsView.mEdtSLN = Utils.findRequiredViewAsType(source, R.id.edt_second_last_name, "field 'mEdtSLN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fake_second_last_name_button, "field 'mFakeSLNButton' and method 'onFakeSLNButtonClick'");
    joinUsView.mFakeSLNButton = view;
    fakeSLNButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onFakeSLNButtonClick();
      }
    });
    joinUsView.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputLayout, "field 'mEmailInputLayout'", TextInputLayout.class);
    // The email field is bound as an AutoCompleteTextView, unlike the other inputs, which are
    // EditText.
    joinUsView.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.fake_email_button, "field 'mFakeEmailButton' and method 'onFakeEmailButtonClick'");
    joinUsView.mFakeEmailButton = view;
    fakeEmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onFakeEmailButtonClick();
      }
    });
    joinUsView.mCelInputLayout = Utils.findRequiredViewAsType(source, R.id.cel_inputLayout, "field 'mCelInputLayout'", TextInputLayout.class);
    joinUsView.mEdtCel = Utils.findRequiredViewAsType(source, R.id.edt_cel, "field 'mEdtCel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fake_cel_button, "field 'mFakeCellButton' and method 'onFakeCelButtonClick'");
    joinUsView.mFakeCellButton = view;
    fakeCelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onFakeCelButtonClick();
      }
    });
    joinUsView.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_inputLayout, "field 'mPasswordInputLayout'", TextInputLayout.class);
    joinUsView.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    // The id spinner and its input layout are plain bindings with no click handler here.
    joinUsView.mSpinnerId = Utils.findRequiredViewAsType(source, R.id.id_spinner, "field 'mSpinnerId'", Spinner.class);
    joinUsView.mIdInputLayout = Utils.findRequiredViewAsType(source, R.id.id_inputLayout, "field 'mIdInputLayout'", TextInputLayout.class);
    joinUsView.mEdtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'mEdtId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fake_id_button, "field 'mFakeIdButton' and method 'onFakeIdButtonClick'");
    joinUsView.mFakeIdButton = view;
    fakeIdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onFakeIdButtonClick();
      }
    });
    // Three location groups (departamento, provincia, distrito) each bind a container as a plain
    // View, a Spinner and a ProgressBar under parallel ids.
    joinUsView.containerDepartamento = Utils.findRequiredView(source, R.id.departamento_container, "field 'containerDepartamento'");
    joinUsView.spDepartamento = Utils.findRequiredViewAsType(source, R.id.id_spinner_departamento, "field 'spDepartamento'", Spinner.class);
    joinUsView.pbDepartamento = Utils.findRequiredViewAsType(source, R.id.progressBar_departamento, "field 'pbDepartamento'", ProgressBar.class);
    joinUsView.containerProvincia = Utils.findRequiredView(source, R.id.provincia_container, "field 'containerProvincia'");
    joinUsView.spProvincia = Utils.findRequiredViewAsType(source, R.id.id_spinner_provincia, "field 'spProvincia'", Spinner.class);
    joinUsView.pbProvincia = Utils.findRequiredViewAsType(source, R.id.progressBar_provincia, "field 'pbProvincia'", ProgressBar.class);
    joinUsView.containerDistrito = Utils.findRequiredView(source, R.id.distrito_container, "field 'containerDistrito'");
    joinUsView.spDistrito = Utils.findRequiredViewAsType(source, R.id.id_spinner_distrito, "field 'spDistrito'", Spinner.class);
    joinUsView.pbDistrito = Utils.findRequiredViewAsType(source, R.id.progressBar_distrito, "field 'pbDistrito'", ProgressBar.class);
    // The male and female containers take the clicks, while mGenderMaleView and mGenderFemaleView,
    // bound right after each, are separate views under their own ids.
    view = Utils.findRequiredView(source, R.id.gender_male_container, "field 'mGenderMaleContainer' and method 'OnGenderMaleClick'");
    joinUsView.mGenderMaleContainer = view;
    genderMaleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.OnGenderMaleClick();
      }
    });
    joinUsView.mGenderMaleView = Utils.findRequiredView(source, R.id.gender_male, "field 'mGenderMaleView'");
    view = Utils.findRequiredView(source, R.id.gender_female_container, "field 'mGenderFemaleContainer' and method 'OnGenderFemaleClick'");
    joinUsView.mGenderFemaleContainer = view;
    genderFemaleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.OnGenderFemaleClick();
      }
    });
    joinUsView.mGenderFemaleView = Utils.findRequiredView(source, R.id.gender_female, "field 'mGenderFemaleView'");
    joinUsView.mTvGenderError = Utils.findRequiredViewAsType(source, R.id.tv_gender_error, "field 'mTvGenderError'", TextView.class);
    joinUsView.mDoBInputLayout = Utils.findRequiredViewAsType(source, R.id.dob_inputLayout, "field 'mDoBInputLayout'", TextInputLayout.class);
    // The raw View is looked up once and then cast for the typed field. The untyped copy in edtDoB
    // is what unbind later uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.edt_dob, "field 'mEdtDoB' and method 'onDoBEditClick'");
    joinUsView.mEdtDoB = Utils.castView(view, R.id.edt_dob, "field 'mEdtDoB'", EditText.class);
    edtDoB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onDoBEditClick();
      }
    });
    joinUsView.mTvFavouriteCinema = Utils.findRequiredViewAsType(source, R.id.tv_favourite_cinema, "field 'mTvFavouriteCinema'", TextView.class);
    // mBtFavoriteTheater is bound with no click handler, so any click on it must be wired
    // elsewhere.
    joinUsView.mBtFavoriteTheater = Utils.findRequiredView(source, R.id.btFavoriteTheater, "field 'mBtFavoriteTheater'");
    joinUsView.mCbNewsletter = Utils.findRequiredViewAsType(source, R.id.cb_newsletter, "field 'mCbNewsletter'", CheckBox.class);
    joinUsView.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
    // Same lookup-then-cast pattern as the date of birth field: the typed TextView goes to the
    // target, the raw View to tvTerms.
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'OnTermAndCon'");
    joinUsView.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    tvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.OnTermAndCon();
      }
    });
    joinUsView.mTvTermsError = Utils.findRequiredViewAsType(source, R.id.tv_terms_error, "field 'mTvTermsError'", TextView.class);
    joinUsView.mProgressBarJoinUs = Utils.findRequiredViewAsType(source, R.id.join_us_progressbar, "field 'mProgressBarJoinUs'", ProgressBar.class);
    joinUsView.mJoinUsContainer = Utils.findRequiredView(source, R.id.join_us_button_container, "field 'mJoinUsContainer'");
    // The join button is the last binding; if any earlier lookup fails, the constructor stops
    // before reaching it.
    view = Utils.findRequiredView(source, R.id.bt_join_us, "field 'mJoinUsButton' and method 'onJoinUsButtonClicked'");
    joinUsView.mJoinUsButton = view;
    joinUsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        joinUsView.onJoinUsButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JoinUsView joinUsView = this.target;
    // A second unbind, or one after a failed construction left target unset, ends here with
    // IllegalStateException.
    if (joinUsView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Setting target to null before anything else makes any later unbind call hit the guard above.
    this.target = null;

    joinUsView.mTvBenefitsUniverse = null;
    joinUsView.mNameInputLayout = null;
    joinUsView.mEdtName = null;
    joinUsView.mFakeNameButton = null;
    joinUsView.mFLNInputLayout = null;
    joinUsView.mEdtFLN = null;
    joinUsView.mFakeFLNButton = null;
    joinUsView.mSLNInputLayout = null;
    joinUsView.mEdtSLN = null;
    joinUsView.mFakeSLNButton = null;
    joinUsView.mEmailInputLayout = null;
    joinUsView.mEdtEmail = null;
    joinUsView.mFakeEmailButton = null;
    joinUsView.mCelInputLayout = null;
    joinUsView.mEdtCel = null;
    joinUsView.mFakeCellButton = null;
    joinUsView.mPasswordInputLayout = null;
    joinUsView.mEdtPassword = null;
    joinUsView.mSpinnerId = null;
    joinUsView.mIdInputLayout = null;
    joinUsView.mEdtId = null;
    joinUsView.mFakeIdButton = null;
    joinUsView.containerDepartamento = null;
    joinUsView.spDepartamento = null;
    joinUsView.pbDepartamento = null;
    joinUsView.containerProvincia = null;
    joinUsView.spProvincia = null;
    joinUsView.pbProvincia = null;
    joinUsView.containerDistrito = null;
    joinUsView.spDistrito = null;
    joinUsView.pbDistrito = null;
    joinUsView.mGenderMaleContainer = null;
    joinUsView.mGenderMaleView = null;
    joinUsView.mGenderFemaleContainer = null;
    joinUsView.mGenderFemaleView = null;
    joinUsView.mTvGenderError = null;
    joinUsView.mDoBInputLayout = null;
    joinUsView.mEdtDoB = null;
    joinUsView.mTvFavouriteCinema = null;
    joinUsView.mBtFavoriteTheater = null;
    joinUsView.mCbNewsletter = null;
    joinUsView.mCbTerms = null;
    joinUsView.mTvTerms = null;
    joinUsView.mTvTermsError = null;
    joinUsView.mProgressBarJoinUs = null;
    joinUsView.mJoinUsContainer = null;
    joinUsView.mJoinUsButton = null;

    // The private view fields are non-null here because the constructor either set all eleven or
    // threw. Removing the listeners drops the anonymous listeners that hold joinUsView, so views
    // that outlive the binding no longer call into it.
    fakeNameButton.setOnClickListener(null);
    fakeNameButton = null;
    fakeFLNButton.setOnClickListener(null);
    fakeFLNButton = null;
    fakeSLNButton.setOnClickListener(null);
    fakeSLNButton = null;
    fakeEmailButton.setOnClickListener(null);
    fakeEmailButton = null;
    fakeCelButton.setOnClickListener(null);
    fakeCelButton = null;
    fakeIdButton.setOnClickListener(null);
    fakeIdButton = null;
    genderMaleContainer.setOnClickListener(null);
    genderMaleContainer = null;
    genderFemaleContainer.setOnClickListener(null);
    genderFemaleContainer = null;
    edtDoB.setOnClickListener(null);
    edtDoB = null;
    tvTerms.setOnClickListener(null);
    tvTerms = null;
    joinUsButton.setOnClickListener(null);
    joinUsButton = null;
  }
}
