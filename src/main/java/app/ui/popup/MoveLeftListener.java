/*
 * Shifts a floating popup left on each frame of an int animator, keeping its vertical position.
 */
package app.ui.popup;

import android.animation.ValueAnimator;

public class MoveLeftListener implements ValueAnimator.AnimatorUpdateListener
{
	public int lastValue;
	public final FloatingPopup owner;

	public MoveLeftListener(FloatingPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The cast needs an animator built from int values.
		int newValue = (Integer) animation.getAnimatedValue();
		// This is the step since the last frame: lastValue starts at 0, so values 10 then 25 give
		// dx 10 then 15.
		int dx = newValue - lastValue;
		lastValue = newValue;

		int posx = owner.showX - dx;
		owner.updatePosition(posx, owner.showY);
	}
}
