/*
 * Item decoration that puts a fixed gap after each RecyclerView item, below it in vertical lists
 * and to its right in horizontal ones, and leaves it off the last item.
 */
package app.ui.spacing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration
{
	public final int spacing;
	public final int orientation;

	public SpacingDecoration(int orientation, int spacing)
	{
		// Any value other than the two LinearLayoutManager orientations falls back to vertical.
		this.orientation = (orientation == LinearLayoutManager.VERTICAL
				|| orientation == LinearLayoutManager.HORIZONTAL) ?
				orientation : LinearLayoutManager.VERTICAL;

		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		int position = parent.getChildAdapterPosition(view);
		int itemCount = parent.getAdapter().getItemCount();
		//Only the last item (unless it is also the first) gets no spacing;
		if (orientation == LinearLayoutManager.VERTICAL)
		{
			// With three items, positions 0 and 1 get the gap and position 2 gets none; a lone
			// item at position 0 still gets it.
			if (position != 0 && position == itemCount - 1)
			{
				outRect.set(0, 0, 0, 0);
			}
			else
			{
				outRect.set(0, 0, 0, spacing);
			}
		}
		else
		{
			if (position != 0 && position == itemCount - 1)
			{
				outRect.set(0, 0, 0, 0);
			}
			else
			{
				outRect.set(0, 0, spacing, 0);
			}
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		super.onDraw(c, parent, state);
	}
}
