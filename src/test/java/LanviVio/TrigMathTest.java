/*
 * Compares atan2 with the library's version in each quadrant, on each axis, at the origin and for
 * steep and flat ratios, to within 1e-9.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrigMathTest {

	@Test
	public void everyQuadrantAndAxis() {
		double[][] yx = {{1, 1}, {1, -1}, {-1, -1}, {-1, 1}, {3, -4}, {-0.5, 2}, {1000, 1}, {-1, -1000},
				{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {0, 0}};
		for (int i = 0; i < yx.length; i++) {
			assertEquals(Math.atan2(yx[i][0], yx[i][1]), TrigMath.atan2(yx[i][0], yx[i][1]), 1e-9);
		}
		// Exact angles also check the result on its own: (2, 2) gives π/4 and (-2, -2) gives
		// -3π/4.
		assertEquals(Math.PI / 4, TrigMath.atan2(2, 2), 1e-9);
		assertEquals(-3 * Math.PI / 4, TrigMath.atan2(-2, -2), 1e-9);
	}
}
