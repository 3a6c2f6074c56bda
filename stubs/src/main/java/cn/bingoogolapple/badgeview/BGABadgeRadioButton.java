/** Stand-in for BGABadgeView's cn.bingoogolapple.badgeview.BGABadgeRadioButton (not served as a usable jar). */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** A RadioButton that draws a red text badge at its top right corner. */
public class BGABadgeRadioButton extends RadioButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;

    public BGABadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Badge colours and text size are fixed here and the constructor's attrs are not read for
        // them, whereas the library's badge views can take these from XML attributes.
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows {@code text} in the badge. */
    public void showTextBadge(String text) {
        badgeText = text;
        invalidate();
    }

    /** Hides the badge. */
    public void hiddenBadge() {
        badgeText = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeText == null) {
            return;
        }
        float padding = textPaint.getTextSize() / 3;
        float height = textPaint.getTextSize() + 2 * padding;
        float width = Math.max(height, textPaint.measureText(badgeText) + 2 * padding);
        RectF badge = new RectF(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(badge, height / 2, height / 2, badgePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(badgeText, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
