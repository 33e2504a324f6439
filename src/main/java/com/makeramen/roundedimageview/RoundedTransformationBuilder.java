package com.makeramen.roundedimageview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

/**
 * A convenience builder for creating RoundedTransformations
 */
public final class RoundedTransformationBuilder {
  /**
   * Index 0 to 3, one per corner. All four are passed to RoundedDrawable.setCornerRadius in index
   * order.
   */
  private float[] cornerRadii = { 0, 0, 0, 0 };
  private boolean oval = false;
  private float borderWidth = 0;
  private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
  private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
  /**
   * Taken once from system resources at construction. Every dp setter converts with these metrics.
   */
  private final DisplayMetrics displayMetrics;

  public RoundedTransformationBuilder() {
    displayMetrics = Resources.getSystem().getDisplayMetrics();
  }

  /**
   * The ScaleType used to display the image in the View.
   *
   * @param scaleType to be used
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setScaleType(ImageView.ScaleType scaleType) {
    this.scaleType = scaleType;
    return this;
  }

  /**
   * Set the corner radius for a particular corner in dp.
   *
   * @param corner to set
   * @param dp radius
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setCornerRadiusDp(int corner, float dp) {
    // Converts dp to px with the display density. For example, 8 dp at density 2.0 gives 16 px.
    return setCornerRadius(corner, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        displayMetrics));
  }

  /**
   * Set the corner radius for all corners in px.
   *
   * @param radius to use for all corners
   * @return the builder for method-chaining
   */

  public RoundedTransformationBuilder setCornerRadius(float radius) {
    cornerRadii[0] = radius;
    cornerRadii[1] = radius;
    cornerRadii[2] = radius;
    cornerRadii[3] = radius;
    return this;
  }

  /**
   * Set the corner radius for all corners in dp.
   *
   * @param dp radius to use for all corners
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setCornerRadiusDp(float dp) {
    return setCornerRadius(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
  }

  /**
   * Set the corner radius for a particular corner in px.
   *
   * @param corner to set
   * @param radius radius
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setCornerRadius(int corner, float radius) {
    // corner must be 0 to 3. Any other value throws ArrayIndexOutOfBoundsException.
    cornerRadii[corner] = radius;
    return this;
  }

  /**
   * Set the width of the border.
   *
   * @param width width in px
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setBorderWidth(float width) {
    borderWidth = width;
    return this;
  }

  /**
   * Set the border color.
   *
   * @param color
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setBorderColor(int color) {
    borderColor = ColorStateList.valueOf(color);
    return this;
  }

  /**
   * Set the border width in dp.
   *
   * @param dp width of the border
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setBorderWidthDp(float dp) {
    // Overwrites any px width set earlier. The last width setter called wins.
    borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    return this;
  }

  /**
   * Set the border's ColorStateList.
   *
   * @param color
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setBorderColor(ColorStateList color) {
    borderColor = color;
    return this;
  }

  /**
   * Set whether the image is rendered as an oval.
   *
   * @param oval
   * @return the builder for method-chaining
   */
  public RoundedTransformationBuilder setOval(boolean oval) {
    this.oval = oval;
    return this;
  }

  /**
   * The returned Transformation reads this builder's fields whenever transform or key runs.
   * Changing the builder afterwards also changes transformations already handed out.
   */
  public Transformation toTransformation() {
    return new Transformation() {
      @Override public Bitmap transform(Bitmap source) {
        Bitmap bitmap = RoundedDrawable
            .fromBitmap(source)
            .setScaleType(scaleType)
            .setCornerRadius(cornerRadii[0],
                cornerRadii[1],
                cornerRadii[2],
                cornerRadii[3])
            .setBorderWidth(borderWidth)
            .setBorderColor(borderColor)
            .setOval(oval)
            .toBitmap();

        // Picasso expects the source to be recycled when a different bitmap is returned. If the
        // same bitmap comes back, recycling it would hand Picasso a dead bitmap.
        if (!source.equals(bitmap)) {
          source.recycle();
        }

        return bitmap;
      }

      // Picasso uses this key to tell transformed results apart. It changes with the radii, border
      // width, border colour and oval flag.
      @Override public String key() {
        return "r:"
            + Arrays.toString(cornerRadii)
            + "b:"
            + borderWidth
            + "c:"
            + borderColor
            + "o:"
            + oval;
      }
    };
  }
}
