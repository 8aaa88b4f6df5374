/*
 * Hosts a titled screen with five order tabs, each a fragment created from its position, and opens
 * it on the tab the caller chose.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.fragment.person.OrderFragment;
import com.melteto.ods.scene.BaseScene;

public class OrderScene extends BaseScene {
  static class Adapter extends FragmentPagerAdapter {
    /**
     * Tab labels; their count is what getCount returns, so adding a label adds a page, and getItem
     * passes its position to OrderFragment.newInstance.
     */
    private String[] title = {"待付款", "待发货", "待收货", "待评价", "售后"};

    @Override
    public Fragment getItem(int position) {
      return OrderFragment.newInstance(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return title[position];
    }

    public Adapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return title.length;
    }
  }

  private int index;
  private Adapter adapter;

  @Override
  protected int getId() {
    return R.layout.activity_product_order;
  }

  public OrderScene(RuntimeContext context, Controller controller, int idx) {
    super(context, controller);
    this.index = idx;
    adapter = new Adapter(getManager());
  }

  @Override
  protected void initialize() {
    super.initialize();
    setTitle("商品订单");
    TabLayout tab = getView(R.id.view_tab);
    ViewPager vp = getView(R.id.content);
    // A limit of 5 keeps all five pages alive while the user switches tabs.
    vp.setOffscreenPageLimit(5);
    tab.setupWithViewPager(vp);
    vp.setAdapter(adapter);
    // idx is one-based: idx 1 opens position 0 and idx 3 opens position 2.
    vp.setCurrentItem(index - 1);
  }
}
