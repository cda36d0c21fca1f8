/*
 * Applies a Glide bitmap transformation that rounds each corner by its own pixel radius. The same
 * four radii, in the order top-left, top-right, bottom-right, bottom-left, drive the disk cache
 * key, equals and hashCode. As a result, two instances with equal radii are treated as the same
 * transformation for caching.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the 4 corners of a {@link android.graphics.Bitmap}, each by its own radius.
 */
public final class GranularRoundedCorners extends BitmapTransformation {
  /**
   * Fixed identifier bytes written first into the cache key, so the key differs from those of
   * other transformations with the same numbers.
   */
  private static final byte[] ID =
      "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners".getBytes(Key.CHARSET);
  private final float topLeft;
  private final float topRight;
  private final float bottomRight;
  private final float bottomLeft;

  /**
   * Rounds the 4 corners of a {@link android.graphics.Bitmap} by the given radii (in pixels).
   */
  public GranularRoundedCorners(float rtl,float rtr,float rbr,float rbl) {
    this.topLeft = rtl;
    this.topRight = rtr;
    this.bottomRight = rbr;
    this.bottomLeft = rbl;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID);

    // Sixteen bytes hold four 4-byte floats. For example, radii 4, 4, 0, 0 write the bits of 4f
    // twice, then 0f twice. Swapping the put order would change every key.
    messageDigest.update(
        ByteBuffer.allocate(16)
            .putFloat(topLeft)
        .putFloat(topRight)
        .putFloat(bottomRight)
        .putFloat(bottomLeft)
            .array());
  }

  @Override
  protected Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // outWidth and outHeight are ignored; the radii are applied to the bitmap at its current size.
    return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GranularRoundedCorners) {
      GranularRoundedCorners other = (GranularRoundedCorners) o;
      // Radii are compared with exact float equality, so 4.0f and 4.0001f make the instances
      // unequal.
      return topLeft == other.topLeft && topRight == other.topRight &&bottomRight == other.bottomRight && bottomLeft == other.bottomLeft;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A fixed seed is combined with topLeft's hash, and then each remaining radius is folded in,
    // in the same order as the cache key.
    int hashCode = Util.hashCode(-2013597734, Util.hashCode(this.topLeft));
    hashCode = Util.hashCode(this.topRight, hashCode);
    hashCode = Util.hashCode(this.bottomRight, hashCode);
    hashCode = Util.hashCode(this.bottomLeft, hashCode);
    return hashCode;
  }
}
