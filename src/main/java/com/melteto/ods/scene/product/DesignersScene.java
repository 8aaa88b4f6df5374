/*
 * Lists designers in a paged list and runs an image banner above it with a dot indicator. The host
 * pushes pages through update and banner entries through attachBanner, and the scene itself is the
 * banner's ItemLoader. Tapping a designer's avatar sends that designer's mobile value to the
 * controller through submit.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.teldenia.voper.ItemData;
import com.teldenia.voper.ItemLoader;
import com.teldenia.voper.Voper;
import com.teldenia.voper.indicator.Indicator;
import com.teldenia.voper.indicator.IndicatorManager;
import com.teldenia.voper.indicator.SpotIndicator;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Body;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;

public class DesignersScene extends BaseScene implements ItemLoader<ImageView> {
  private Adapter adapter;

  @BindView(R.id.looper)
  protected Voper voper;
  @BindView(R.id.indicator)
  protected IndicatorManager indicators;

  public DesignersScene(RuntimeContext context, Controller controller) {
    super(context, controller);
    // The adapter gets the controller directly, so avatar taps reach it without passing through
    // the scene.
    adapter = new Adapter(getInflater(), controller);
  }

  @Override
  protected void initialize() {
    super.initialize();
    setTitle("找设计");
    RecyclerView view = getView(R.id.list);
    view.addOnScrollListener(getLoadListener());
    view.setLayoutManager(new LinearLayoutManager(getContext()));
    view.setAdapter(adapter);

    // The indicator manager tracks the banner returned from setLoader; each page's dot is a white
    // and grey SpotIndicator.
    indicators.setPager(voper.setLoader(this), 2);
    indicators.setAdapter(new Indicator.Adapter() {
      @Override
      public View getView() {
        return new SpotIndicator(DesignersScene.this.getContext(), DesignersScene.this.getColor(R.color.white),
            DesignersScene.this.getColor(R.color.grey), 5, 5);
      }
    });
  }

  public void update(List<User> list, int mode) {
    // Mode 1 clears before adding, so the list is replaced; any other mode appends, so the list
    // grows page by page.
    if (mode == 1) {
      adapter.clear();
    }
    adapter.addAll(list);
    adapter.notifyDataSetChanged();
  }

  public void attachBanner(ArrayList<Body> items) {
    // Drops the previous banner entries before the new ones are set and paging restarts.
    voper.clear();
    voper.setData(items);
    voper.start();
  }

  @Override
  public ImageView createItem(int position) {
    ImageView view = new ImageView(getContext());
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return view;
  }

  @Override
  public void bindItem(ImageView imageView, ItemData itemData) {
    Body body = (Body) itemData.getData();
    Application.setImage(body.getImage(), imageView);
    imageView.setTag(body.getContent());
  }

  @Override
  protected int getId() {
    return R.layout.activity_designers;
  }

  /**
   * Single view type. Each row shows nick, price and avatar, and stores the mobile value as the
   * avatar's tag.
   */
  public static class Adapter extends BaseAdapter<User> {
    private Controller controller;

    public Adapter(LayoutInflater layoutInflater, Controller controller) {
      super(layoutInflater);
      this.controller = controller;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewHolder holder = super.onCreateViewHolder(parent, viewType);
      // Binding each holder attaches the avatar click to that row's own avatar view.
      ButterKnife.bind(this, holder.itemView);
      return holder;
    }

    @Override
    public int getItemViewType(int position) {
      return R.layout.item_designer;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, User user) {
      holder.setText(R.id.name, user.getNick());
      holder.setText(R.id.price, "￥ " + user.getExpend());
      holder.setTag(R.id.avatar, user.getMobile());
      Application.setAvatar(user.getAvatar(),
          holder.get(R.id.avatar));
    }

    @OnClick(R.id.avatar)
    public void show(View view) {
      // The tag set in onBindViewHolder is the mobile value, so the controller receives a
      // one-element array holding it.
      controller.submit(
          new String[]{(String)view.getTag()});
    }
  }
}
