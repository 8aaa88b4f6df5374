/*
 * Connects the person screen's views to click handlers on PersonScene, on top of the bindings its
 * UserScene parent binding sets up. The constructor looks up each view in the inflated source,
 * keeps it in a field and attaches a debouncing listener that forwards the click to a method on
 * the target. unbind later walks the same fields to detach those listeners. The name and avatar
 * views must exist, while every other view is optional, so one binding serves layouts that contain
 * only some of them. Construct it on the UI thread and call unbind at most once.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.person.UserScene_ViewBinding;

public class PersonScene_ViewBinding extends UserScene_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private PersonScene target;

  /**
   * Required views: the constructor fails if either is missing, so unbind can clear them without
   * null checks.
   */
  private View nameView;
  private View avatarView;

  /**
   * Optional views: each stays null when the layout lacks its id, and unbind skips the null ones.
   */
  private View zhiboView;
  private View fabuwenzhangView;
  private View duihuanView;
  private View zhuanjifenView;
  private View o1View;
  private View o2View;
  private View o3View;
  private View o4View;
  private View o5View;
  private View xspView;
  private View subscriberView;
  private View orderView;
  private View orderfulView;
  private View orderedView;
  private View couponView;
  private View shareView;
  private View qiandaoView;
  private View messageView;

  @UiThread
  public PersonScene_ViewBinding(final PersonScene target, View source) {
    // The parent binding runs first, so its views are bound before these and, in unbind, cleared
    // after these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when R.id.name is absent, and the description string is only used in
    // that error message. Both name and avatar call toggle, so tapping either one has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.name, "method 'toggle'");
    nameView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before
    // ButterKnife re-enables clicks on the next main-thread post, so a quick double tap does not
    // run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "method 'toggle'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    // findViewById returns null when this layout has no such id, so the field and listener are set
    // only when the view exists.
    view = source.findViewById(R.id.zhibo);
    if (null != view) {
      zhiboView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.zb();
        }
      });
    }
    view = source.findViewById(R.id.fabuwenzhang);
    if (null != view) {
      fabuwenzhangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.fbwz();
        }
      });
    }
    view = source.findViewById(R.id.duihuan);
    if (null != view) {
      duihuanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.duihuan();
        }
      });
    }
    view = source.findViewById(R.id.zhuanjifen);
    if (null != view) {
      zhuanjifenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.zjf();
        }
      });
    }
    // The five entries o1 to o5 share one handler and pass the clicked view along, which is the
    // only thing that distinguishes them in the call.
    view = source.findViewById(R.id.o1);
    if (null != view) {
      o1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyOrder(p0);
        }
      });
    }
    view = source.findViewById(R.id.o2);
    if (null != view) {
      o2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyOrder(p0);
        }
      });
    }
    view = source.findViewById(R.id.o3);
    if (null != view) {
      o3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyOrder(p0);
        }
      });
    }
    view = source.findViewById(R.id.o4);
    if (null != view) {
      o4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyOrder(p0);
        }
      });
    }
    view = source.findViewById(R.id.o5);
    if (null != view) {
      o5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyOrder(p0);
        }
      });
    }
    view = source.findViewById(R.id.xsp);
    if (null != view) {
      xspView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.xsp();
        }
      });
    }
    view = source.findViewById(R.id.subscriber);
    if (null != view) {
      subscriberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.subscribe();
        }
      });
    }
    // order, orderful and ordered likewise share order(View), which receives whichever of the
    // three was clicked.
    view = source.findViewById(R.id.order);
    if (null != view) {
      orderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.order(p0);
        }
      });
    }
    view = source.findViewById(R.id.orderful);
    if (null != view) {
      orderfulView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.order(p0);
        }
      });
    }
    view = source.findViewById(R.id.ordered);
    if (null != view) {
      orderedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.order(p0);
        }
      });
    }
    view = source.findViewById(R.id.coupon);
    if (null != view) {
      couponView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.coupon();
        }
      });
    }
    view = source.findViewById(R.id.share);
    if (null != view) {
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.share();
        }
      });
    }
    // Apart from buyOrder and order, qiandao is the only handler here that receives the clicked
    // view.
    view = source.findViewById(R.id.qiandao);
    if (null != view) {
      qiandaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.qiandao(p0);
        }
      });
    }
    view = source.findViewById(R.id.message);
    if (null != view) {
      messageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.message();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PersonScene target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the scene and any further unbind is rejected.
    this.target = null;

    // Each anonymous listener captures target, so detaching it stops the view tree from keeping
    // the scene alive.
    this.nameView.setOnClickListener(null);
    this.nameView = null;
    this.avatarView.setOnClickListener(null);
    this.avatarView = null;
    // Optional views need the null check because the constructor may never have set them.
    if (zhiboView != null) {
      zhiboView.setOnClickListener(null);
      zhiboView = null;
    }
    if (fabuwenzhangView != null) {
      fabuwenzhangView.setOnClickListener(null);
      fabuwenzhangView = null;
    }
    if (duihuanView != null) {
      duihuanView.setOnClickListener(null);
      duihuanView = null;
    }
    if (zhuanjifenView != null) {
      zhuanjifenView.setOnClickListener(null);
      zhuanjifenView = null;
    }
    if (o1View != null) {
      o1View.setOnClickListener(null);
      o1View = null;
    }
    if (o2View != null) {
      o2View.setOnClickListener(null);
      o2View = null;
    }
    if (o3View != null) {
      o3View.setOnClickListener(null);
      o3View = null;
    }
    if (o4View != null) {
      o4View.setOnClickListener(null);
      o4View = null;
    }
    if (o5View != null) {
      o5View.setOnClickListener(null);
      o5View = null;
    }
    if (xspView != null) {
      xspView.setOnClickListener(null);
      xspView = null;
    }
    if (subscriberView != null) {
      subscriberView.setOnClickListener(null);
      subscriberView = null;
    }
    if (orderView != null) {
      orderView.setOnClickListener(null);
      orderView = null;
    }
    if (orderfulView != null) {
      orderfulView.setOnClickListener(null);
      orderfulView = null;
    }
    if (orderedView != null) {
      orderedView.setOnClickListener(null);
      orderedView = null;
    }
    if (couponView != null) {
      couponView.setOnClickListener(null);
      couponView = null;
    }
    if (shareView != null) {
      shareView.setOnClickListener(null);
      shareView = null;
    }
    if (qiandaoView != null) {
      qiandaoView.setOnClickListener(null);
      qiandaoView = null;
    }
    if (messageView != null) {
      messageView.setOnClickListener(null);
      messageView = null;
    }

    // Parent bindings are cleared last, the reverse of the order in which the constructor created
    // them.
    super.unbind();
  }
}
