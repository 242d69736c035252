/*
 * An ItemTouchHelper callback that allows only left swipes and no drag, because the constructor
 * passes 0 drag directions and LEFT as the swipe direction. While a row is swiped, onChildDraw
 * paints a coloured strip over the uncovered area and a delete icon near the right edge, then lets
 * the base class move the row. The class is abstract, so subclasses supply onSwiped. onMove
 * returns false, so rows are never reordered.
 */
package com.dalvino.parkguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.R;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public Drawable deleteIcon;
    public int iconWidth;
    public int iconHeight;
    public ColorDrawable background;

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT);
        background = new ColorDrawable();
        int backgroundColor = ContextCompat.getColor(context, R.color.swipe_to_delete_background);
        background.setColor(backgroundColor);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white);
        // The icon's intrinsic size is cached once here and used for positioning on every frame.
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getBottom() - itemView.getTop();

        // dX is negative for a left swipe, so right plus dX is the left edge of the uncovered
        // strip. With right 1080 and dX -300, the strip spans 780 to 1080; at dX 0 it has zero
        // width.
        background.setBounds(itemView.getRight() + ((Float) dX).intValue(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);

        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        // The right margin equals the vertical gap, so the icon sits as far from the right edge as
        // from the top and bottom. With height 200 and icon 48, the margin is 76 and the icon
        // spans right-124 to right-76.
        int deleteIconMargin = (itemHeight - iconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight;

        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        // The icon's position does not depend on dX. Because ItemTouchHelper draws here beneath
        // the item views, the row covers the background and icon except where it has slid away.
        // The base call applies the dX translation to the row.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
