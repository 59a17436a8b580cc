/*
 * Listener for a floating popup's snap-back animation: at start it clears dimming and sets the
 * locked and animating flags; at end it clears both flags and, if the popup's snapping field is
 * true, calls showPopup.
 */
package app.ui.popup;

import android.animation.Animator;

public class SnapBackListener implements Animator.AnimatorListener
{
	public final FloatingPopup popup;

	public SnapBackListener(FloatingPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		FloatingPopup.setDimmed(popup, false);
		FloatingPopup.setLocked(popup, true);
		FloatingPopup.setAnimating(popup, true);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		FloatingPopup.setLocked(popup, false);
		FloatingPopup.setAnimating(popup, false);
		if (popup.snapping)
		{
			FloatingPopup.showPopup(popup);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}
}
