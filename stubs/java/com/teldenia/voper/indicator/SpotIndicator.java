// Stand-in for the banner pager library: a round dot drawn in one colour when selected, another otherwise.
package com.teldenia.voper.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class SpotIndicator extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int normalColor;
    private final int width;
    private final int height;

    // width and height in dp
    public SpotIndicator(Context context, int selectedColor, int normalColor, int width, int height) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.width = Math.round(width * density);
        this.height = Math.round(height * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(isSelected() ? selectedColor : normalColor);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }
}
