/*
 * Drives a contact form: it fills the form's spinners from CinemasModel, switches which sections,
 * groups and hint views are shown as selections change, validates the entries, encodes an optional
 * attachment and sends everything as a ContactUs request. Control arrives mostly through bus
 * events. CinemasInfoEvent fills the cinema spinner, while ErrorEvent types carry visibility
 * changes, the submit request and the send outcome. A picked file goes through onFileSelected,
 * which checks its size, stores its extension and has encodeFile turn it into a base64 data URI.
 * Both values stay in fields until the submit step copies them into the request.
 */
package app.calneto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;

import app.util.AnalyticsHelper;
import app.util.FileUtils;
import app.util.SessionManager;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.ContactUsView;
import com.torvelor.network.models.ContactUs;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.InputStream;
import java.util.regex.Pattern;

import app.base.ActivityPresenter;

import app.events.CinemasInfoEvent;
import app.events.ErrorEvent;
import app.events.JoinUsButtonClickEvent;

import app.checkout.CinemasModel;

import app.text.TextFormatter;

import com.squareup.otto.Subscribe;

public class ContactUsPresenter extends ActivityPresenter
{
  private ContactUsView view;
  private CinemasModel model;
  /**
   * Set by onFileSelected before encodeFile runs, because encodeFile picks the data URI type from
   * it. The request also sends it as the extension.
   */
  private String fileExtension = "";
  /**
   * Holds the full data URI once a file is encoded. It is null before any file is encoded and
   * after an encoding failure, and the submit step sends it as it stands.
   */
  private String encodedFile = null;
  /**
   * Last picked Uri, stored even when the file is then refused for size.
   */
  private Uri imageUri;

  public ContactUsPresenter(CinemasModel model, ContactUsView view)
  {
    super(model, view);
    this.view = view;
    this.model = model;
    setTitle(R.string.contact_us_title);
    // The second argument picks the target spinner. Spinner 4 is filled only when CinemasInfoEvent
    // arrives. Spinner 7 is filled here too, as the submit step reads its index for every reason.
    this.view.setSpinnerItems(this.model.getNames(), 0);
    this.view.setSpinnerItems(this.model.getCodes(), 3);
    this.view.setSpinnerItems(this.model.getLabels(), 9);
    this.view.setSpinnerItems(this.model.getTimes(), 8);
    this.view.setSpinnerItems(this.model.getDates(), 1);
    this.view.setSpinnerItems(this.model.getPrices(), 5);
    this.view.setSpinnerItems(this.model.getFormats(), 6);
    this.view.setSpinnerItems(this.model.getUrls(), 2);
    this.view.setSpinnerItems(this.model.getIds(), 7);
    this.view.bindTermsListener();
    this.model.fetchCinemaCache();
    // Each tap on the file selector opens the document picker via onAttachClick.
    this.view.setSelectFileClickListener(v -> ContactUsPresenter.this.onAttachClick(v));
  }

  /**
   * Opens a system chooser for a document picker limited to Word documents, PDF, PNG and JPEG.
   * With no activity, or on any failure starting it, the method only logs and the form stays as it
   * was.
   */
  private void openFilePicker()
  {
    Activity activity = this.view.getActivity();

    if(activity == null)
      return;

    final String PICKER_TITLE = "Seleccionar archivo";

    try
    {
      // Runs before the chooser starts; its own failure is logged and does not stop the picker
      // from opening.
      disableFileUriExposure();

      // Request code 100 identifies this pick when the result comes back to the activity.
      activity.startActivityForResult(
          Intent.createChooser(createFilePickerIntent(
              "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
              "application/pdf", "image/png", "image/jpeg"), PICKER_TITLE), 100);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Calls StrictMode.disableDeathOnFileUriExposure through reflection with a null receiver, since
   * the method is static. If the method can't be found or invoked, the exception is only recorded.
   */
  private void disableFileUriExposure()
  {
    try
    {
      StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Builds the cinema spinner labels in model order, so spinner position i matches
   * getCinemas().get(i), which the submit step relies on. The array is sized from one call to
   * getCinemas() and filled from another, so the list must not change in between.
   */
  private String[] getCinemaNames()
  {
    int index = 0;
    String[] names = new String[this.model.getCinemas().size()];

    for (MoviesCinemaObject movieCinemaObject : this.model.getCinemas())
    {
      names[index] = movieCinemaObject.getName();
      index ++;
    }
    return names;
  }

  public static Intent createFilePickerIntent(String... mimeTypes)
  {
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    return intent;
  }

  /**
   * Reports to Crashlytics and prints the trace, so a failure is recorded without reaching the
   * user.
   */
  private void logException(Exception e)
  {
    FirebaseCrashlytics.getInstance().recordException(e);
    e.printStackTrace();
  }

  /**
   * Hides every listed section, group and hint view, then shows sections 30 and 19 again as the
   * common base. Callers reset first and then show what the current selection needs, so anything
   * they don't show again stays hidden.
   */
  private void resetFormVisibility()
  {
    this.view.resetDependentFields();
    final int[] LAYOUT_FRAGMENTS = {21, 22, 24, 23, 10, 30, 19};

    final int[] LAYOUT_GROUPS = {2, 3, 4, 1, 5, 7, 6, 9, 8, 31};

    final int[] LAYOUT_VIEWS = {28, 15, 17, 13, 16, 14, 12, 27, 18, 25};

    for (int layout : LAYOUT_FRAGMENTS)
      this.view.setSectionVisible(layout, false);

    for (int layout : LAYOUT_GROUPS)
      this.view.setGroupVisible(layout, false);

    for (int layout : LAYOUT_VIEWS)
      this.view.setViewVisible(layout, false);

    //SHOW FORM VIEWS
    this.view.setSectionVisible(30, true);
    this.view.setSectionVisible(19, true);
  }

  /**
   * Checks every rule instead of stopping at the first, so all field errors appear together; it
   * returns false at once if the activity is gone. Only the common fields, reason 1's email-used
   * and four-digit fields, the attachment, the message and the terms can make it false; the
   * index-0 spinner checks only reveal their hint views.
   */
  private boolean validateForm()
  {
    boolean isValid = true;

    Activity activity = this.view.getActivity();
    if (activity == null)
      return false;

    //FIRST EVALUATE COMMONS FIELDS
    if (this.view.getPartner().isEmpty())
    {
      this.view.setPartnerError(activity.getString(R.string.contact_us_error_parther));
      isValid = false;
    }

    if (this.view.getFullName().isEmpty())
    {
      this.view.setFullNameError(activity.getString(R.string.contact_us_error_fullname));
      isValid = false;

    }

    if (this.view.getCellPhone().isEmpty())
    {
      this.view.setCellPhoneError(activity.getString(R.string.contact_us_error_cellphone));
      isValid = false;
    }

    // Empty is tested before format, so an empty address gets the empty-field message and never
    // the format one.
    if (this.view.getEmail().isEmpty())
    {
      this.view.setEmailError(activity.getString(R.string.contact_us_error_email));
      isValid = false;

    }
    else if (!isEmailValid())
    {
      this.view.setEmailError(activity.getString(R.string.contact_us_error_valid_email));
      isValid = false;
    }

    //DEPENDENT FIELD VALIDATION
    if (this.view.getReasonIndex() == 0)
      this.view.setViewVisible(28, true);

    // Reason 1 requires the email used and the last four digits. Purchase types 1 to 3 also check
    // the payment type and channel spinners, but those checks only reveal hints.
    if (this.view.getReasonIndex() == 1)
    {
      if (this.view.getTypePurchaseIndex() == 0)
        this.view.setViewVisible(12, true);

      if (this.view.getTypePurchaseIndex() == 1 || this.view.getTypePurchaseIndex() == 2 ||this.view.getTypePurchaseIndex() == 3)
      {
        if (this.view.getTypePaymentIndex() == 0)
          this.view.setViewVisible(14, true);

        if (this.view.getPurchaseChannelIndex() == 0)
          this.view.setViewVisible(13, true);
      }

      if (this.view.getEmailUse().isEmpty())
      {
        this.view.setEmailUseError(activity.getString(R.string.contact_us_error_email_use));
        isValid = false;

      }

      else if (!isUsedEmailValid())
      {
        this.view.setEmailUseError(activity.getString(R.string.contact_us_error_valid_email));
        isValid = false;
      }


      if(this.view.getFourDigits().isEmpty())
      {
        this.view.setFourDigitsError(activity.getString(R.string.contact_us_error_four_digits));
        isValid = false;
      }
    }

    if (this.view.getReasonIndex() == 2)
    {
      if (this.view.getDetailIndex() == 0)
        this.view.setViewVisible(15, true);
    }

    if (this.view.getReasonIndex() == 3)
    {
      if (this.view.getConsultMemberIndex() == 0)
        this.view.setViewVisible(18, true);

      if (this.view.getConsultMemberIndex() == 3)
      {
        if (this.view.getOptionPointsIndex() == 0)
          this.view.setViewVisible(17, true);
      }

      if (this.view.getConsultMemberIndex() == 4)
      {
        if (this.view.getCategorySocioIndex() == 0)
          this.view.setViewVisible(16, true);
      }

      if (this.view.getConsultMemberIndex() == 5)
      {
        if (this.view.getConsultationIndex() == 0)
          this.view.setViewVisible(27, true);
      }
    }

    // The attachment is required when any of these holds across different spinners; for example,
    // reason 0 with consult member index 2 still requires a file. The check reads isNoFileSelected
    // from the view, not encodedFile.
    if (this.view.getReasonIndex() == 1 || this.view.getReasonIndex() == 2 ||
    this.view.getConsultMemberIndex() == 2 || this.view.getOptionPointsIndex() == 1)
    {
      if (this.view.isNoFileSelected())
      {
        this.view.setViewVisible(25, true);
        isValid = false;
      }
    }

    // Repeats the points-option hint check without the reason condition, so it also applies when
    // the reason isn't 3.
    if (this.view.getConsultMemberIndex() == 3)
    {
      if (this.view.getOptionPointsIndex() == 0)
        this.view.setViewVisible(17, true);
    }


    // A message is required for reasons 2, 5, 6 and 7, and for consult member options 2, 4 and 5
    // whatever the reason.
    if (this.view.getReasonIndex() == 2 || this.view.getConsultMemberIndex() == 2 || this.view.getConsultMemberIndex() == 4 ||
    this.view.getConsultMemberIndex() == 5 || this.view.getReasonIndex() == 5 || this.view.getReasonIndex() == 6 || this.view.getReasonIndex() == 7)
    {
      if (this.view.getMessage().isEmpty())
      {
        this.view.setMessageError(activity.getString(R.string.contact_us_error_message));
        isValid = false;
      }
    }

    // Terms must be accepted in every case; when they aren't, view 11 is revealed and the form
    // fails.
    if (!this.view.isTermsChecked())
    {
      this.view.setViewVisible(11, true);
      isValid = false;
    }

    return isValid;
  }

  private void onAttachClick(View view)
  {
    openFilePicker();
  }

  /**
   * Reads the whole Uri into memory, base64-encodes it and wraps it as
   * data:<type>;base64,<payload>. The type comes from fileExtension by substring match. For
   * example, "png" is contained in "image/png" and gives that prefix, "jpeg" gives image/jpeg,
   * "docx" gives the Word type under file/, and "pdf" falls through to file/pdf. Any failure,
   * including a null activity, leaves encodedFile null, and the stream is closed in finally either
   * way.
   */
  public void encodeFile(Uri selectedImageUri)
  {
    InputStream inputStream = null;
    try
    {
      inputStream = this.view.getActivity().getContentResolver().openInputStream(selectedImageUri);
      byte[] bytes = FileUtils.readBytes(inputStream);
      // NO_WRAP keeps the payload on one line, so the data URI holds no newlines.
      this.encodedFile = Base64.encodeToString(bytes, Base64.NO_WRAP);

      final String EXTENSION_PNG = "image/png";
      final String EXTENSION_JPEG = "image/jpeg";

      StringBuilder builder = new StringBuilder();
      builder.append("data:");

      if (EXTENSION_PNG.contains(this.fileExtension)) builder.append(EXTENSION_PNG);

      else if (EXTENSION_JPEG.contains(this.fileExtension)) builder.append(EXTENSION_JPEG);

      else if (this.fileExtension.equals("docx")) builder.append("file/vnd.openxmlformats-officedocument.wordprocessingml.document");

      else builder.append("file/pdf");

      builder.append(";base64,");
      builder.append(this.encodedFile);

      // Replaces the raw base64 with the full URI, so after success encodedFile never holds the
      // bare payload.
      this.encodedFile = builder.toString();
    }

    catch (Exception exception)
    {
      this.encodedFile = null;
      FirebaseCrashlytics.getInstance().recordException(exception);
      exception.printStackTrace();
    }

    finally
    {
      try
      {
        if (inputStream != null) inputStream.close();
      }
      catch (Exception closeException)
      {
        closeException.printStackTrace();
      }
    }
  }

  /**
   * Whole-string match against Android's EMAIL_ADDRESS pattern. validateForm calls it only after
   * the empty check.
   */
  public boolean isEmailValid()
  {
    Pattern pattern = Patterns.EMAIL_ADDRESS;
    return pattern.matcher(this.view.getEmail()).matches();
  }

  /**
   * Same check as isEmailValid, applied to the email-used field that reason 1 requires.
   */
  public boolean isUsedEmailValid()
  {
    Pattern pattern = Patterns.EMAIL_ADDRESS;
    return pattern.matcher(this.view.getEmailUse()).matches();
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    return this.view.onOptionsItemSelected(item);
  }

  /**
   * Opens the picker when request 124 or 125 returns with a first result of 0, the value of
   * PackageManager.PERMISSION_GRANTED. For example, code 125 with {0} opens it, code 125 with {}
   * or {-1} does not, and any other code is ignored.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    if (requestCode == 124 ? grantResults.length > 0 && grantResults[0] == 0
        : requestCode == 125 && grantResults.length > 0 && grantResults[0] == 0)
      openFilePicker();
  }

  /**
   * Accepts a file when getFileSizeMb returns at most 5.0, so 5.0 passes and 5.2 does not. On
   * refusal the chooser text is reset and view 29 is shown, while encodedFile and fileExtension
   * keep whatever an earlier accepted file left. View 25 is hidden in both cases.
   */
  public void onFileSelected(Uri uri)
  {
    Activity activity = this.view.getActivity();

    if (activity == null)
      return;

    this.imageUri = uri;

    if (FileUtils.getFileSizeMb(activity, this.imageUri) <= 5.0f)
    {
      this.view.setViewVisible(29, false);
      // Must come before encodeFile, which reads fileExtension to choose the data URI type.
      this.fileExtension = FileUtils.getMimeExtension(this.imageUri, activity);
      encodeFile(this.imageUri);
      this.view.setSelectFileText(FileUtils.getFileName(this.imageUri, activity));
      this.view.setSelectFileEnabled(true);
    }

    else
    {
      this.view.setSelectFileEnabled(false);
      this.view.setSelectFileText(activity.getString(R.string.contact_us_choose_file));
      this.view.setViewVisible(29, true);
    }

    this.view.setViewVisible(25, false);
  }

  /**
   * Rebuilds the names each time the event arrives, so a later event replaces the earlier list.
   */
  @Subscribe
  public void onCinemasInfoRecevived(CinemasInfoEvent event)
  {
    this.view.setSpinnerItems(getCinemaNames(), 4);
  }

  @Subscribe
  public void onJoinUsButtonClick(JoinUsButtonClickEvent event)
  {
    SessionManager.openJoinUs(this.view.getActivity());
  }

  /**
   * All form traffic arrives here as ErrorEvent types. Types 4, 7, 8 and 9 rebuild visibility from
   * the reason, purchase type, consult member and points option spinners. Types 5, 6, 11, 12 and
   * 13 each hide one hint view, 0 validates and sends, 2 and 3 handle the send outcome, and other
   * types are ignored. Nothing runs once the activity is gone.
   */
  @Subscribe
  public void onSendConsultEvent(ErrorEvent event)
  {
    Activity activity = this.view.getActivity();

    if(activity == null)
      return;

    switch (event.getType())
    {
      case 4://VISIBILY CHANGES HOOK
        resetFormVisibility();

        // Each reason shows its own groups and sections on top of the reset. Reason 3 refills
        // spinner 7 before showing group 1, and reason 4 hides sections 30, 19 and 11 instead.
        switch (this.view.getReasonIndex())
        {
          case 1:
            this.view.setGroupVisible(2, true);
            this.view.setGroupVisible(3, false);
            break;
          case 2:
            this.view.setGroupVisible(4, true);
            this.view.setGroupVisible(3, true);
            this.view.setDetailText(activity.getString(R.string.st_incidence_area));
            this.view.setSectionVisible(22, true);
            this.view.setMessageHint(activity.getString(R.string.st_tell_experience));
            this.view.setSectionVisible(23, true);
            this.view.setAttachFileName(activity.getString(R.string.st_attach_entry_ticket));
            this.view.setGroupVisible(26, true);
            break;
          case 3:
            this.view.setSpinnerItems(this.model.getIds(), 7);
            this.view.setGroupVisible(1, true);
            break;
          case 4:
            this.view.setSectionVisible(10, true);
            this.view.setSectionVisible(30, false);
            this.view.setSectionVisible(19, false);
            this.view.setSectionVisible(11, false);
            break;
          case 5:
          case 6:
          case 7:
            this.view.setSectionVisible(22, true);
            this.view.setMessageHint(this.view.getActivity().getString(R.string.st_message));
            this.view.setSectionVisible(23, true);
            this.view.setAttachFileName(activity.getString(R.string.st_attach_files));
            break;
          default:
            resetFormVisibility();
        }
        break;

      case 7:
        resetFormVisibility();

        // Purchase types 1 to 3 share one layout, and only type 1 gets a different attach label
        // from types 2 and 3. Any other type resets and shows group 2 alone.
        switch (this.view.getTypePurchaseIndex())
        {
          case 1:
          case 2:
          case 3:
            this.view.setGroupVisible(9, true);
            this.view.setGroupVisible(8, true);
            this.view.setSectionVisible(21, true);
            this.view.setSectionVisible(23, true);
            this.view.setGroupVisible(2, true);
            String attachText = activity.getString(this.view.getTypePurchaseIndex() == 1
                ? R.string.st_attach_image_reason : R.string.st_attach_image_reason_success);
            this.view.setAttachFileName(attachText);
            break;

          default:
            resetFormVisibility();
            this.view.setGroupVisible(2, true);
        }
        break;

      case 8:
        resetFormVisibility();

        // Every option keeps group 1 visible. Option 1 hides sections 30, 19 and 11 as reason 4
        // does, option 3 adds groups 4 and 5, and options 2, 4 and 5 add the message and
        // attachment sections.
        switch (this.view.getConsultMemberIndex())
        {
          case 1:
            this.view.setGroupVisible(1, true);
            this.view.setSectionVisible(24, true);
            this.view.setSectionVisible(30, false);
            this.view.setSectionVisible(19, false);
            this.view.setSectionVisible(11, false);
            break;
          case 2:
            this.view.setGroupVisible(1, true);
            this.view.setSectionVisible(23, true);
            this.view.setAttachFileName(activity.getString(R.string.st_image_identity_card));
            this.view.setSectionVisible(22, true);
            this.view.setMessageHint(this.view.getActivity().getString(R.string.st_message));
            break;
          case 3:
            this.view.setGroupVisible(1, true);
            this.view.setGroupVisible(4, true);
            this.view.setGroupVisible(5, true);
            break;

          case 4:
            this.view.setGroupVisible(1, true);
            this.view.setGroupVisible(6, true);
            this.view.setSectionVisible(22, true);
            this.view.setMessageHint(this.view.getActivity().getString(R.string.st_message));
            this.view.setSectionVisible(23, true);
            this.view.setAttachFileName(activity.getString(R.string.st_attach_files));
            break;

          case 5:
            this.view.setGroupVisible(1, true);
            this.view.setGroupVisible(7, true);
            this.view.setSectionVisible(22, true);
            this.view.setSectionVisible(23, true);
            this.view.setAttachFileName(activity.getString(R.string.st_attach_files));
            break;
          default:
            resetFormVisibility();
            this.view.setGroupVisible(1, true);
            break;
        }
        break;

      // Unlike the other visibility types, this one does not reset first. It hides three hint
      // views and always shows sections 23 and 22; only the attach label differs between points
      // option 1 and the rest.
      case 9:
        this.view.setViewVisible(17, false);
        this.view.setViewVisible(25, false);
        this.view.setViewVisible(29, false);
        if (this.view.getOptionPointsIndex() != 1)
        {
          this.view.setSectionVisible(23, true);
          this.view.setSectionVisible(22, true);
          this.view.setMessageHint(this.view.getActivity().getString(R.string.st_message));
          this.view.setAttachFileName(activity.getString(R.string.st_attach_image_option_sp_entry));
          this.view.setViewVisible(13, false);
        } else {
          this.view.setSectionVisible(23, true);
          this.view.setSectionVisible(22, true);
          this.view.setMessageHint(this.view.getActivity().getString(R.string.st_message));
          this.view.setAttachFileName(activity.getString(R.string.st_attach_image_entry));
          this.view.setViewVisible(13, false);
        }
        break;

      case 5:
        this.view.setViewVisible(14, false);
        break;

      case 6:
        this.view.setViewVisible(13, false);
        break;

      case 11:
        this.view.setViewVisible(15, false);
        break;

      case 13:
        this.view.setViewVisible(16, false);
        break;

      case 12:
        this.view.setViewVisible(27, false);
        break;

      case 0:
        // Sends only when validateForm passes; otherwise its errors stay on screen and nothing is
        // posted.
        if(validateForm())
        {
          // Every spinner index but the cinema ones is read here whatever the reason, so each one
          // must lie within its model array. Otherwise the lookup throws before anything is sent.
          String mReason = TextFormatter.format(this.model.getNames()[this.view.getReasonIndex()]);
          // The cinema lookups use different spinner indexes: reason 1 reads getCinemaIndex, while
          // reason 2 or consult member 3 read getCinemaInitialIndex. For reason 2, mCinema is null
          // and mCinemaTwo holds the name.
          String mCinema = this.view.getReasonIndex() == 1 ? this.model.getCinemas().get(this.view.getCinemaIndex()).getName() : null;
          String mCinemaTwo = this.view.getReasonIndex() != 1 && (this.view.getReasonIndex() == 2 || this.view.getConsultMemberIndex() == 3)
              ? this.model.getCinemas().get(this.view.getCinemaInitialIndex()).getName() : null;
          // mDetail starts as the getUrls entry for the purchase type, which reason 1 keeps. The
          // switch below swaps in the getCodes entry for reason 2 or the getDates entry for reason
          // 3, and blanks it for any other reason.
          String mDetail = this.model.getUrls()[this.view.getTypePurchaseIndex()];
          String mDetailOption = this.model.getCodes()[this.view.getDetailIndex()];
          String mOptionDetailDate = this.model.getDates()[this.view.getConsultMemberIndex()];
          String mPurchaseChannel = this.model.getTimes()[this.view.getPurchaseChannelIndex()];
          String mPaymentType = this.model.getLabels()[this.view.getTypePaymentIndex()];
          String mOptionPoints = this.model.getPrices()[this.view.getOptionPointsIndex()];
          String mCategorySocio = this.model.getFormats()[this.view.getCategorySocioIndex()];
          String mOptionSubDetail = this.model.getIds()[this.view.getConsultationIndex()];
          // In the request, purchase channel and payment type are sent only for reason 1, and date
          // and email used become null when empty. The file and extension fields carry what
          // onFileSelected last stored. The loading indicator shown after sending is hidden again
          // by types 2 and 3.
          String mSubDetail = "";

          switch (this.view.getReasonIndex())
          {
            case 1:
              break;

            case 2:
              mDetail = mDetailOption;
              break;

            case 3:
              mDetail = mOptionDetailDate;
              break;

            default:
              mDetail = "";
          }


          // mSubDetail depends only on the consult member index, not on the reason, so options 3,
          // 4 and 5 add it even when the reason isn't 3.
          switch (this.view.getConsultMemberIndex())
          {
            case 3:
              mSubDetail = mOptionPoints;
              break;

            case 4:
              mSubDetail = mCategorySocio;
              break;

            case 5:
              mSubDetail = mOptionSubDetail;
              break;

            default:
              mSubDetail = "";
          }

          //INITIALIZE CALL MODEL
          this.model.sendContactUs(new ContactUs.Builder(this.view.getFullName())
                  .withMReason(mReason)
                  .withMDetail(mDetail)
                  .withIsPremium(this.view.isPremiumYes())
                  .withMSubDetail(mSubDetail)
                  .withMPremiumNumber(this.view.getPartner())
                  .withMEmail(this.view.getEmail())
                  .withMCellPhone(this.view.getCellPhone())
                  .withMDate(this.view.getPurchaseDate().length() > 0 ? this.view.getPurchaseDate() : null)
                  .withMPurchaseChannel(this.view.getReasonIndex() == 1 ? mPurchaseChannel : null)
                  .withMPaymentType(this.view.getReasonIndex() == 1 ? mPaymentType : null)
                  .withMEmailUsed(this.view.getEmailUse().length() > 0 ? this.view.getEmailUse() : null)
                  .withMCinema(this.view.getReasonIndex() == 1 ? mCinema : (this.view.getReasonIndex() == 2 || this.view.getConsultMemberIndex() == 3 ? mCinemaTwo : null))
                  .withMLastNumbers(this.view.getFourDigits())
                  .withMFile(this.encodedFile)
                  .withMExtension(this.fileExtension)
                  .withMMessage(this.view.getMessage()).build());

          //LOADING ANIMATION SHOW
          this.view.showLoading();
        }
        break;

      // Success outcome: records an analytics virtual event for the send, then hides loading,
      // clears the form and shows the success dialog.
      case 2:
        final String EVENT_NAME = "Cont\u00e1ctanos";
        final String EVENT_ACTION = "Enviar Consulta";
        final String EVENT_LABEL = "";
        final String PAGE_NAME = EVENT_NAME + " | E-mail";
        AnalyticsHelper.trackVirtualEvent(EVENT_NAME, EVENT_ACTION, EVENT_LABEL, PAGE_NAME);

        this.view.hideLoading();
        this.view.clearForm();
        this.view.showSuccessDialog();
        break;

      // Failure outcome: hides loading and shows the fail dialog, leaving the form as filled.
      case 3:
        this.view.hideLoading();
        this.view.showFailDialog();
        break;
    }
  }
}
