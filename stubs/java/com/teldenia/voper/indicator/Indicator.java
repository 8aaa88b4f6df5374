// Stand-in for the banner pager library: a page dot; its Adapter makes one dot view per page.
package com.teldenia.voper.indicator;

import android.view.View;

public interface Indicator {
    interface Adapter {
        View getView();
    }
}
