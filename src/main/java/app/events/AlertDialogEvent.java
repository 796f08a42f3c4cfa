/*
 * Holds the texts, optional icons and click listeners of one dialog, all fixed at construction.
 * Three constructors cover a plain-text message, a plain-text message with left and right icons,
 * and a styled message. The icon and styled constructors first delegate to the six-argument one
 * and then set their extra field, so any field a constructor doesn't take stays null. Readers
 * choose the message form with isSpanned or isSpannable, and choose whether to show icons with
 * hasIcons.
 */
package app.events;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;

/**
 * Describes a dialog for the screen presenter to show. Each text button has the listener in the
 * same position: the positive text goes with the positive listener.
 */
public class AlertDialogEvent {
   private String title;
   private String message;
   private Spannable spannable;
   private String positiveText;
   private String negativeText;
   private Drawable leftIcon;
   private Drawable rightIcon;
   private View.OnClickListener positiveListener;
   private View.OnClickListener negativeListener;

   public AlertDialogEvent(String title, String message, String positiveText, String negativeText,
         View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
      this.title = title;
      this.message = message;
      this.positiveText = positiveText;
      this.negativeText = negativeText;
      this.positiveListener = positiveListener;
      this.negativeListener = negativeListener;
   }

   public AlertDialogEvent(String title, String message, String positiveText, String negativeText,
         Drawable leftIcon, Drawable rightIcon, View.OnClickListener positiveListener,
         View.OnClickListener negativeListener) {
      // Delegation sets texts and listeners first; the base constructor leaves both icons null.
      this(title, message, positiveText, negativeText, positiveListener, negativeListener);
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
   }

   public AlertDialogEvent(String title, Spannable spannable, String positiveText,
         String negativeText, View.OnClickListener positiveListener,
         View.OnClickListener negativeListener) {
      // The cast makes the call resolve to the text constructor, since a bare null would match
      // both six-argument constructors.
      this(title, (String) null, positiveText, negativeText, positiveListener, negativeListener);
      this.spannable = spannable;
   }

   public String getTitle() {
      return this.title;
   }

   public String getMessage() {
      return this.message;
   }

   public Spannable getSpannable() {
      return this.spannable;
   }

   public Spannable getSpannableMessage() {
      return this.spannable;
   }

   /**
    * isSpanned and isSpannable give the same answer, since both depend only on whether the styled
    * message is non-null.
    */
   public boolean isSpanned() {
      return this.spannable != null;
   }

   public boolean isSpannable() {
      return this.spannable != null;
   }

   public String getPositiveText() {
      return this.positiveText;
   }

   public String getNegativeText() {
      return this.negativeText;
   }

   public Drawable getLeftIcon() {
      return this.leftIcon;
   }

   public Drawable getRightIcon() {
      return this.rightIcon;
   }

   /**
    * True when either icon is set, so a dialog with only one icon still counts.
    */
   public boolean hasIcons() {
      return this.leftIcon != null || this.rightIcon != null;
   }

   public View.OnClickListener getPositiveListener() {
      return this.positiveListener;
   }

   public View.OnClickListener getNegativeListener() {
      return this.negativeListener;
   }
}
