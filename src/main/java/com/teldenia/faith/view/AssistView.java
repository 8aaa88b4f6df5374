/*
 * Wraps all of a parent's content in one layer that the user can drag to the right and then fling
 * away or let snap back. A nearly flat rightward drag, begun where the callback reports no child
 * and while it is enabled, is taken over and moves the layer by its X translation. On release the
 * tracked speed picks either a slide off screen, ending in onFinish, or a return to the start. run
 * then steps an OverScroller each frame, eased by getInterpolation.
 */
package com.teldenia.faith.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class AssistView extends FrameLayout implements Runnable, Interpolator {

  /**
   * States are compared by value: above INIT a drag or animation owns the gesture, and changing to
   * any state below SLIDING stops a running animation.
   */
  static final int IDLE = -1;

  static final int INIT = 0;

  static final int MOVE = 1;

  static final int SLIDING = 2;

  static final int RESET = 4;

  private int touchSlop;

  private int maxVelocity;

  private int minVelocity;

  private OverScroller scroller;

  private VelocityTracker tracker;

  private Callback callback;

  private int state = IDLE;

  private PointF position = new PointF();

  /**
   * While run executes, locked holds back reposts and postPending keeps one, so each frame posts
   * the next at most once, when run ends.
   */
  private boolean locked, postPending;

  /**
   * Takes the parent's children one by one from index 0, which keeps their order, then becomes the
   * parent's only child.
   */
  public AssistView(Context context, ViewGroup parent, Callback callback, Drawable backdrop) {
    super(context);
    while (parent.getChildCount() != 0) {
      View v = parent.getChildAt(0);
      parent.removeView(v);
      addView(v);
    }
    init(context, callback, backdrop);
    parent.addView(this);
  }

  private void init(Context context, Callback callback, Drawable backdrop) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    maxVelocity = configuration.getScaledMaximumFlingVelocity();
    minVelocity = configuration.getScaledMinimumFlingVelocity();
    scroller = new OverScroller(context, this);
    tracker = VelocityTracker.obtain();
    this.callback = callback;
    if (backdrop != null) {
      setBackground(backdrop);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {

    if (callback.isEnabled()) {
      if (state > INIT) {
        return true;
      }
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          position.x = event.getRawX();
          position.y = event.getRawY();
          // A down on a region the callback claims leaves the state as it is, so no drag starts
          // there.
          if (!callback.hasChild(position.x, position.y)) {
            changeState(INIT);
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if (state == INIT) {
            float x = event.getRawX() - position.x;
            float y = event.getRawY() - position.y;
            if (x > touchSlop) {
              // Flat means x² + y² > 20y², so |y| must stay under about x/4.36: with x=100, y=20
              // passes (10400 > 8000), but y=25 fails (10625 < 12500) and gives the gesture up as
              // IDLE.
              if (x * x + y * y > 20 * y * y) {
                changeState(MOVE);
                return true;
              } else {
                changeState(IDLE);
              }
            }
          }
          break;
      }
    }

    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    MotionEvent copy = null;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        position.x = event.getRawX();
        position.y = event.getRawY();
        // A down during a drag or animation catches the layer where it is, since MOVE stops the
        // animation.
        changeState(state > INIT ? MOVE : INIT);
        break;
      case MotionEvent.ACTION_MOVE:
        switch (state) {
          case MOVE:
            move(event.getRawX() - position.x, false);
            position.x = event.getRawX();
            // The tracker gets screen coordinates: the view follows the finger, so its own stay
            // put and would read as no speed.
            (copy = MotionEvent.obtain(event)).setLocation(event.getRawX(), event.getRawY());
            tracker.addMovement(copy);
            break;
          case INIT:
            float x = event.getRawX() - position.x;
            float y = event.getRawY() - position.y;
            if (x > touchSlop) {
              if (x * x + y * y > 20 * y * y) {
                changeState(MOVE);
                setX(getX() + event.getRawX() - position.x);
                position.x = event.getRawX();
              } else {
                changeState(IDLE);
              }
            }
            break;
        }
        break;
      case MotionEvent.ACTION_UP:
        if (state == MOVE) {
          (copy = MotionEvent.obtain(event)).setLocation(event.getRawX(), event.getRawY());
          tracker.addMovement(copy);
          tracker.computeCurrentVelocity(1000, maxVelocity);
          // Only the speed's magnitude counts. Under the minimum it becomes the minimum, or minus
          // it when zero, so a still release snaps back; above the maximum it is capped.
          float velocity = Math.abs(tracker.getXVelocity());
          velocity = velocity < minVelocity
              ? velocity <= 0 ? -minVelocity : minVelocity
              : Math.min(maxVelocity, velocity);
          // A slow fling, under three times the minimum, that is short of 3/7 of the width also
          // snaps back; for example width 700 with translation 250, which is under 300.
          if (velocity > 0 && velocity < 3 * minVelocity &&
              getTranslationX() < getMeasuredWidth() * 3 / 7) {
            velocity = -minVelocity;
          }
          fling((int) velocity);
        } else {
          changeState(IDLE);
        }
        resetTracker();
        break;
      case MotionEvent.ACTION_CANCEL:
        resetTracker();
        break;
    }
    if (copy != null) {
      copy.recycle();
    }
    return true;
  }

  /**
   * Never lets the translation go negative: at 10, a step of -30 moves only -10. In animation
   * frames (limited), reaching the slop or less snaps the layer back and ends in IDLE, which
   * finishes a return.
   */
  private void move(float x, boolean limited) {
    float translation = getTranslationX();
    if (translation + x < 0) {
      setX(getX() - translation);
    } else {
      setX(getX() + x);
    }
    if (limited && getTranslationX() <= touchSlop) {
      setX(0);
      changeState(IDLE);
    }
  }

  private void changeState(int state) {
    if (state != this.state) {
      this.state = state;
      if (state < SLIDING) {
        stop();
      }
    }
  }

  private void resetTracker() {
    tracker.clear();
  }

  /**
   * A positive speed slides out to the full width; anything else returns to 0 at 25 times the
   * speed. run feeds move the change in the scroller's x, which starts at 0, hence position.x = 0.
   */
  private void fling(int velocity) {
    int distance;
    if (velocity > 0) {
      changeState(SLIDING);
      distance = (int) (getMeasuredWidth() - getTranslationX());
    } else {
      changeState(RESET);
      distance = (int) -getTranslationX();
      velocity *= 25;
    }
    position.x = 0;
    scroller.fling(0, 0, velocity, 0, distance, distance, Integer.MIN_VALUE, Integer.MAX_VALUE);
    postOnAnimation();
  }

  private void postOnAnimation() {
    if (locked) {
      postPending = true;
    } else {
      removeCallbacks(this);
      ViewCompat.postOnAnimation(this, this);
    }
  }

  private void disable() {
    locked = true;
    postPending = false;
  }

  private void enable() {
    locked = false;
    if (postPending) {
      postOnAnimation();
    }
  }

  private void stop() {
    removeCallbacks(this);
    scroller.abortAnimation();
  }

  @Override
  public void run() {
    disable();
    final OverScroller scroller = this.scroller;
    if (scroller.computeScrollOffset()) {
      float x = scroller.getCurrX();
      float deltaX = x - position.x;
      position.x = x;
      move(deltaX, true);
      postOnAnimation();
    } else {
      // When the scroller is done, only a slide out reports onFinish; a return just goes IDLE.
      if (state == SLIDING) {
        callback.onFinish();
      }
      changeState(IDLE);
    }
    enable();
  }

  /**
   * (t−1)⁵+1 eases out: 0 at t=0, 0.96875 at t=0.5, 1 at t=1.
   */
  @Override
  public float getInterpolation(float t) {
    float t1 = t - 1;
    return t1 * t1 * t1 * t1 * t1 + 1;
  }

  public interface Callback {

    boolean isEnabled();

    boolean hasChild(float x, float y);

    void onFinish();

  }

}
