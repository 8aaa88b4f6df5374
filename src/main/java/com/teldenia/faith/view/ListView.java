package com.teldenia.faith.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * Supplies the position and holder of the long-pressed child as the context menu info.
 */
public class ListView extends RecyclerView {

  /**
   * One shared instance; it keeps the values from the last menu request.
   */
  private MenuInfo info = new MenuInfo();

  public ListView(Context context) {
    super(context);
  }

  public ListView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean showContextMenuForChild(View originalView) {
    LayoutManager manager = getLayoutManager();
    if (manager != null) {
      // Set before super so getContextMenuInfo sees them while the menu is built; the call with
      // coordinates comes through here too. Children must carry their holder as the view tag.
      info.position = manager.getPosition(originalView);
      info.holder = (ViewHolder) originalView.getTag();
    }
    return super.showContextMenuForChild(originalView);
  }

  @Override
  protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
    return info;
  }

  public static class MenuInfo implements ContextMenu.ContextMenuInfo {

    private int position = RecyclerView.NO_POSITION;

    private ViewHolder holder;

    public int getPosition() {
      return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> T getViewHolder() {
      return (T) holder;
    }

  }

}
