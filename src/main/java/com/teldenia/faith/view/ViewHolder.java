/*
 * Wraps one inflated row and reaches its descendants by id, with typed setters for text, compound
 * drawables, images, backgrounds, progress and visibility, plus a string-keyed map for per-row
 * values. Each setter looks the child up again with findViewById and casts it to the widget it
 * expects, so the id must name a child of that type. Because the constructor stores the holder as
 * itemView's plain tag, code that holds only the row view can get the holder back.
 */
package com.teldenia.faith.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Reaches the children of itemView by id. The holder is itemView's tag. setTag(id, ..) and
 * getTag(id) address the tag of child id, not a keyed tag of itemView.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created on the first message(key, value); reads before that return null without allocating.
     */
    private Map<String, Object> messages;

    public ViewHolder(View itemView) {
        super(itemView);
        // Overwrites any plain tag on itemView; setTag(id) puts the same holder on a child so its
        // click handler can recover it.
        itemView.setTag(this);
    }

    public <T extends View> T get(int id) {
        // Searches itemView and its descendants on every call, with no caching; T is inferred from
        // the assignment target, so the cast is unchecked.
        return itemView.findViewById(id);
    }

    /**
     * Child at index of itemView, or null.
     */
    public View at(int index) {
        if (itemView instanceof ViewGroup)
            return ((ViewGroup) itemView).getChildAt(index);
        return null;
    }

    public String getText(int id) {
        // The child must be a TextView; its text comes back as a String.
        return ((TextView) get(id)).getText().toString();
    }

    public void setText(int id, CharSequence text) {
        ((TextView) get(id)).setText(text);
    }

    public void setText(int id, int resId) {
        ((TextView) get(id)).setText(resId);
    }

    public void setTextColor(int id, int color) {
        ((TextView) get(id)).setTextColor(color);
    }

    public void setTextDrawableLeft(int id, Drawable drawable) {
        setTextDrawable(id, 0, drawable);
    }

    public void setTextDrawableTop(int id, Drawable drawable) {
        setTextDrawable(id, 1, drawable);
    }

    public void setTextDrawableRight(int id, Drawable drawable) {
        setTextDrawable(id, 2, drawable);
    }

    public void setTextDrawableBottom(int id, Drawable drawable) {
        setTextDrawable(id, 3, drawable);
    }

    /**
     * Replaces one compound drawable, keeps the other three, and gives all intrinsic bounds.
     */
    private void setTextDrawable(int id, int index, Drawable drawable) {
        TextView view = get(id);
        // Array order is left, top, right, bottom, matching the indices 0 to 3 used by the four
        // public setters; index 2, for example, swaps only the right drawable.
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[index] = drawable;
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setImage(int id, int resId) {
        ((ImageView) get(id)).setImageResource(resId);
    }

    public void setImage(int id, Drawable drawable) {
        ((ImageView) get(id)).setImageDrawable(drawable);
    }

    public void setImage(int id, Bitmap bitmap) {
        ((ImageView) get(id)).setImageBitmap(bitmap);
    }

    public void setBackground(int id, int resId) {
        get(id).setBackgroundResource(resId);
    }

    public void setBackground(int id, Drawable drawable) {
        ViewCompat.setBackground(get(id), drawable);
    }

    public void setProgress(int id, int progress) {
        ((ProgressBar) get(id)).setProgress(progress);
    }

    public int getProgress(int id) {
        return ((ProgressBar) get(id)).getProgress();
    }

    public View show(int id) {
        return visibility(id, View.VISIBLE);
    }

    public View hide(int id) {
        return visibility(id, View.GONE);
    }

    /**
     * Unlike hide, INVISIBLE keeps the child's space in the layout.
     */
    public View steal(int id) {
        return visibility(id, View.INVISIBLE);
    }

    /**
     * Returns the child so the caller can chain further calls on it.
     */
    private View visibility(int id, int visibility) {
        View view = get(id);
        view.setVisibility(visibility);
        return view;
    }

    public void setTag(int id, Object tag) {
        get(id).setTag(tag);
    }

    /**
     * Tags child id with this holder.
     */
    public void setTag(int id) {
        get(id).setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T> T getTag(int id) {
        // Unchecked: a tag of another type surfaces as a ClassCastException where the caller
        // assigns it.
        return (T) get(id).getTag();
    }

    public void message(String key, Object value) {
        if (messages == null)
            messages = new HashMap<>();
        messages.put(key, value);
    }

    public Object message(String key) {
        // Null both for a missing key and before any value was stored.
        return messages == null ? null : messages.get(key);
    }
}
