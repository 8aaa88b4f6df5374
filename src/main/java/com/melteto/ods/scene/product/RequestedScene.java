/*
 * Lets the user attach up to four images and can also show a money amount. media checks the limit
 * and opens the picker with request code 100. build records an image string in res and inserts its
 * thumbnail, and the delete button on each thumbnail removes that entry again. res and the image
 * views in R.id.res must stay in the same order, because the list index is used as the child
 * index.
 */
package com.melteto.ods.scene.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

import java.util.ArrayList;
import java.util.List;

public class RequestedScene extends BaseScene implements View.OnClickListener {
  /**
   * Image strings in the order they were added; its size drives the four-image limit.
   */
  private List<String> res = new ArrayList<>();

  @Override
  protected int getId() {
    return R.layout.activity_requested;
  }

  public RequestedScene(RuntimeContext context, Controller controller) {
    super(context, controller);
  }

  public void titleChanged(String title) {
    setTitle(title);
  }

  public void moneyChanged(String money) {
    show(R.id.money_layout, 0);
    setText(R.id.money, "￥ " + money);
  }

  @OnClick(R.id.media)
  public void media() {
    // The count is checked before the picker opens: with four images, a fifth tap only shows a
    // message.
    if (res.size() >= 4) {
      show("最多上传四张照片!");
      return;
    }
    Intent intent = new Intent(getContext(), ImaryController.class);
    intent.putExtra("picuz_config", new Config(true, Shape.RECTANGLE, 500, 500, 1));
    controller.startActivityForResult(intent, 100);
  }

  @OnClick(R.id.submit)
  protected void submit() {
    controller.back();
  }

  public void build(String image) {
    res.add(image);
    // New thumbnails are inserted at childCount - 1: with only the add button present (1 child)
    // the first goes to index 0, and the next to index 1, so the add button stays last.
    ViewGroup container = getView(R.id.res);
    View view = getInflater().inflate(R.layout.item_sub_info_image, container, false);
    ImageView imageView = view.findViewById(R.id.moment_res);
    Application.setImage(image, imageView);
    view.findViewById(R.id.delete).setTag(image);
    view.findViewById(R.id.delete).setOnClickListener(this);
    // keep the add button as the last child
    container.addView(view, container.getChildCount() - 1);
  }

  @Override
  public void onClick(View clickedView) {
    // The tag is the image string set in build; indexOf finds the first equal entry, so with two
    // identical strings the first one is removed.
    String tag = (String) clickedView.getTag();
    int idx = res.indexOf(tag);
    res.remove(idx);
    removeView(R.id.res, idx);
  }
}
