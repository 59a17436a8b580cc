/*
 * Animator listener that marks a floating popup as dimmed and animating when an animation starts,
 * and clears only the animating flag when it ends; cancel and repeat are ignored.
 */
package app.ui.popup;

import android.animation.Animator;

public class AnimationStateListener implements Animator.AnimatorListener
{
	public final FloatingPopup popup;

	public AnimationStateListener(FloatingPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		FloatingPopup.setDimmed(popup, true);
		FloatingPopup.setAnimating(popup, true);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		FloatingPopup.setAnimating(popup, false);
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
