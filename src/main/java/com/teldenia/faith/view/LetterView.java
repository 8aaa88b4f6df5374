/*
 * Draws a translucent letter bar along the right edge of its host and, while the bar is touched,
 * one large preview letter in the middle. It turns touches on the bar into section positions sent
 * to the Scroller. onSizeChanged must run before draw or touch handling, since both use its
 * rectangles. Until an indexer is set, nothing is drawn and onTouchEvent takes no touch.
 */
package com.teldenia.faith.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import com.teldenia.faith.util.MeasureUtil;

class LetterView {

  private Paint viewPaint, textPaint;

  private Rect previewRect, viewRect;

  private int viewColor = 0xFFFFFFFF;

  private int alpha = 0x55;

  private int textColor = 0xFF000000;

  private int index = RecyclerView.NO_POSITION;

  private Scroller scroller;

  private Context context;

  private SectionIndexer indexer;

  int paddingTop;

  int centerX;

  private boolean search;

  LetterView(Context context, Scroller scroller) {
    this.context = context;
    this.scroller = scroller;
    viewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    viewPaint.setColor(viewColor);
    // Applied after the color, this alpha replaces the white's own, which leaves the bar
    // translucent.
    viewPaint.setAlpha(alpha);
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(textColor);
  }

  void onSizeChanged(int w, int h) {
    // The preview square is a quarter of the smaller side, centered: 1080 by 1920 gives size 270
    // and (405, 825, 675, 1095). The bar is 30dp wide and full height.
    int size = Math.min(w, h) / 4;
    previewRect = new Rect((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
    viewRect = new Rect(w - MeasureUtil.dp2px(context, 30), 0, w, h);
    centerX = (viewRect.right + viewRect.left) / 2;
  }

  public void draw(Canvas canvas) {
    if (indexer != null) {
      //绘制右侧的字母索引以及背景
      canvas.drawRect(viewRect, viewPaint);
      LetterListView.Letter[] letters = (LetterListView.Letter[]) indexer.getSections();
      // Each letter gets a slot of bottom / count, with range being half of it. The baseline goes
      // at the slot's center plus half the text height, e.g. 1300 over 26 puts letter i at 50i +
      // 25 + paddingTop.
      float range = viewRect.bottom * 1.0f / letters.length / 2;
      textPaint.setTextSize(MeasureUtil.sp2px(context, 10));
      paddingTop = (int) ((textPaint.descent() - textPaint.ascent()) / 2);
      for (int i = 0; i < letters.length; i++) {
        String letter = letters[i].letter();
        float width = textPaint.measureText(letter) / 2;
        canvas.drawText(letter, centerX - width, (range * 2 * i) + range + paddingTop, textPaint);
      }

      //绘制中间的预览字母
      if (index != RecyclerView.NO_POSITION && letters.length > index) {
        String letter = letters[index].letter();
        textPaint.setTextSize(MeasureUtil.sp2px(context, 30));
        float width = textPaint.measureText(letter) / 2;
        paddingTop = (int) ((textPaint.descent() - textPaint.ascent()) / 2);
        canvas.drawText(letter, (previewRect.right + previewRect.left) / 2 - width,
            (previewRect.bottom + previewRect.top) / 2 + paddingTop, textPaint);
      }
    }
  }

  public void setIndexer(SectionIndexer indexer) {
    this.indexer = indexer;
  }

  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Claims any event over the bar, in the host's own coordinates, whether or not an indexer is
    // set.
    return viewRect.contains((int) event.getX(), (int) event.getY());
  }

  public boolean onTouchEvent(MotionEvent event) {
    if (indexer == null) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (viewRect.contains((int) event.getX(), (int) event.getY())) {
          index = getSection(event.getY());
          // search marks a gesture that began on the bar. Moves outside the bar keep it but leave
          // the section unchanged.
          search = true;
          scroller.scrollTo(indexer.getPositionForSection(index));
          return true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (search) {
          if (viewRect.contains((int) event.getX(), (int) event.getY())) {
            index = getSection(event.getY());
            scroller.scrollTo(indexer.getPositionForSection(index));
          }
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (search) {
          search = false;
          index = RecyclerView.NO_POSITION;
          // NO_POSITION tells the scroller to redraw without the preview.
          scroller.scrollTo(RecyclerView.NO_POSITION);
          return true;
        }
        break;
    }
    return false;
  }

  private int getSection(float y) {
    // y's share of the bar's height, e.g. 26 sections over 1300: y=120 gives section 2, and any
    // y above the bottom stays below 26.
    return (int) (y * indexer.getSections().length / viewRect.bottom);
  }

  interface Scroller {
    void scrollTo(int position);
  }

}
