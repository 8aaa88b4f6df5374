/*
 * Shows a tabbed coupon screen. The constructor builds a pager adapter whose tabs depend on the
 * use flag, and initialize links the tab strip to the pager and installs that adapter. In use mode
 * there is a single tab and the strip is hidden. Otherwise three tabs each hold a CouponFragment
 * for one type code, with the flag passed on to every fragment.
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
import com.melteto.ods.controller.Controller;
import com.melteto.ods.fragment.person.CouponFragment;
import com.melteto.ods.scene.BaseScene;

public class CouponScene extends BaseScene {
    private boolean use;
    private Adapter adapter;

    public CouponScene(RuntimeContext context, Controller controller, Boolean use) {
        super(context, controller);
        // Use mode is on whenever any Boolean is passed, false included; only null turns it off.
        // The field is assigned inside the argument so the scene and the adapter hold the same
        // value.
        adapter = new Adapter(getManager(), (this.use = use != null));
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("优惠券");
        TabLayout layout = getView(R.id.view_tab);
        ViewPager pager = getView(R.id.content);
        layout.setupWithViewPager(pager);
        pager.setAdapter(adapter);
        if (use) {
            hide(R.id.view_tab, 0);
        }
    }

    @Override
    protected int getId() {
        return R.layout.activity_coupon;
    }


    public static class Adapter extends FragmentPagerAdapter {
        private int[] type;
        private String[] title;
        private boolean use;

        public Adapter(FragmentManager fm, boolean use) {
            super(fm);
            this.use = use;
            if (use) {
                type = new int[] {1};
                title = new String[] {"可选优惠卷"};
            } else {
                // Type codes pair with titles by index: position 0 gets type 1, position 1 gets
                // type 0 and position 2 gets type 2, and getCount follows the type array's length.
                type = new int[] {1,0,2};
                title = new String[] {"未使用", "已使用", "已过期"};
            }
        }

        @Override
        public Fragment getItem(int position) {
            return CouponFragment.newInstance(type[position], use);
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
