package com.melteto.ods.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Square picture thumbnail added in code with 0×0 layout params: its side is the parent's inner
 * height less its own vertical margins (64dp before the parent has a height).
 */
public class IconView extends ImageView {

    public IconView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View parent = (View) getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int side = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()
                - params.topMargin - params.bottomMargin;
        if (side <= 0) {
            side = (int) (64 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(side, side);
    }
}
