/*
 * Pairs a support check for an ImageFile with building a Drawable from it.
 */
package app.drawable;

import app.image.ImageFile;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
  boolean canHandle(ImageFile file);
  Drawable createDrawable(ImageFile file);
}
