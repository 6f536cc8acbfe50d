// A small replacement for the unserved StaggeredGridView library, written from its caller
// (PhotosAlbumActivity): it makes one child per adapter item and lays them out in columns,
// each child going to the shorter column. It does not recycle views or scroll.
package com.origamilabs.library.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class StaggeredGridView extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(StaggeredGridView parent, View view, int position, long id);
    }

    /**
     * Always two columns; the library takes its column count from the numColumns attribute, which
     * this stub never reads.
     */
    private static final int COLUMNS = 2;
    private ListAdapter adapter;
    private OnItemClickListener itemClickListener;
    private int itemMargin;
    private int[] tops = new int[0], lefts = new int[0];
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { populate(); }
        @Override public void onInvalidated() { populate(); }
    };

    public StaggeredGridView(Context context) { super(context); }

    public StaggeredGridView(Context context, AttributeSet attrs) { super(context, attrs); }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setItemMargin(int margin) {
        itemMargin = margin;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) { itemClickListener = listener; }

    public ListAdapter getAdapter() { return adapter; }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        populate();
    }

    private void populate() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, child, position, adapter.getItemId(position));
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columnWidth = Math.max(0,
                (width - getPaddingLeft() - getPaddingRight() - itemMargin * (COLUMNS - 1)) / COLUMNS);
        int[] columnHeights = new int[COLUMNS];
        int n = getChildCount();
        tops = new int[n];
        lefts = new int[n];
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), childHeightSpec);
            int column = 0;
            for (int c = 1; c < COLUMNS; c++) if (columnHeights[c] < columnHeights[column]) column = c;
            tops[i] = getPaddingTop() + columnHeights[column] + itemMargin;
            lefts[i] = getPaddingLeft() + column * (columnWidth + itemMargin);
            columnHeights[column] += itemMargin + child.getMeasuredHeight();
        }
        int content = 0;
        for (int h : columnHeights) content = Math.max(content, h);
        setMeasuredDimension(width,
                resolveSize(content + itemMargin + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < tops.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(),
                    tops[i] + child.getMeasuredHeight());
        }
    }
}
