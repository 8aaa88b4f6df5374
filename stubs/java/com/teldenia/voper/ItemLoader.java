// Stand-in for the banner pager library: makes and fills the view of one page.
package com.teldenia.voper;

import android.view.View;

public interface ItemLoader<V extends View> {
    V createItem(int position);

    void bindItem(V view, ItemData data);
}
