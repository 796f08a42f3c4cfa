/*
 * Fills the loyalty card screen from the current user: card number, name and background, plus a QR
 * code of the national id. When there is no current user, nothing is set. The code is drawn white
 * on a transparent background at 300 by 300 pixels. cropBlankMargins then trims it, so the view
 * receives only the region that holds non-transparent pixels.
 */
package app.calneto;

import android.graphics.Bitmap;
import android.util.Log;

import com.torvelor.base.BaseApplication;
import com.torvelor.mvp.views.activities.SeeCardView;

import app.base.ActivityPresenter;

import app.checkout.NoDataResult;

import net.glxn.qrgen.android.QRCode;

public class SeeCardPresenter extends ActivityPresenter {
  NoDataResult model;
  SeeCardView view;

  public SeeCardPresenter(NoDataResult model, SeeCardView imageView) {
    super(model, imageView);
    this.model = model;
    this.view = imageView;
    setupToolbar();
    if (BaseApplication.getInstance().getCurrentUser() != null) {
      view.setCardNumber(BaseApplication.getInstance().getCurrentUser().getNationalId());
      view.setCardName(BaseApplication.getInstance().getCurrentUser().getFullName());
      view.setCardBackground(BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory());
      loadCardImage(BaseApplication.getInstance().getCurrentUser().getNationalId());
    }
  }

  public void loadCardImage(String nationalId) {
    cardPhoto = QRCode.from(nationalId).
        withColor(0xFFFFFFFF, 0x00000000).withSize(300, 300).bitmap();

    // A colour of 0 matches the transparent background 0x00000000, so the crop removes the code's
    // empty border.
    cardPhoto = cropBlankMargins(cardPhoto, 0);
    view.setQrCode(cardPhoto);
  }

  private Bitmap cardPhoto;

  // Cuts away the outer rows and columns that only hold the given colour
  private static Bitmap cropBlankMargins(Bitmap source, int colorToRemove) {

    long start = System.currentTimeMillis();

    int[] pixels = new int[source.getWidth() * source.getHeight()]; //initialize the array

    int array[][] = new int[source.getWidth()][source.getHeight()];

    // getPixels fills the flat array row by row. The loop copies it into array[x][y], so the first
    // index is the column and the second the row.
    source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());

    int top = 0, bot = 0, left = 0, right = 0, x = 0, y = 0;
    for (int i = 0; i < pixels.length; i++) {
      array[x][y] = pixels[i];
      x++;
      if (x >= source.getWidth()) {
        x = 0;
        y++;
        if (y >= source.getHeight()) {
          break;
        }
      }
    }

    // Each scan stops at the first pixel that differs from colorToRemove. top and left are offsets
    // from the start, and bot and right are counts back from the far edge.
    boolean found = false;
    //Find top margin;
    for (int i = 0; i < array[0].length && !found; i++) {//if ROW
      for (int j = 0; j < array.length && !found; j++) {
        if (array[j][i] != colorToRemove) {
          found = true;
          top = i;
          Log.e("MTop 2", "Pixel found @" + i);
          break;
        }
      }
    }

    found = false;
    //Find bottom margin;
    for (int i = array[0].length - 1; i >= 0 && !found; i--) {//if ROW
      for (int j = 0; j < array.length && !found; j++) {
        if (array[j][i] != colorToRemove) {
          found = true;
          // Example: in a 300-pixel-high image whose last coloured row is 279, bot is 300 - 1 -
          // 279 = 20.
          bot = source.getHeight() - 1 - i;
          Log.e("MBot 2", "Pixel found @" + i);
          break;
        }
      }
    }

    found = false;
    //Find left margin;
    for (int i = 0; i < array.length && !found; i++) {//if COL
      for (int j = 0; j < array[0].length && !found; j++) {
        if (array[i][j] != colorToRemove) {
          found = true;
          left = i;
          Log.e("MLeft 2", "Pixel found @" + i);
          break;
        }
      }
    }

    found = false;
    //Find right margin;
    for (int i = array.length - 1; i >= 0 && !found; i--) {//if COL
      for (int j = 0; j < array[0].length && !found; j++) {
        if (array[i][j] != colorToRemove) {
          found = true;
          right = source.getWidth() - 1 - i;
          Log.e("MRight 2", "Pixel found @" + i);
          break;
        }
      }
    }

    // Keeps width - right - left columns starting at left; with left 20 and right 20 on 300
    // pixels, that is 260. If every pixel equals colorToRemove, all margins stay 0 and the
    // full-size region is kept.
    Bitmap newImage = Bitmap.createBitmap(source, left, top, source.getWidth() - right - left,
        source.getHeight() - bot - top);

    long duration = System.currentTimeMillis() - start;
    String msg = "Margin   2";
    Log.e(msg, "Time needed " + duration + "mSec\n"
        + "h:"
        + source.getWidth()
        + "w:"
        + source.getHeight()
        + "\narray x:"
        + array.length
        + "y:"
        + array[0].length);

    return newImage;
  }
}
