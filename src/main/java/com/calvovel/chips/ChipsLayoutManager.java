package com.calvovel.chips;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays chips out in rows: left to right, a new row when the width is used up or the row holds
 * maxViewsInRow items, rows scrolling vertically. The space left in a row is placed by the gravity
 * of the row's first item (the gravity resolver, else the child gravity). Rows are the only
 * orientation and the default row strategy the only one laid out, so the orientation and strategy
 * values are taken as given.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 1;

    /** Horizontal gravity for the row that starts at this adapter position. */
    public interface IChildGravityResolver {
        int getItemGravity(int position);
    }

    private int maxViewsInRow = Integer.MAX_VALUE;
    private int childGravity = Gravity.START;
    private IChildGravityResolver gravityResolver;
    /** When false the last row stays at the start instead of following the gravity. */
    private boolean withLastRow;

    /** Each item's outer frame (margins included) in content coordinates. */
    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            ChipsLayoutManager.this.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        frames.clear();
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int rowStart = 0;
        int x = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            detachAndScrapView(view, recycler);
            if (i > rowStart && (i - rowStart >= maxViewsInRow || x + w > width)) {
                placeRow(rowStart, i, width - x, y, rowHeight, false);
                y += rowHeight;
                rowStart = i;
                x = 0;
                rowHeight = 0;
            }
            frames.add(new Rect(x, 0, x + w, h));
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        placeRow(rowStart, frames.size(), width - x, y, rowHeight, true);
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        fill(recycler);
    }

    /** Moves the frames of one row to their final place: gravity across, centred in the row. */
    private void placeRow(int from, int to, int freeWidth, int top, int rowHeight, boolean last) {
        int gravity = gravityResolver != null ? gravityResolver.getItemGravity(from) : childGravity;
        if (last && !withLastRow) {
            gravity = Gravity.START;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int shift = 0;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            shift = freeWidth / 2;
        } else if (horizontal == Gravity.RIGHT) {
            shift = freeWidth;
        }
        for (int i = from; i < to; i++) {
            Rect frame = frames.get(i);
            frame.offset(getPaddingLeft() + shift, top + (rowHeight - frame.height()) / 2);
        }
    }

    private boolean isVisible(int position) {
        Rect frame = frames.get(position);
        return frame.bottom - scrollOffset > 0 && frame.top - scrollOffset < getHeight();
    }

    /** Recycles the children scrolled out and adds the ones scrolled in. */
    private void fill(RecyclerView.Recycler recycler) {
        boolean[] attached = new boolean[frames.size()];
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position < frames.size() && isVisible(position)) {
                attached[position] = true;
            } else {
                removeAndRecycleView(child, recycler);
            }
        }
        for (int i = 0; i < frames.size(); i++) {
            if (attached[i] || !isVisible(i)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            Rect frame = frames.get(i);
            layoutDecoratedWithMargins(view, frame.left, frame.top - scrollOffset, frame.right,
                    frame.bottom - scrollOffset);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        fill(recycler);
        return consumed;
    }
}
