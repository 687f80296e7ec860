/*
 * Maps animation progress onto a piecewise-linear curve through evenly spaced sample values,
 * clamping progress at or beyond either end to exactly 0 or 1.
 */
package animation;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {
  private final float[] values;
  private final float step;

  protected PiecewiseInterpolator(final float[] values) {
    this.values = values;
    step = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float progress) {
    if (progress >= 1f) {
      return 1f;
    }
    if (progress <= 0f) {
      return 0f;
    }

    // With five values, step is 0.25 and progress 0.6 gives position 2, then local fraction (0.6 -
    // 0.5) / 0.25 = 0.4, so the result is values[2] + 0.4 * (values[3] - values[2]); the min keeps
    // position + 1 inside the array.
    final int position = Math.min((int) (progress * (values.length - 1)), values.length - 2);
    progress = (progress - position * step) / step;
    final float x0 = values[position];
    final float x1 = values[position + 1];

    return x0 + progress * (x1 - x0);
  }
}
