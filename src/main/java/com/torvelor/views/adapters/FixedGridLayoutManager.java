package com.torvelor.views.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;

/**
 * Lays out cells of one fixed size on a grid of spanCount columns that scrolls both ways. The size
 * comes from measuring position 0, and only when getChildCount() is 0. firstPosition is the adapter position
 * of the top-left cell. rows and columns count the cells in one pass, partial edge cells included.
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Holds only the last range given to onItemsRemoved; a later call replaces it. Cleared on every
     * onLayoutChildren where state.isPreLayout() is false, and read only when it is true.
     */
    private int pendingStart;
    private int pendingCount;

    public static class GridLayoutParams extends RecyclerView.LayoutParams {

        /**
         * Written only when a view is fetched while state.isPreLayout() is false. repositionView measures
         * its move from this cell.
         */
        public int column;
        public int row;

        public GridLayoutParams(int width, int height) {
            super(width, height);
        }

        public GridLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public GridLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public GridLayoutParams(ViewGroup.MarginLayoutParams source){
            super(source);
        }

    }

    //Fill directions
    private static final int FILL_AROUND = -1;
    private static final int FILL_LEFT = 0;
    private static final int FILL_RIGHT = 1;
    private static final int FILL_UP = 2;
    private static final int FILL_DOWN = 3;

    //Values kept in the pre-layout cache
    private static final int REMOVE_VISIBLE = 0;
    private static final int REMOVE_INVISIBLE = 1;

    private int firstPosition;
    private int childWidth;
    private int childHeight;
    private int rows;
    private int columns;
    private int spanCount = 1;
    private boolean scrollEnabled = true;


    /**
     * Divides by visibleColumnCount(), not spanCount. With firstPosition 9 and 4 visible columns
     * this gives column 1, row 2.
     */
    private int firstColumn(){
        return firstPosition % visibleColumnCount();
    }


    private int firstRow(){
        return firstPosition / visibleColumnCount();
    }


    /**
     * Exclusive: one past the last column or row in the window.
     */
    private int lastColumn(){
        return firstColumn() + columns;
    }


    private int lastRow(){
        return firstRow() + rows;
    }


    /**
     * The smaller of getItemCount() and spanCount, so a single short row counts only the columns it fills.
     */
    private int visibleColumnCount(){
        return getItemCount() < spanCount ? getItemCount() : spanCount;
    }


    /**
     * Uses spanCount directly, so it agrees with firstColumn/firstRow only while getItemCount() >=
     * spanCount.
     */
    private int columnOf(int position){
        return position % spanCount;
    }

    private int rowOf(int position){
        return position / spanCount;
    }


    /**
     * Ceiling of getItemCount() / spanCount. For example, getItemCount() 7 and spanCount 3 give 3.
     */
    private int rowCount(){
        if (getItemCount() == 0 || spanCount == 0)
        { return 0; }

        int maxRow = getItemCount() / spanCount;

        if (getItemCount() % spanCount != 0)
        { maxRow++; }

        return maxRow;
    }


    private int availableWidth(){
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }


    private int availableHeight(){
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }


    private int visibleCount(){
        return rows * columns;
    }

    /**
     * Rebuilds the window. Every child is cached by position and detached, then each of the
     * visibleCount() cells is put back from the cache or fetched from recycler. Anything left is
     * recycled. removedCache is read only when state.isPreLayout() holds, so it may be null otherwise.
     */
    private void fillGrid(int direction, int emptyLeft, int emptyTop, RecyclerView.Recycler recycler, RecyclerView.State state, SparseIntArray removedCache) {
        // Clamps firstPosition to 0..getItemCount()-1; with getItemCount() 0 it ends at -1.
        if (firstPosition < 0)
        { firstPosition = 0; }

        if (firstPosition >= getItemCount())
        { firstPosition = getItemCount() - 1; } //Scroll to the edge of content

        SparseArray<View> viewCache = new SparseArray<>(getChildCount());

        int startLeftOffset = emptyLeft;
        int startTopOffset = emptyTop;

        // Child 0 is the top-left cell. Moving its origin one cell in the fill direction keeps the
        // new first cell on the existing grid.
        if (getChildCount() != 0) {
            View topChild = getChildAt(0);

            startLeftOffset = getDecoratedLeft(topChild);
            startTopOffset = getDecoratedTop(topChild);

            switch (direction) {
                case FILL_UP:
                    startTopOffset -= childHeight;
                    break;

                case FILL_DOWN:
                    startTopOffset += childHeight;
                    break;

                case FILL_RIGHT:
                    startLeftOffset += childWidth;
                    break;

                case FILL_LEFT:
                    startLeftOffset -= childWidth;
                    break;
            }

            //Cache all views by their existing position, before updating counts
            for (int i = 0; i < getChildCount(); i++) {
                int position = positionAt(i);
                View child = getChildAt(i);
                viewCache.put(position, child);
            }

            //Temporarily detach all views.
            //Views we still need will be added back at the proper index.
            for (int i = 0; i < viewCache.size(); i++) {
                detachView(viewCache.valueAt(i));
            }
        }

        //Update our count values
        switch (direction) {
            case FILL_LEFT:
                firstPosition -= 1;
                break;

            case FILL_RIGHT:
                firstPosition += 1;
                break;

            case FILL_UP:
                firstPosition -= visibleColumnCount();
                break;

            case FILL_DOWN:
                firstPosition += visibleColumnCount();
                break;
        }

        int leftOffset = startLeftOffset;
        int topOffset = startTopOffset;

        for (int layoutCount = 0; layoutCount < visibleCount(); layoutCount++) {
            int position = positionAt(layoutCount);
            int offsetPosition = position;

            // Shifts the position back by the number of REMOVE_INVISIBLE keys below it. Keys 2 and
            // 3 turn position 5 into 3.
            if (state.isPreLayout()) {
                int offset = 0;

                for (int i = 0; i < removedCache.size(); i++) {
                    if (removedCache.valueAt(i) != REMOVE_INVISIBLE) { continue; }

                    //Offset position by the number of items added ahead of it
                    if (removedCache.keyAt(i) < position)
                    { offset++; }
                }

                offsetPosition -= offset;
            }

            // Skipped positions advance neither offset.
            if (offsetPosition >= 0 && offsetPosition < state.getItemCount()) {
                View view = viewCache.get(offsetPosition);

                if (view == null) {
                    view = recycler.getViewForPosition(offsetPosition);

                    addView(view);

                    if (!state.isPreLayout()) {
                        GridLayoutParams params = (GridLayoutParams) view.getLayoutParams();

                        params.row = rowOf(offsetPosition);
                        params.column = columnOf(offsetPosition);
                    }

                    measureChildWithMargins(view, 0, 0);

                    int l = leftOffset;
                    int t = topOffset;
                    int r = leftOffset + childWidth;
                    int b = topOffset + childHeight;

                    layoutDecorated(view, l, t, r, b);
                } else {
                    attachView(view);

                    //Cached view is already placed in the correct position
                    viewCache.remove(offsetPosition);
                }

                // After the last of `columns` cells the next row starts one childHeight lower at
                // startLeftOffset. When state.isPreLayout() holds, removedCache.size() extra views are
                // placed after the row's end view.
                if (layoutCount % columns == columns - 1) {
                    topOffset += childHeight;

                    if (state.isPreLayout()) {
                        layoutCellsAfter(recycler, view, offsetPosition, removedCache.size(), (position - offsetPosition));
                    }

                    leftOffset = startLeftOffset;
                } else {
                    leftOffset += childWidth;
                }
            }
        }

        //We've finished laying out actual views, so recycle anything left over.
        for (int i = 0; i < viewCache.size(); i++) {
            recycler.recycleView(viewCache.valueAt(i));
        }
    }


    /**
     * Passes no removedCache, which fillGrid reads only when state.isPreLayout() holds. The zero offsets
     * matter only when getChildCount() is 0.
     */
    private void fillDirection(int direction, RecyclerView.Recycler recycler, RecyclerView.State state){
        fillGrid(direction, 0, 0, recycler, state, null);
    }


    /**
     * Fetches the removedItemCount positions after beforePosition and places each one relative to
     * beforeView. additionalOffset undoes the shift so row and column steps match the grid. For
     * example, spanCount 3, beforePosition 4 and offset 1 give slots 5 and 6: one row down, two
     * columns left.
     */
    private void layoutCellsAfter(RecyclerView.Recycler recycler, View beforeView, int beforePosition, int removedItemCount, int additionalOffset){
        if (removedItemCount < 1) { return; }

        for (int i = 1; i <= removedItemCount; i++){
            int targetPosition = beforePosition + i;

            if (targetPosition < 0 || targetPosition >= getItemCount()) { continue; }

            View cachedView = recycler.getViewForPosition(targetPosition);

            addView(cachedView);

            int targetRow = rowOf(targetPosition + additionalOffset);
            int beforeRow = rowOf(beforePosition + additionalOffset);
            int targetColumn = columnOf(targetPosition + additionalOffset);
            int beforeColumn = columnOf(beforePosition + additionalOffset);
            placeRelativeTo(cachedView, (targetRow - beforeRow), (targetColumn - beforeColumn), beforeView);
        }
    }


    /**
     * Moves the view from its stored cell to the cell of p.getViewAdapterPosition(), measured from its own bounds. For
     * example, stored row 2, column 1 with p.getViewAdapterPosition() 3 and spanCount 3 moves it one row up and one
     * column left.
     */
    private void repositionView(View view){
        addDisappearingView(view);

        GridLayoutParams p = (GridLayoutParams) view.getLayoutParams();

        placeRelativeTo(view, (rowOf(p.getViewAdapterPosition()) - p.row), (columnOf(p.getViewAdapterPosition()) - p.column), view);
    }


    /**
     * Bounds are always exactly one cell, whatever the view measured.
     */
    private void placeRelativeTo(View view, int differenceRow, int differenceColumn, View relative){
        int top = getDecoratedTop(relative) + (differenceRow * childHeight);
        int left = getDecoratedLeft(relative) + (differenceColumn * childWidth);

        measureChildWithMargins(view, 0, 0);
        layoutDecorated(view, left, top, (left + childWidth), (top + childHeight));
    }


    /**
     * Maps a layout index to a position. The row stride is visibleColumnCount(), because columns
     * may cover only part of a row. For example, columns 3, 5 visible, firstPosition 6 and index 4
     * give 6+5+1 = 12.
     */
    private int positionAt(int indexInLayout){
        int row = indexInLayout / columns;
        int column = indexInLayout % columns;

        return firstPosition + (row * visibleColumnCount()) + column;
    }


    /**
     * Takes a layout index, which positionAt converts first; for example, 12 with 5 visible
     * columns gives row 2.
     */
    private int rowOfPosition(int position){
        int zeroIndex = positionAt(position);
        return zeroIndex / visibleColumnCount();
    }


    /**
     * Adds one column for the partial cell at the start and one more when width isn't a whole
     * number of cells. For example, 1000 / 300 gives 3+1+1 = 5, capped at visibleColumnCount().
     * Rows work the same way, capped at rowCount(). childWidth and childHeight must be nonzero.
     */
    private void updateGridSize(){
        columns = availableWidth() / childWidth + 1; //1 extra for partial

        if (availableWidth() % childWidth > 0)
        { columns++; } //1 more for end view

        if (columns > visibleColumnCount())
        { columns = visibleColumnCount(); }

        rows = availableHeight() / childHeight + 1; //1 extra for partial

        if (availableHeight() % childHeight > 0)
        { rows++; } //1 more for end view

        if (rows > rowCount())
        { rows = rowCount(); }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) { return 0; }

        View topView = getChildAt(0);
        View bottomView = getChildAt(getChildCount() - 1);

        // A span shorter than the space means everything already fits.
        int viewSpan = getDecoratedBottom(bottomView) - getDecoratedTop(topView);
        if (viewSpan < availableHeight()) {
            //We cannot scroll
            return 0;
        }

        int delta;
        int topBoundOffset = getPaddingTop();
        int bottomBoundOffset = getPaddingBottom();

        int maxRowCount = rowCount();

        // Taken before the shift, so the refill below uses the bounds from before the scroll.
        boolean topBoundReached = firstRow() == 0;
        boolean bottomBoundReached = lastRow() >= maxRowCount;

        if (dy > 0) { // Contents are scrolling up
            if (bottomBoundReached) {
                //We are at the bottom of the screen
                int firstPositionRow = rowOfPosition(getChildCount() - 1);
                int availableScrollHeight = availableHeight();

                int bottomBoundView = getDecoratedBottom(bottomView);
                int requiredScrollAmount;

                // When the bottom view isn't in the final row, one childHeight more scroll is
                // allowed so that row can come in.
                if (firstPositionRow < maxRowCount - 1) {
                    //We are not in the last row
                    bottomBoundView += childHeight;
                }

                // Zero or negative; Math.max keeps the smaller upward move. For example, space
                // 1000, bottom 1100 and getPaddingBottom() 0 give -100, so dy 150 moves by only 100.
                requiredScrollAmount = availableScrollHeight - bottomBoundView + bottomBoundOffset;

                //Calculate the maximum offset needed to ensure we don't scroll too far
                delta = Math.max(-dy, requiredScrollAmount);
            } else {
                //We are not yet at the bottom, so there's no restriction on how far we can scroll
                delta = -dy;
            }
        } else { // Contents are scrolling down
            if (topBoundReached) {
                //We are at the top of the screen
                int topMargin = -getDecoratedTop(topView) + topBoundOffset;

                //Limit to the top margin so that we don't scroll past the top bound
                delta = Math.min(-dy, topMargin);
            } else {
                //We are not at the top, so there's no restriction on how far we can scroll
                delta = -dy;
            }
        }

        //Push the views in the direction where they were requested to be scrolled
        offsetChildrenVertical(delta);

        // The grid is refilled only while not at the bound just checked, using the state from
        // before the shift.
        if (dy > 0) {
            if (getDecoratedBottom(topView) < 0 && !bottomBoundReached) {
                fillDirection(FILL_DOWN, recycler, state);
            } else if (!bottomBoundReached) {
                fillDirection(FILL_AROUND, recycler, state);
            }
        } else {
            if (getDecoratedTop(topView) > 0 && !topBoundReached) {
                fillDirection(FILL_UP, recycler, state);
            } else if (!topBoundReached){
                fillDirection(FILL_AROUND, recycler, state);
            }
        }

        return -delta; //we scrolled in a different direction internally than external objects expect
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new GridLayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new GridLayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new GridLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new GridLayoutParams(lp);
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        pendingStart = positionStart;
        pendingCount = itemCount;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        if (!state.isPreLayout()) {
            pendingStart = 0;
            pendingCount = 0;
        }

        View scrap;

        if (getChildCount() == 0) {
            //Measure the first item to get the cell size
            scrap = recycler.getViewForPosition(0);

            addView(scrap);

            measureChildWithMargins(scrap, 0, 0);

            childWidth = getDecoratedMeasuredWidth(scrap);
            childHeight = getDecoratedMeasuredHeight(scrap);

            detachAndScrapView(scrap, recycler);
       }

        int topOffset;
        int leftOffset;

        // Must follow the measurement: it divides by childWidth and childHeight.
        updateGridSize();

        SparseIntArray removedCache = null;
        if (state.isPreLayout()) {
            removedCache = new SparseIntArray(getChildCount());

            for (int i = 0; i < getChildCount(); i++) {
                RecyclerView.LayoutParams lp = (GridLayoutParams) getChildAt(i).getLayoutParams();

                if (lp.isItemRemoved()) {
                    //Track these view removals as visible
                    removedCache.put(lp.getViewLayoutPosition(), REMOVE_VISIBLE);
                }
            }

            // Used only when no view was flagged by lp.isItemRemoved(). For example, range 2 with count 3
            // marks 2, 3 and 4.
            if (removedCache.size() == 0 && pendingCount > 0) {
                //State is pre-layout so we need to know about new views that are suddenly available
                for (int i = pendingStart; i < pendingStart + pendingCount; i++) {
                    removedCache.put(i, REMOVE_INVISIBLE);
                }
            }
        }

        // && binds first: no children, or (state.isPreLayout() false and the whole window covers state.getItemCount()).
        if (getChildCount() == 0 || !state.isPreLayout() && visibleCount() >= state.getItemCount()) {
            firstPosition = 0;
            leftOffset = getPaddingLeft();
            topOffset = getPaddingTop();
        } else {
            scrap = getChildAt(0);
            leftOffset = getDecoratedLeft(scrap);
            topOffset = getDecoratedTop(scrap);

            //Adjust the visible view count if outside of new visible range
            if (!state.isPreLayout() && availableHeight() > rowCount() * childHeight) {
                firstPosition = (firstPosition % visibleColumnCount());
                topOffset = getPaddingTop();

                if (firstPosition + columns > state.getItemCount()) {
                    firstPosition = Math.max(state.getItemCount() - columns, 0);
                    leftOffset = getPaddingLeft();
                }
            }

            //Adjust the visible row count if a view layout results in a partial row
            int maxFirstRow = rowCount() - (rows - 1);
            int maxFirstColumn = visibleColumnCount() - (columns - 1);

            boolean isOutOfRowBounds = firstRow() > maxFirstRow;
            boolean isOutOfColumnBounds = firstColumn() > maxFirstColumn;

            if (isOutOfRowBounds || isOutOfColumnBounds) {
                int firstRow;

                if (isOutOfRowBounds) {
                    firstRow = maxFirstRow;
                } else {
                    firstRow = firstRow();
                }

                int firstColumn;

                if (isOutOfColumnBounds) {
                    firstColumn = maxFirstColumn;
                } else {
                    firstColumn = firstColumn();
                }

                firstPosition = (firstRow * visibleColumnCount()) + firstColumn;
                leftOffset = availableWidth() - (childWidth * columns);
                topOffset = availableHeight() - (childHeight * rows);

                if (firstRow() == 0) {
                    topOffset = Math.min(topOffset, getPaddingTop());
                }

                if (firstColumn() == 0) {
                    leftOffset = Math.min(leftOffset, getPaddingLeft());
                }
            }
        }

        detachAndScrapAttachedViews(recycler);
        fillGrid(FILL_AROUND, leftOffset, topOffset, recycler, state, removedCache);

        // The set is built before any repositionView call, so scrapList isn't iterated while those
        // calls run.
        if (!state.isPreLayout() && !recycler.getScrapList().isEmpty()) {
            List<RecyclerView.ViewHolder> scrapList  = recycler.getScrapList();
            HashSet<View> disappearingViews = new HashSet<>(scrapList.size());

            for (RecyclerView.ViewHolder holder : scrapList) {
                View child = holder.itemView;
                RecyclerView.LayoutParams lp = (GridLayoutParams) child.getLayoutParams();

                if (!lp.isItemRemoved()) {
                    disappearingViews.add(child);
                }
            }

            for (View child : disappearingViews) {
                repositionView(child);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    /**
     * Must be positive: columnOf and rowOf divide by it.
     */
    public void setSpanCount(int count){
        spanCount = count;

        requestLayout();
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof GridLayoutParams;
    }

    /**
     * Horizontal counterpart of scrollVerticallyBy. endView assumes the row-major attach order of fillGrid, so
     * index columns-1 ends the first row.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) { return 0; }

        int delta;
        int firstColumn = firstColumn();
        int lastColumn = lastColumn();

        // Take leftmost measurements from the top-left child
        View startView = getChildAt(0);
        // Take rightmost measurements from the top-right child
        View endView = getChildAt(columns - 1);

        //Optimize the case where the entire data set is too small to scroll
        int viewSpan = getDecoratedRight(endView) - getDecoratedLeft(startView);
        if (viewSpan < availableWidth()) {
            //We cannot scroll in either direction
            return 0;
        }

        boolean leftBoundReached = firstColumn == 0;
        // lastColumn is exclusive, so >= means the final column is in the window.
        boolean rightBoundReached = lastColumn >= visibleColumnCount();
        if (dx > 0) { // Contents are scrolling left
            int rightOffset = getPaddingRight();

            //Check right bound
            if (rightBoundReached) {
                //If we've reached the last column, enforce limits
                int rightBorder = availableWidth() - getDecoratedRight(endView) + rightOffset;

                //Limit to the right border so we don't go past the right bound
                delta = Math.max(-dx, rightBorder);
            } else {
                //No limits while the last column isn't visible
                delta = -dx;
            }
        }
        else { // Contents are scrolling right
            //Check left bound
            int leftOffset = getPaddingLeft();

            if (leftBoundReached) {
                //Left bound has been reached, enforce limit
                int leftBorder = -getDecoratedLeft(startView) + leftOffset;

                //Limit to the left border so we don't go over the left bound
                delta = Math.min(-dx, leftBorder);
            } else {
                //No limit while the first column isn't visible
                delta = -dx;
            }
        }

        offsetChildrenHorizontal(delta);

        //Create or recycle views as needed
        if (dx > 0) {
            //Scrolled left
            int childLeft = getDecoratedRight(startView);
            if (childLeft < 0 && !rightBoundReached) {
                //Fill in views to the right
                fillDirection(FILL_RIGHT, recycler, state);
            } else if (!rightBoundReached) {
                fillDirection(FILL_AROUND, recycler, state);
            }
        } else {
            //Scrolled right
            int childRight = getDecoratedLeft(startView);
            if (childRight > 0 && !leftBoundReached) {
                //Fill in views to the left
                fillDirection(FILL_LEFT, recycler, state);
            } else if (!leftBoundReached) {
                fillDirection(FILL_AROUND, recycler, state);
            }
        }

        //Return value determines if a boundary has
        // been reached (for edge effects and flings). If
        // returned value does not match original delta (passed in), RecyclerView will draw
        // an edge effect.
        return -delta;
    }
}
