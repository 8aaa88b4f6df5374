/*
 * Hosts the subscription screen: a tab strip over a pager with two pages. SubscriberFragment
 * creates each page from a fixed type, 0 or 1, and a shared URL. The constructor builds the pager
 * adapter from optional titles and an optional URL. initialize sets the screen title and links the
 * tab strip to the pager before giving the pager its adapter.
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
import com.melteto.ods.fragment.person.SubscriberFragment;
import com.melteto.ods.scene.BaseScene;

public class SubscriberScene extends BaseScene {

    private Adapter adapter;

    public SubscriberScene(RuntimeContext context, Controller controller, String[] title, String url) {
        super(context, controller);
        adapter = new Adapter(getManager(), title, url);
    }

    @Override
    protected void initialize() {
        super.initialize();

        setTitle("我的预约");

        TabLayout tab = getView(R.id.view_tab);
        ViewPager pager = getView(R.id.content);

        tab.setupWithViewPager(pager);
        pager.setAdapter(adapter);
    }

    @Override
    protected int getId() {
        return R.layout.activity_subscriber;
    }

    public static class Adapter extends FragmentPagerAdapter {

        private String[] title;
        private String url;
        private int[] type;

        public Adapter(FragmentManager fm, String[] title, String url) {
            super(fm);

            // A null title array switches both the titles and the URL to the defaults, so a
            // caller's url is used only when titles are given too.
            if (title != null) {
                this.title = title;
                this.url = url;
            } else {
                this.title = new String[] {
                        "预约中",
                        "已结束"
                };
                this.url = URI.SUBSCRIBE;
            }
            // The page count comes from this array, so there are always two pages and a caller's
            // title array needs at least two entries for getPageTitle.
            this.type = new int[] { 0, 1 };
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
            // position 1 yields a fragment for type 1 with the shared URL.
            return SubscriberFragment.newInstance(type[position], url);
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
