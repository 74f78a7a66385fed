/*
 * Positions arrive as adapter positions and are turned into data positions by subtracting
 * headerViewCount, so header rows land below zero and get no title. titleAt reads a row's tag, and
 * startsGroup compares it with the previous row's tag. getItemOffsets reserves titleHeight above
 * each group start, onDraw paints a band into that gap, and onDrawOver paints the first visible
 * row's title at the top, shifted upward when the next group begins. The data list is read on
 * every call, so setmDatas takes effect at the next layout or draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws the group titles of a list of SuspensionProvider rows: a title band above the first row of
 * each group, and the title of the group at the top of the list pinned there until the next group's
 * title pushes it out. Rows of a HeaderAdapter's headers (the first headerViewCount positions) get
 * none.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private List<? extends SuspensionProvider> mDatas;
    private int headerViewCount;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One height serves both the gap reserved in getItemOffsets and the band drawn in onDraw and
     * onDrawOver, so the band exactly fills the gap.
     */
    private final int titleHeight;
    private final int textPadding;

    public HeaderDecoration(Context context, List<? extends SuspensionProvider> datas) {
        this.mDatas = datas;
        Resources res = context.getResources();
        titleHeight = res.getDimensionPixelSize(R.dimen.pricing_group_height);
        textPadding = res.getDimensionPixelSize(R.dimen.pricing_group_padding);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.pricing_group_bg));
        textPaint.setColor(ContextCompat.getColor(context, R.color.pricing_group_text));
        textPaint.setTextSize(res.getDimension(R.dimen.pricing_group_text));
    }

    public HeaderDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public void setmDatas(List<? extends SuspensionProvider> datas) {
        this.mDatas = datas;
    }

    /** The group title of the row at this data position, or null when it shows none. */
    private String titleAt(int dataPos) {
        // A null list, a header row (negative position), NO_POSITION (mapped to -1) or a position
        // past the end all yield no title.
        if (mDatas == null || dataPos < 0 || dataPos >= mDatas.size()) {
            return null;
        }
        SuspensionProvider item = mDatas.get(dataPos);
        return item == null || !item.isShowSuspension() ? null : item.getSuspensionTag();
    }

    private boolean startsGroup(int dataPos) {
        String title = titleAt(dataPos);
        // With tags A, A, B, rows 0 and 2 start groups. A titled row after an untitled row also
        // starts a group, because equals(null) is false.
        return title != null && (dataPos == 0 || !title.equals(titleAt(dataPos - 1)));
    }

    private int dataPosition(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // With 2 headers, adapter position 1 becomes -1, so titleAt returns null for it.
        return position == RecyclerView.NO_POSITION ? -1 : position - headerViewCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the top inset is set, so rows that start no group get a zero rect.
        outRect.set(0, startsGroup(dataPosition(parent, view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int dataPos = dataPosition(parent, child);
            if (startsGroup(dataPos)) {
                // The band's bottom is the child's top minus its top margin, which places the band
                // inside the gap reserved by getItemOffsets.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(canvas, left, bottom - titleHeight, right, bottom, titleAt(dataPos));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        // Child 0 is the first row laid out, so its group is the one whose title stays pinned at
        // the top.
        int dataPos = dataPosition(parent, first);
        String title = titleAt(dataPos);
        // When the top row has no title, for example a header row, nothing is pinned.
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        int offset = 0;
        // The next group's title band starts where this row ends: the pinned title gives way to it.
        if (startsGroup(dataPos + 1) && first.getBottom() < top + titleHeight) {
            // With padding 0, titleHeight 40 and the row's bottom at 30, offset is -10, so the
            // pinned title is drawn 10 px higher and slides out as the next band rises.
            offset = first.getBottom() - (top + titleHeight);
        }
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(0, offset);
        drawTitle(canvas, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + titleHeight, title);
        canvas.restore();
    }

    private void drawTitle(Canvas canvas, int left, int top, int right, int bottom, String title) {
        canvas.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centers the text vertically. Ascent is negative and descent positive: for a band from 0
        // to 40 with ascent -12 and descent 4, the baseline is 20 - (-8)/2 = 24.
        float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(title, left + textPadding, baseline, textPaint);
    }
}
