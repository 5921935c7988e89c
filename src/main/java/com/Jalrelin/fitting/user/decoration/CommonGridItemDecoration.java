/*
 * Adds spacing, and optionally painted dividers, between cells of a RecyclerView driven by
 * GridLayoutManager; other layout managers get no offsets and no drawing. With zero edge spacing,
 * getItemOffsets reserves half the horizontal and vertical spacing on each side of a cell, zeroing
 * outer sides per the four edge flags. onDraw then paints the divider drawable into those same
 * half-width strips. For a BaseQuickAdapter, header and footer positions are skipped and the rest
 * renumbered from zero, so the row and column helpers work on grid positions. A non-zero edge
 * spacing switches offsets to a separate scheme and disables vertical divider drawing.
 */
package com.Jalrelin.fitting.user.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * describe:
 * RecyclerView通用间隔分割线
 */

public class CommonGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null unless setDivider is called, and while null onDraw paints nothing, leaving only the
     * spacing.
     */
    private Drawable mDivider;

    private boolean isShowTopDivider = true;
    private boolean isShowLeftDivider = true;
    private boolean isShowRightDivider = true;
    private boolean isShowBottomDivider = true;
    /**
     * Pixel gaps; each side of a cell gets half, with integer division, so 21 gives 10 per side
     * and a 20-pixel gap between neighbours.
     */
    private int mHorizontalSpacing = 20;
    private int mVerticalSpacing = 20;
    /**
     * Zero selects the flag-driven scheme; any other value selects the edge-spacing scheme in
     * getItemOffsets and skips vertical dividers.
     */
    private int mEdgeSpacing = 0;

    // 用来在Divider的onDraw方法里存放Item位置数据的矩形
    private final Rect mBounds = new Rect();


    public CommonGridItemDecoration() {
    }

    /**
     * Uses the same spacing in both directions.
     */
    public CommonGridItemDecoration(int spacing, boolean... isShowEdgeDivider) {
        this(spacing, spacing, isShowEdgeDivider);
    }

    /**
     * Passes a single false, so all four edge flags become false before the edge spacing is set.
     */
    public CommonGridItemDecoration(int edge, int x, int y) {
        this(x, y, false);
        mEdgeSpacing = edge;
    }

    /**
     * With no flags given, applyEdgeFlags changes nothing and all four edges stay shown.
     */
    public CommonGridItemDecoration(int horizontalSpacing, int verticalSpacing, boolean... isShowEdgeDivider) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;

        applyEdgeFlags(isShowEdgeDivider);
    }

    /**
     * 设置边缘分割线是否显示
     *
     * @param isShowEdgeDivider 边缘分割线是否显示，四个值时依次为上、左、下、右
     */
    private void applyEdgeFlags(boolean... isShowEdgeDivider) {
        // One value sets all four edges. Two or three values set top and bottom from the first and
        // left and right from the second, with a third ignored. Four or more map to top, left,
        // bottom, right, and extras are ignored.
        if (isShowEdgeDivider.length == 1) {
            isShowTopDivider = isShowEdgeDivider[0];
            isShowLeftDivider = isShowEdgeDivider[0];
            isShowBottomDivider = isShowEdgeDivider[0];
            isShowRightDivider = isShowEdgeDivider[0];
        } else if (isShowEdgeDivider.length == 2 || isShowEdgeDivider.length == 3) {
            isShowTopDivider = isShowEdgeDivider[0];
            isShowBottomDivider = isShowEdgeDivider[0];
            isShowLeftDivider = isShowEdgeDivider[1];
            isShowRightDivider = isShowEdgeDivider[1];
        } else if (isShowEdgeDivider.length >= 4) {
            isShowTopDivider = isShowEdgeDivider[0];
            isShowLeftDivider = isShowEdgeDivider[1];
            isShowBottomDivider = isShowEdgeDivider[2];
            isShowRightDivider = isShowEdgeDivider[3];
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager leaves outRect as passed in, so no spacing is added.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int dataCount = parent.getAdapter().getItemCount();

            int headerNum = 0;
            int footerNum = 0;

            if (parent.getAdapter() instanceof BaseQuickAdapter) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
                headerNum = adapter.getHeaderLayoutCount();
                footerNum = adapter.getFooterLayoutCount();
            }

            // Counts only the grid items between headers and footers; the last-row test depends on
            // it.
            int totalCount = dataCount - headerNum - footerNum;

            int position = gridLayoutManager.getPosition(view);
            // Positions below headerNum, and those from dataCount - footerNum on, are left without
            // offsets.
            if (position < headerNum || position >= dataCount - footerNum) {//if True means divider not need
                return;
            }
            // With one header, adapter position 1 becomes grid position 0, so the header does not
            // shift row and column maths.
            position = position - headerNum;

            // For example, spanCount 3 and spacing 20: grid position 4 (middle row, middle column)
            // gets 10 on all sides. Position 0 with the top and left flags off gets top and left
            // 0.
            if (mEdgeSpacing == 0) {
                //显示最后一行时，判断是否绘制其横向方向的间隔线。
                outRect.bottom = isInLastRow(position, totalCount, spanCount) && !isShowBottomDivider ?
                        0 : mVerticalSpacing / 2;

                //显示最后一列时，判断是否绘制其纵向方向的间隔线。
                outRect.right = isLastColumn(position, spanCount) && !isShowRightDivider ?
                        0 : mHorizontalSpacing / 2;

                //显示第一行时，判断是否绘制其横向方向上的间隔线。
                outRect.top = isFirstRow(position, spanCount) && !isShowTopDivider ?
                        0 : mVerticalSpacing / 2;

                //显示第一列时，判断是否绘制其纵向方向上的间隔线。
                outRect.left = isFirstColumn(position, spanCount) && !isShowLeftDivider ?
                        0 : mHorizontalSpacing / 2;
            } else {
                // 指定边距时的偏移
                outRect.top = 0;
                // For example, spanCount 2, edge 16 and horizontal 20: column 0 gets left 16 and
                // right 10, and column 1 gets left 10 and right 16. With more columns, every
                // column but the last gets the edge value on its left.
                outRect.left = isLastColumn(position, spanCount) ? mHorizontalSpacing / 2 : mEdgeSpacing;
                outRect.right = isLastColumn(position, spanCount) ? mEdgeSpacing : mHorizontalSpacing / 2;
                outRect.bottom = mVerticalSpacing / 2;
            }
        }
    }

    //判断playing position 是不是在last column上
    private boolean isLastColumn(int position, int spanCount) {
        // The column is position modulo spanCount, which matches the layout only while each item
        // takes one span.
        int columnIndex = position % spanCount;
        return (columnIndex == spanCount - 1);
    }


    //判断playing position 是不是在first column上
    private boolean isFirstColumn(int position, int spanCount) {
        int columnIndex = position % spanCount;
        return (columnIndex == 0);
    }

    //判断playing position 是不是在last row上
    private boolean isInLastRow(int position, int count, int spanCount) {
        // For example, count 7 and spanCount 3: 7 % 3 is 1, so the last row starts at 6. With
        // count 6, positions 3 to 5 are the last row.
        if (count % spanCount == 0) {
            return (position >= count - spanCount);
        } else {
            return (position >= count - count % spanCount);
        }

    }

    //判断playing position 是不是在first row上
    private boolean isFirstRow(int position, int spanCount) {
        // Grid positions 0 to spanCount - 1 form the first row.
        return (position < spanCount);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            if (mDivider != null) {
                // Vertical strips are drawn first, so horizontal strips paint over them where they
                // cross.
                drawVerticalDividers(gridLayoutManager, c, parent);
                drawHorizontalDividers(gridLayoutManager, c, parent);
            }
        }
    }


    private void drawHorizontalDividers(GridLayoutManager gridLayoutManager, Canvas canvas, RecyclerView parent) {
        canvas.save();

        final int left;
        final int right;

        // With clipToPadding on, strips span only the padded area and the canvas is clipped to it,
        // so nothing is drawn into the padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        int spanCount = gridLayoutManager.getSpanCount();
        int headerNum = 0;
        int footerNum = 0;
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            headerNum = adapter.getHeaderLayoutCount();
            footerNum = adapter.getFooterLayoutCount();
        }
        int position;
        int count;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            position = gridLayoutManager.getPosition(child);
            // Headers and footers are skipped; position and count are shifted to grid items as in
            // getItemOffsets.
            count = gridLayoutManager.getItemCount();
            if (position < headerNum || position >= count - footerNum) {
                continue;
            }
            position = position - headerNum;
            count = count - headerNum - footerNum;
            // The decorated bounds include the offsets from getItemOffsets, so mBounds.bottom is
            // the outer edge of the reserved bottom strip.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Last-row cells paint their bottom strip only when the bottom flag is on; other rows
            // always paint it.
            if (isInLastRow(position, count, spanCount)) {
                //最后一行是否画底部的线。
                if (isShowBottomDivider) {
                    final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - mVerticalSpacing / 2;
                    // The strip spans the full drawable width, not just this cell, so every cell
                    // in a row repaints the same band.
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            } else {
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mVerticalSpacing / 2;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            //第一行是否画顶部的线。
            if (!isFirstRow(position, spanCount) || isShowTopDivider) {
                final int top = mBounds.top + Math.round(child.getTranslationY());
                final int bottom = top + mVerticalSpacing / 2;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawVerticalDividers(GridLayoutManager gridLayoutManager, Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;

        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();

        final int spanCount = gridLayoutManager.getSpanCount();
        int headerNum = 0;
        int footerNum = 0;
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            headerNum = adapter.getHeaderLayoutCount();
            footerNum = adapter.getFooterLayoutCount();
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = gridLayoutManager.getPosition(child);
            // Headers and footers are skipped; position is shifted to grid items as in
            // getItemOffsets.
            if (position < headerNum || position >= gridLayoutManager.getItemCount() - footerNum) {
                continue;
            }
            position = position - headerNum;
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Same bounds as getDecoratedBoundsWithMargins on the parent, taken through the layout
            // manager.
            lm.getDecoratedBoundsWithMargins(child, mBounds);

            // Vertical strips are drawn only in the zero-edge-spacing scheme.
            if (mEdgeSpacing == 0) {
                // Inner columns always get a right strip, and the last column gets one only when
                // the right flag is on.
                if (!isLastColumn(position, spanCount)) {
                    final int right = mBounds.right + Math.round(child.getTranslationX());
                    final int left = right - mHorizontalSpacing / 2;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                } else {
                    if (isShowRightDivider) {
                        final int right = mBounds.right + Math.round(child.getTranslationX());
                        final int left = right - mHorizontalSpacing / 2;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(canvas);
                    }
                }

                // 首列且不显示左侧分割线时跳过
                if (isFirstColumn(position, spanCount) && !isShowLeftDivider) {
                    continue;
                }

                // The left strip sits inside the reserved left offset, from the cell's outer left
                // edge plus half the horizontal spacing.
                final int left = mBounds.left + Math.round(child.getTranslationX());
                final int right = left + mHorizontalSpacing / 2;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * The drawable's bounds are reset for each strip, so it is stretched to fill every strip; null
     * switches drawing off again.
     */
    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

}
