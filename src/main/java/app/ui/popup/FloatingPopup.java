/*
 * Shows a draggable icon as a transparent, non-focusable popup over the activity's decor view, and
 * opens a FloatMenu beside it on a tap. A touch interceptor drives the behaviour: dragging moves
 * the window with update(), and releasing snaps the icon to the nearer screen edge, past any
 * display cutout. A tap toggles the menu. After each gesture a two-second hideHandler message
 * starts an animation that fades the icon to half opacity, and a touch while dimmed restores full
 * opacity. The listener, the handler and the static helpers all share showX, showY, alignLeft and
 * the gesture flags, and one instance is kept in the static instance field.
 */
package app.ui.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.PopupWindow;

import common.util.SdkUtils;
import login.ProxyUtils;
import login.ScreenUtil;

public class FloatingPopup extends PopupWindow
{
	public final String tag = FloatingPopup.class.getSimpleName();

	/**
	 * Static so that getInstance and the static helpers can reach the decor view and window
	 * manager; the constructor overwrites it with its context.
	 */
	public static Activity activity;
	public final int screenWidth;
	public final int screenHeight;

	public final int iconSize = SdkUtils.dpToPx(48);

	public final int touchSlop;

	/**
	 * When true, showX is an offset from the left edge (TOP|LEFT gravity); when false, it is an
	 * offset from the right edge.
	 */
	public boolean alignLeft = true;

	public int lastRotation = 0;

	public FloatMenu menu;
	public ImageView icon;

	public int showX = 0;
	public int showY = 0;

	/**
	 * Cutout inset recorded by ShowPopupTask, used to shift the position when the display turns to
	 * a landscape rotation.
	 */
	public int safeInset = 0;

	/**
	 * True for a gesture that stayed within touch slop, so that ACTION_UP treats it as a tap
	 * rather than a drop.
	 */
	public boolean snapping;

	public boolean dimmed = false;
	/**
	 * While set, a tap does not open the menu.
	 */
	public boolean locked = false;
	/**
	 * While set, a drag that passes touch slop is blocked until the next ACTION_DOWN.
	 */
	public boolean animating = false;

	//Singleton instance
	public static FloatingPopup instance = null;

	public OrientationEventListener orientationListener;

	/**
	 * The static activity must be set before the first call; with a null context the constructor
	 * throws NullPointerException at getResources().
	 */
	public static FloatingPopup getInstance()
	{
		if (instance == null)
		{
			instance = new FloatingPopup(activity);
		}
		return instance;
	}

	public FloatingPopup(Context context)
	{
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		this.menu = new FloatMenu(context);
		this.screenHeight = displayMetrics.heightPixels;
		this.screenWidth = ScreenUtil.getScreenWidth(context);
		// The cast throws ClassCastException for a non-Activity context.
		activity = (Activity) context;

		icon = new ImageView(context);
		icon.setMinimumWidth(iconSize);
		icon.setMinimumHeight(iconSize);
		icon.setImageResource(ProxyUtils.getDrawableId(context, "xqhy_game_sdk_logo"));

		setContentView(icon);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setFocusable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Needed so that the interceptor receives ACTION_OUTSIDE and can close the menu when the
		// user touches elsewhere.
		setOutsideTouchable(true);

		setClippingEnabled(false);

		// The icon starts three quarters of the way down, e.g. y 1500 on a 2000-pixel-high screen.
		showY = screenHeight * 3 / 4;

		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		initListeners();
	}

	/**
	 * Clearing instance lets the next getInstance build a fresh popup; the static activity is
	 * kept.
	 */
	public void release()
	{
		dismiss();

		if (menu.isShowing())
		{
			menu.dismiss();
		}

		hideHandler.removeMessages(0);
		orientationListener.disable();
		instance = null;
	}

	public final void initListeners()
	{
		setTouchInterceptor(new View.OnTouchListener()
		{
			private float downX;
			private float downY;

			private float lastX;
			private float lastY;

			// Records whether this gesture began by closing the menu, so that its ACTION_UP does
			// not reopen it.
			private boolean menuWasShowing = false;
			// Once set by a move during an animation, the rest of the gesture neither moves nor
			// snaps the icon.
			private boolean blocked = false;
			private boolean moved = false;

			private float rawX;
			private float rawY;

			private int x;
			private int y;

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				rawX = event.getRawX();
				rawY = event.getRawY();

				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						Log.e(tag, "action:ACTION_DOWN");

						//Record initial touch position;
						//Will be used to calculate difference;
						downX = event.getRawX();
						downY = event.getRawY();
						lastX = downX;
						lastY = downY;

						menuWasShowing = false;

						setSnapping(FloatingPopup.this, false);

						blocked = false;
						moved = false;

						cancelScheduledHide();

						// A dimmed icon is brought back with a 200 ms animator over 0 to
						// iconSize/2, whose listeners receive this popup, plus a fade to full
						// alpha.
						if (dimmed)
						{
							ValueAnimator animator = ValueAnimator.ofInt(0, iconSize / 2);
							animator.setDuration(200);
							animator.addUpdateListener(new MoveRightListener(FloatingPopup.this));
							animator.addListener(new SnapBackListener(FloatingPopup.this));
							animator.start();

							getContentView().animate()
									.alpha(1f)
									.setDuration(200)
									.start();
						}
						else if (menu.isShowing())
						{
							menuWasShowing = true;
							dismissIfShowing(FloatingPopup.this);
						}
						break;
					case MotionEvent.ACTION_UP:
						Log.e(tag, "action:ACTION_UP:" + rawX + "," + rawY);

						// A gesture that never passed touch slop counts as a tap.
						if (!moved)
						{
							setSnapping(FloatingPopup.this, true);
						}

						if (snapping)
						{
							if (!menuWasShowing && !locked)
							{
								showPopup(FloatingPopup.this);
							}

							// A tap that opened the menu, or was ignored because locked, returns
							// without scheduling a hide, so the icon stays bright while the menu
							// is open.
							if (!menuWasShowing)
							{
								break;
							}
						}
						else
						{
							if (!blocked)
							{
								boolean onLeftSide;
								//Detect whether the drop-off point lies on the left or right;
								if (rawX < screenWidth / 2)
								{
									onLeftSide = true;
									x = safeInsetLeft(FloatingPopup.this);
								}
								else
								{
									onLeftSide = false;
									x = safeInsetRight(FloatingPopup.this);
								}

								//If window is on same side, simply change position;
								//Otherwise, switch the alignment and show the icon on the new side;
								if (onLeftSide == alignLeft)
								{
									updatePosition(x, showY);
								}
								else
								{
									setAlignLeft(FloatingPopup.this, onLeftSide);

									showX = x;

									Log.e(tag, "mShowX:" + showX);

									// Gravity is passed only to showAtLocation, so changing sides
									// means dismissing and showing the window again.
									final View parent = activity.getWindow().getDecorView();
									dismiss();
									showAtLocation(parent, onLeftSide ? Gravity.TOP | Gravity.LEFT : Gravity.TOP | Gravity.RIGHT,
											x, showY);
								}
							}
						}

						scheduleHide(FloatingPopup.this);

						break;
					case MotionEvent.ACTION_MOVE:
						Log.e(tag, "action:ACTION_MOVE:" + rawX + "," + rawY);
						float totalDeltaX = rawX - downX;
						float totalDeltaY = rawY - downY;

						// The total distance from the down point decides whether the drag has
						// started; below slop, lastX/lastY still advance, so the jitter is never
						// applied.
						if (Math.abs(totalDeltaX) >= touchSlop || Math.abs(totalDeltaY) >= touchSlop)
						{
							float deltaX = rawX - lastX;
							float deltaY = rawY - lastY;

							lastX = rawX;
							lastY = rawY;

							moved = true;

							if (animating)
							{
								blocked = true;
								break;
							}

							if (blocked)
							{
								break;
							}

							// The per-event delta accumulates into showX through updatePosition;
							// right-aligned offsets grow leftwards, e.g. showX 20 with a +30 pixel
							// move gives x = -10.
							if (alignLeft)
							{
								x = (int) (showX + deltaX);
							}
							else
							{
								x = (int) (showX - deltaX);
							}

							float newY = showY + deltaY;
							// Only y is clamped, to [0, screenHeight - iconSize]; e.g. with height
							// 2000 and icon 144, the highest allowed y is 1856.
							if (newY < 0)
							{
								y = 0;
							}
							else if (newY > (screenHeight - iconSize))
							{
								y = (screenHeight - iconSize);
							}
							else
							{
								y = (int) newY;
							}

							updatePosition(x, y);
						}
						else
						{
							lastX = rawX;
							lastY = rawY;
						}
						break;
					case MotionEvent.ACTION_OUTSIDE:
					{
						if (menu.isShowing())
						{
							dismissIfShowing(FloatingPopup.this);
							scheduleHide(FloatingPopup.this);
						}
					}
					break;
				}
				// Every event is consumed, so the icon view never handles touches itself.
				return true;
			}
		});

		menu.listener = new FloatMenuHost()
		{
			@Override public FloatingPopup getPopup() { return FloatingPopup.this; }
		};

		orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL)
		{
			@Override
			public void onOrientationChanged(int orientation)
			{
				// Acts only on a change of display rotation to 90 or 270; portrait rotations leave
				// lastRotation unchanged, so returning to the same landscape rotation does
				// nothing.
				int newRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
				if (lastRotation != newRotation && (newRotation == Surface.ROTATION_90 || newRotation == Surface.ROTATION_270))
				{
					lastRotation = newRotation;
					cancelScheduledHide();
					dismissIfShowing(FloatingPopup.this);

					int posx = showX;

					if (newRotation == Surface.ROTATION_90)
					{
						Log.e("TOREATION", "safeHeight:" + safeInset);
						// At 90 the offset moves inward by safeInset on the left and outward on
						// the right; at 270 the signs are reversed.
						posx = alignLeft ? showX + safeInset : showX - safeInset;
					}

					if (newRotation == Surface.ROTATION_270)
					{
						Log.e("TOREATION", "safeHeight:" + safeInset);
						posx = alignLeft ? showX - safeInset : showX + safeInset;
					}

					Log.e("TOREATION", "rotation:" + newRotation + ";showx:" + posx);
				}
			}
		};
	}

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * the popup.
	 */
	public Handler hideHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Skipped while the menu is open; otherwise it runs a 200 ms animator over 0 to
			// iconSize/2 and fades the icon to 0.5 alpha.
			if (!menu.isShowing())
			{
				ValueAnimator animator = ValueAnimator.ofInt(0, iconSize / 2);
				animator.setDuration(200);
				animator.addUpdateListener(new MoveLeftListener(FloatingPopup.this));
				animator.addListener(new AnimationStateListener(FloatingPopup.this));
				animator.start();

				getContentView().animate()
						.alpha(0.5f)
						.setDuration(200)
						.start();
			}
		}
	};

	public void cancelScheduledHide()
	{
		if (hideHandler != null)
		{
			hideHandler.removeMessages(0);
		}
	}

	public static void scheduleHide(FloatingPopup popup)
	{
		if (popup.hideHandler != null)
		{
			// Removing the pending message first keeps at most one hide pending, so each call
			// restarts the two-second countdown.
			popup.hideHandler.removeMessages(0);

			Message msg = popup.hideHandler.obtainMessage();
			msg.what = 0;
			msg.arg1 = popup.showX;
			msg.arg2 = popup.showY;

			popup.hideHandler.sendMessageDelayed(msg, 2000);
		}
	}

	public static void dismissIfShowing(FloatingPopup popup)
	{
		if (popup.menu.isShowing())
		{
			popup.menu.dismiss();
		}
	}

	public static void showPopup(FloatingPopup popup)
	{
		if (!popup.menu.isShowing())
		{
			if (popup.alignLeft)
			{
				popup.menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT,
						popup.showX + popup.iconSize, popup.showY);
			}
			else
			{
				popup.menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT,
						popup.showX + popup.iconSize, popup.showY);
			}
		}
	}

	public void updatePosition(int x, int y)
	{
		showX = x;
		showY = y;

		Log.e(this.tag, "mShowX:" + showX);

		update(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * These setters return the value they store.
	 */
	public static boolean setSnapping(FloatingPopup popup, boolean snapping)
	{
		popup.snapping = snapping;
		return snapping;
	}

	public static boolean setLocked(FloatingPopup popup, boolean locked)
	{
		popup.locked = locked;
		return locked;
	}

	public static boolean setAnimating(FloatingPopup popup, boolean animating)
	{
		popup.animating = animating;
		return animating;
	}

	public static boolean setAlignLeft(FloatingPopup popup, boolean alignLeft)
	{
		popup.alignLeft = alignLeft;
		return alignLeft;
	}

	public static boolean setDimmed(FloatingPopup popup, boolean dimmed)
	{
		popup.dimmed = dimmed;
		return dimmed;
	}

	/**
	 * Returns 0 below Android P, before the decor view has root insets, or when the display has no
	 * cutout.
	 */
	public static int safeInsetLeft(FloatingPopup owner)
	{
		int result = 0;
		View decor = activity.getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			WindowInsets insets = decor.getRootWindowInsets();
			if (insets != null)
			{
				DisplayCutout displayCutout = insets.getDisplayCutout();
				if (displayCutout != null)
				{
					result = displayCutout.getSafeInsetLeft();
				}
			}
		}
		return result;
	}

	public static int safeInsetRight(FloatingPopup owner)
	{
		int result = 0;
		View decor = activity.getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			WindowInsets insets = decor.getRootWindowInsets();
			if (insets != null)
			{
				DisplayCutout displayCutout = insets.getDisplayCutout();
				if (displayCutout != null)
				{
					result = displayCutout.getSafeInsetRight();
				}
			}
		}
		return result;
	}

	/**
	 * Lets the menu's listener reach back to the popup; initListeners installs an instance
	 * returning this popup.
	 */
	public interface FloatMenuHost extends FloatMenu.MenuListener
	{
		FloatingPopup getPopup();
	}
}
