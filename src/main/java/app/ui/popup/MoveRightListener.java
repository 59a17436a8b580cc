/*
 * Shifts a floating popup right on each frame of an int animator, keeping its vertical position.
 */
package app.ui.popup;

import android.animation.ValueAnimator;

public class MoveRightListener implements ValueAnimator.AnimatorUpdateListener
{
	public int lastValue;
	public final FloatingPopup owner;

	public MoveRightListener(FloatingPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		int newValue = (Integer) animation.getAnimatedValue();
		int dx = newValue - lastValue;
		lastValue = newValue;

		// Only this frame's step is added to showX as read now, and showY is passed through
		// unchanged.
		int x = owner.showX + dx;
		owner.updatePosition(x, owner.showY);
	}
}
