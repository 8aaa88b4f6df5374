package com.melteto.ods.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Html image getter for a TextView: returns an empty drawable at once, loads the picture with
 * Picasso and then shows it scaled to the TextView's width.
 */
public class MImageGetter implements Html.ImageGetter {
    private TextView host;

    public MImageGetter(TextView host) {
        this.host = host;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        Picasso.with(host.getContext()).load(source).into(drawable);
        return drawable;
    }

    /**
     * The drawable is kept by the text, so it also keeps the Picasso target alive.
     */
    private class UrlDrawable extends LevelListDrawable implements Target {
        private Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            int width = host.getWidth() - host.getPaddingLeft() - host.getPaddingRight();
            if (width <= 0) {
                width = bitmap.getWidth();
            }
            int height = bitmap.getHeight() * width / bitmap.getWidth();
            image = new BitmapDrawable(host.getResources(), bitmap);
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            // Setting the text again lays it out with the new bounds.
            host.setText(host.getText());
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
