/*
 * Three-tab news screen. A pager shows one NewsFragment per news type, and a TabLayout takes its
 * tab labels from the adapter's page titles. Page count, fragment and label all come from the
 * index-aligned arrays in Adapter.
 */
package com.melteto.ods.scene.commons;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.fragment.person.NewsFragment;
import com.melteto.ods.scene.BaseScene;

/**
 * News tabs, one NewsFragment page per news type.
 */
public class NewsScene extends BaseScene {
    @BindView(R.id.pager)
    ViewPager pager;
    private Adapter adapter;

    public NewsScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // FragmentPagerAdapter keeps the fragments it creates in this manager. getItem runs only
        // for a page that has no fragment there yet.
        adapter = new Adapter(getManager());
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("资讯");
        TabLayout tab = getView(R.id.view_tab);
        // setupWithViewPager comes before setAdapter. TabLayout watches the pager for an adapter
        // change and builds its tabs from the new adapter then.
        tab.setupWithViewPager(pager);
        pager.setAdapter(adapter);
    }

    @Override
    protected int getId() {
        return R.layout.activity_news;
    }

    /**
     * type[i] is the news type of page i, shown under title[i].
     */
    public static class Adapter extends FragmentPagerAdapter {
        /**
         * type and title are read at the same index. getCount uses type's length, so title needs
         * at least as many entries as type.
         */
        private int[] type = {1, 2, 3};
        private String[] title = {"装修日记", "家居攻略", "问答"};

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 1 gives a NewsFragment for type 2, and getPageTitle(1) labels
            // that tab 家居攻略.
            return NewsFragment.newInstance(type[position]);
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
