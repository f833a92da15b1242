/*
 * Draws a solid colored strip of fixed pixel height between consecutive RecyclerView rows.
 * getItemOffsets pushes each row after the first down by height, and onDraw paints exactly that
 * gap, so both must use the same height and position test; the Paint is built once and reused on
 * every draw.
 */
package im.vector.app.features.mentions;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class BetweenItemsDivider extends RecyclerView.ItemDecoration {
    public final int height;
    public final Paint paint;

    public BetweenItemsDivider(int color, int height) {
        this.height = height;
        Paint paint = new Paint();
        paint.setColor(color);
        this.paint = paint;
    }

    // Every item except the first gets space above it for the divider.
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        int top;
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for views with no adapter
        // position, so those also get no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            top = this.height;
        } else {
            top = 0;
        }

        outRect.top = top;
    }

    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(state, "state");
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                float left = child.getLeft();
                // The strip spans the child's full width and ends at its top edge: with height 2
                // and a child top of 100, it covers y 98 to 100.
                float top = child.getTop() - this.height;
                float right = child.getRight();
                float bottom = child.getTop();
                canvas.drawRect(left, top, right, bottom, this.paint);
            }
        }

    }
}
