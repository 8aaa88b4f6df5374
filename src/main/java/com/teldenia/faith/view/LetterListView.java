/*
 * A RecyclerView with a letter index bar drawn over its right edge by a LetterView. Touches are
 * offered to the bar first and only fall to normal scrolling when it declines them. Dragging on
 * the bar calls scrollTo with the section's first position, and moveTo brings that item into view,
 * aligning it to the top where it can. The adapter must also be a SectionIndexer whose sections
 * are Letter objects.
 */
package com.teldenia.faith.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

public class LetterListView extends RecyclerView implements LetterView.Scroller {

  private LetterView view;

  private int position;

  private boolean scrolled;

  public LetterListView(Context context) {
    this(context, null);
  }

  public LetterListView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LetterListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    view = new LetterView(context, this);
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A target below the last visible child is first only brought into view at the bottom; the
        // layout after that jump reports a scroll, which runs moveTo again to align it to the top.
        if (scrolled) {
          scrolled = false;
          moveTo(position);
        }
      }
    });
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    view.onSizeChanged(w, h);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    return view.onInterceptTouchEvent(e) || super.onInterceptTouchEvent(e);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    return view.onTouchEvent(e) || super.onTouchEvent(e);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    // Drawn after the children so the bar and preview sit on top.
    view.draw(canvas);
  }

  @Override
  public void setAdapter(Adapter adapter) {
    super.setAdapter(adapter);
    // Throws ClassCastException for an adapter that is not a SectionIndexer.
    view.setIndexer((SectionIndexer) adapter);
  }

  @Override
  public void scrollTo(int position) {
    if (position != NO_POSITION) {
      moveTo(position);
    } else {
      // NO_POSITION comes when the touch ends, and redrawing clears the preview letter.
      invalidate();
    }
  }

  private void moveTo(int position) {
    // With no child laid out there is nothing to scroll.
    if (getChildCount() == 0) return;
    int first = getChildLayoutPosition(getChildAt(0));
    int last = getChildLayoutPosition(getChildAt(getChildCount() - 1));
    // There are three cases, by where the target lies among the laid out children. With first 10
    // and last 20: 14 is child 4, scrolled by its top so it lands at the top; 5 is only brought
    // into view; 25 also records the target for the scroll listener.
    if (position < first) {
      scrollToPosition(position);
    } else if (position <= last) {
      int item = position - first;
      if (item >= 0 && item < getChildCount()) {
        scrollBy(0, getChildAt(item).getTop());
      }
    } else {
      scrollToPosition(position);
      this.position = position;
      scrolled = true;
    }
  }

  public static class Letter {

    private String letter;

    public Letter() {
    }

    public Letter(String letter) {
      this.letter = letter;
    }

    public String letter() {
      return letter;
    }

    @Override
    public boolean equals(Object obj) {
      // Equal when both hold the same letter string.
      return (obj instanceof Letter) && ((Letter) obj).letter().equals(letter);
    }
  }
}
