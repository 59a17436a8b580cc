/*
 * Runnable that places the popup at its saved edge and height, clear of any cutout, and shows it
 * against the given anchor view. It then starts the auto-hide timer and orientation tracking.
 */
package app.ui.popup;

import android.view.Gravity;
import android.view.Surface;
import android.view.View;

public class ShowPopupTask implements Runnable
{
	public final FloatingPopup popup;
	public final View anchorView;

	public ShowPopupTask(FloatingPopup popup, View anchorView)
	{
		this.popup = popup;
		this.anchorView = anchorView;
	}

	@Override
	public void run()
	{
		popup.lastRotation = FloatingPopup.activity.getWindowManager().getDefaultDisplay().getRotation();
		// At rotation 90 the left inset is kept, otherwise the right one; e.g. a left cutout inset
		// of 80 at rotation 90 gives safeInset 80.
		popup.safeInset = popup.lastRotation == Surface.ROTATION_90 ? FloatingPopup.safeInsetLeft(popup) : FloatingPopup.safeInsetRight(popup);
		// Resets the horizontal offset so the icon sits flush against its aligned edge, just past
		// any cutout.
		popup.showX = popup.alignLeft ? FloatingPopup.safeInsetLeft(popup) : FloatingPopup.safeInsetRight(popup);

		FloatingPopup.setDimmed(popup, false);

		popup.getContentView().setAlpha(1f);

		try
		{
			popup.showAtLocation(this.anchorView, popup.alignLeft ? Gravity.TOP | Gravity.LEFT : Gravity.TOP | Gravity.RIGHT,
					popup.showX, popup.showY);
		}
		catch (Exception e)
		{
			//Failures to show the popup are ignored;
		}

		FloatingPopup.scheduleHide(popup);

		// Devices without a usable orientation sensor never enable the rotation handling.
		if (popup.orientationListener.canDetectOrientation())
		{
			popup.orientationListener.enable();
		}
	}
}
