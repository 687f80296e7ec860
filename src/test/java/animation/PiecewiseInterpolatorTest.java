/*
 * Tests an interpolator whose five values sit at progress 0, 0.25, 0.5, 0.75 and 1, with linear
 * steps between them, 0 below the range and 1 from its end onward.
 */
package animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PiecewiseInterpolatorTest {
    private final PiecewiseInterpolator interpolator = new PiecewiseInterpolator(new float[]{0f, 0.2f, 0.5f, 0.9f, 0.8f}) {
    };

    @Test
    public void interpolatesBetweenEvenlySpreadValues() {
        // 0.6 lies 0.4 of the way from 0.5 to 0.75, so the result lies 0.4 of the way from 0.5 to
        // 0.9.
        assertEquals(0.5f + 0.4f * (0.9f - 0.5f), interpolator.getInterpolation(0.6f), 1e-6f);
        assertEquals(0.2f, interpolator.getInterpolation(0.25f), 1e-6f);
        assertEquals(0.85f, interpolator.getInterpolation(0.875f), 1e-6f);
    }

    @Test
    public void progressOutsideTheRangeGivesItsEnds() {
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(2f), 0f);
    }
}
