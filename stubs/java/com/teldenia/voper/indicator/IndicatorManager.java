// Stand-in for the banner pager library: a row with one indicator view per page of a Voper, the current one selected.
package com.teldenia.voper.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.teldenia.voper.Voper;

public class IndicatorManager extends LinearLayout {
    private Indicator.Adapter adapter;
    private Voper pager;
    private int space;
    private PagerAdapter observed;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndicatorManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public IndicatorManager setAdapter(Indicator.Adapter adapter) {
        this.adapter = adapter;
        rebuild();
        return this;
    }

    public IndicatorManager setPager(Voper pager) {
        return setPager(pager, 4);
    }

    // space: gap between two indicators, in dp
    public IndicatorManager setPager(Voper pager, int space) {
        this.pager = pager;
        this.space = Math.round(space * getResources().getDisplayMetrics().density);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                observe(newAdapter);
            }
        });
        observe(pager.getAdapter());
        return this;
    }

    private void observe(PagerAdapter pages) {
        if (observed != null) {
            observed.unregisterDataSetObserver(observer);
        }
        observed = pages;
        if (pages != null) {
            pages.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null || observed == null) {
            return;
        }
        for (int i = 0; i < observed.getCount(); i++) {
            View view = adapter.getView();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(space / 2, 0, space / 2, 0);
            addView(view, params);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
