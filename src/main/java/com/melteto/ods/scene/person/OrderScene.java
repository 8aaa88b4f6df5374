/*
 * Hosts three order lists in a swipeable tab pager, with tab titles on top. Tab position p shows
 * an OrderFragment for list type p+1, loaded from one shared url. The constructor's index is
 * 1-based and picks the starting tab. A null title array selects the default titles and URI.ORDER,
 * ignoring the url argument.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.config.URI;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.fragment.main.OrderFragment;
import com.melteto.ods.scene.BaseScene;

public class OrderScene extends BaseScene {

    /**
     * 1-based tab to open first.
     */
    private int index;
    private Adapter adapter;

    public OrderScene(RuntimeContext context, Controller controller, int index, String[] title, String url) {
        super(context, controller);
        this.index = index;
        this.adapter = new Adapter(getManager(), title, url);
    }

    @Override
    protected int getId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("我的订单");
        TabLayout tabLayout = getView(R.id.view_tab);
        ViewPager content = getView(R.id.content);
        // With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        content.setOffscreenPageLimit(3);//设置预加载的页面数量
        tabLayout.setupWithViewPager(content);
        content.setAdapter(adapter);
        // Converts the 1-based index to a page position: index 2 opens position 1, type 2.
        content.setCurrentItem(index - 1);
    }

    static class Adapter extends FragmentPagerAdapter {

        private String[] title;
        private String url;
        private int [] type;

        public Adapter(FragmentManager fm, String[] title, String url) {
            super(fm);
            // A caller-supplied title array must hold at least three entries, because getPageTitle
            // is asked for positions 0 to 2.
            if (title == null) {
                this.title = new String[] {"待付款", "已付款", "已完成"};
                this.url = URI.ORDER;
            } else {
                this.title = title;
                this.url = url;
            }
            // The page count comes from this array, so there are always three pages whatever the
            // title length.
            this.type = new int[] {1, 2, 3};
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // afterwards it reuses that fragment.
            return OrderFragment.newInstance(type[position], url);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return type.length;
        }
    }
}
