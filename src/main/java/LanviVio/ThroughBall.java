package LanviVio;

public class ThroughBall {
	float x, y, vx, vy;

	// out of play, as Group.SetBall leaves it
	void reset() {
		// Zero velocity keeps the ball at (-100, -100) until it is set again.
		x = -100;
		y = -100;
		vx = 0;
		vy = 0;
	}
}
