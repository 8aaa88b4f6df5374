// Stand-in for the banner pager library: a ViewPager over a data list, advancing by itself and wrapping to the first page.
package com.teldenia.voper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Voper extends ViewPager {
    public static final long INTERVAL = 4000;

    private final List<Object> data = new ArrayList<>();
    private ItemLoader<View> loader;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % data.size());
            }
            schedule();
        }
    };

    public Voper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public Voper setLoader(ItemLoader<?> loader) {
        this.loader = (ItemLoader<View>) loader;
        return this;
    }

    public Voper setData(List<?> list) {
        data.addAll(list);
        return this;
    }

    public Voper setData(Object... items) {
        return setData(Arrays.asList(items));
    }

    public void setTransformer(ViewPager.PageTransformer transformer) {
        setPageTransformer(false, transformer);
    }

    public void start() {
        if (getAdapter() == null) {
            setAdapter(new Pages());
        } else {
            getAdapter().notifyDataSetChanged();
        }
        setCurrentItem(0, false);
        started = true;
        schedule();
    }

    public void clear() {
        started = false;
        removeCallbacks(advance);
        data.clear();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void schedule() {
        removeCallbacks(advance);
        if (started && ViewCompat.isAttachedToWindow(this)) {
            postDelayed(advance, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = loader.createItem(position);
            loader.bindItem(view, new ItemData(data.get(position)));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
