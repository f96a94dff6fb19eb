/*
 * Computes atan2 from a series for atan, first folding the ratio into the small range where that
 * series converges quickly.
 */
package LanviVio;

// CLDC 1.1 has no Math.atan or Math.atan2
public class TrigMath {

	static double atan2(double y, double x) {
		if (x == 0) {
			return y > 0 ? Math.PI / 2 : y < 0 ? -Math.PI / 2 : 0;
		}
		double a = atan(y / x);
		if (x < 0) {
			// For x < 0 the ratio y/x loses the quadrant, so a half turn is added: atan2(1, -1) =
			// -π/4 + π = 3π/4.
			a += y < 0 ? -Math.PI : Math.PI;
		}
		return a;
	}

	private static double atan(double t) {
		if (t < 0) {
			return -atan(-t);
		}
		if (t > 1) {
			return Math.PI / 2 - atan(1 / t);
		}
		if (t > 0.2) {
			// atan(t) = 2 atan(t / (1 + sqrt(1 + t*t)))
			return 2 * atan(t / (1 + Math.sqrt(1 + t * t)));
		}
		double sum = 0, p = t;
		for (int n = 1; n < 40; n += 2) {
			sum += (n % 4 == 1 ? p : -p) / n;
			p *= t * t;
		}
		return sum;
	}
}
