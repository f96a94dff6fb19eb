/*
 * Holds one figure's position, velocity, angle and state; set places it again with the kill flag
 * and angle cleared, but life left as it was.
 */
package LanviVio;

public class Ball {
	float x, y, dx, dy;
	float ang;
	int type;
	int life;
	int isKill;
	boolean isAiming;

	public Ball(float x, float y, float dx, float dy) {
		set(x, y, dx, dy, 0);
	}

	// places it for a level, standing again
	void set(float x, float y, float dx, float dy, int type) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.type = type;
		isKill = 0;
		ang = 0;
	}
}
