// Stand-in for the banner pager library: one page's element, handed to ItemLoader.bindItem.
package com.teldenia.voper;

public class ItemData {
    private final Object data;

    ItemData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
