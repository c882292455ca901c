// Stand-in for the LabelView library's com.lid.lib.LabelImageView, which no registry here serves:
// an ImageView that draws a coloured corner band with a short text when its label is on.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LabelImageView extends ImageView {
    private boolean labelVisual;
    private String labelText = "";
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.parseColor("#D9534F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setLabelVisual(boolean visual) {
        labelVisual = visual;
        invalidate();
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!labelVisual) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) / 2f;
        float band = textPaint.getTextSize() * 1.6f;
        Path path = new Path();
        path.moveTo(size - band, 0);
        path.lineTo(size, 0);
        path.lineTo(0, size);
        path.lineTo(0, size - band);
        path.close();
        canvas.drawPath(path, bandPaint);
        canvas.save();
        canvas.rotate(-45, size / 2, size / 2);
        canvas.drawText(labelText, size / 2, size / 2 - band / 2 + textPaint.getTextSize() / 3, textPaint);
        canvas.restore();
    }
}
