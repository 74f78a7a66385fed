package com.renneto.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneto.common.R;

import java.util.Arrays;
import java.util.List;

import unnamed.CityDataHelper;
import unnamed.SuspensionProvider;

/**
 * The letter index beside a grouped list: the letters in a column, and a touch on one scrolls the
 * list to the first row with that index letter (after the list's header rows) while the pressed
 * letter shows in a hint view. The letters are A to Z and "#", or, with setNeedRealIndex(true),
 * only those the rows have, in their order. The rows are sorted by letter when set, unless they
 * come sorted.
 */
public class IndexBar extends View {
    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            CityDataHelper.OTHER);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int pressedTextColor;
    private List<String> letters = ALL_LETTERS;
    private List<? extends SuspensionProvider> sourceDatas;
    private CityDataHelper dataHelper = new CityDataHelper();
    private boolean sourceDatasAlreadySorted;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = ContextCompat.getColor(context, R.color.pricing_index_text);
        pressedTextColor = ContextCompat.getColor(context, R.color.main_green);
        paint.setTextSize(getResources().getDimension(R.dimen.pricing_index_text));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the pressed letter; it is shown only while the bar is touched. */
    public IndexBar setmPressedShowTextView(TextView view) {
        this.pressedShowTextView = view;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        refreshLetters();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** The rows of the list (the same list the adapter shows); sorted here unless they come sorted. */
    public IndexBar setmSourceDatas(List<? extends SuspensionProvider> datas) {
        this.sourceDatas = datas;
        if (!sourceDatasAlreadySorted) {
            dataHelper.sortSourceDatas(datas);
        }
        refreshLetters();
        return this;
    }

    /** How many header rows come before the first row of the data. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setDataHelper(CityDataHelper dataHelper) {
        this.dataHelper = dataHelper;
        refreshLetters();
        return this;
    }

    public IndexBar setSourceDatasAlreadySorted(boolean sorted) {
        this.sourceDatasAlreadySorted = sorted;
        return this;
    }

    private void refreshLetters() {
        letters = needRealIndex && sourceDatas != null ? dataHelper.getIndexLetters(sourceDatas) : ALL_LETTERS;
        invalidate();
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(letters.size(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == pressedIndex ? pressedTextColor : textColor);
            float y = getPaddingTop() + cell * i + cell / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (letters.isEmpty()) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    showPressed(letters.get(index));
                    scrollToLetter(letters.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showPressed(String letter) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setText(letter);
            pressedShowTextView.setVisibility(View.VISIBLE);
        }
    }

    private void scrollToLetter(String letter) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(dataHelper.getIndexTag(sourceDatas.get(i)))) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
