package com.melteto.ods.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that folds pages like an accordion: each page shrinks towards its outer edge.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
