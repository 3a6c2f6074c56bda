/*
 * Draws 27 index letters in equal rows and turns touches into letters. dispatchTouchEvent maps the
 * finger's height to a row, tells the listener and the overlay text view when the row changes, and
 * redraws to highlight the chosen letter. Both must be set before the first touch.
 */
package com.mitetro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and "#") index bar beside a sorted list. Touching or sliding over it reports the letter
 * under the finger and shows that letter in the overlay text view until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Same order as PinyinComparator, with "#" after Z.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /** Index of the touched letter, -1 when not touched. */
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        // Letters fill 80 percent of a row but never exceed 14 sp. On a 540 px bar each row is 20
        // px, so the size is at most 16 px.
        paint.setTextSize(Math.min(rowHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.DKGRAY);
            paint.setFakeBoldText(i == chosen);
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * i + rowHeight * 0.8f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The fraction of the height times 27: y 45 on a 540 px bar gives 2.25, so index 2, "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                textView.setVisibility(View.INVISIBLE);
                break;
            default:
                // Reports only when the row changes and lies on the bar; y at or below the bottom
                // gives 27 or more and is ignored.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    listener.onTouchingLetterChanged(LETTERS[index]);
                    textView.setText(LETTERS[index]);
                    textView.setVisibility(View.VISIBLE);
                }
                break;
        }
        invalidate();
        // Consumes every touch so that moves and the lift keep arriving.
        return true;
    }
}
