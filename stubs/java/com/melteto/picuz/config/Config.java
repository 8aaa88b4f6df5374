// Stand-in for the image picker library: what the picker is asked for (one image or several, how many); frame and size
// are taken and ignored, as the picker does no cropping.
package com.melteto.picuz.config;

import java.io.Serializable;

public class Config implements Serializable {
    private final boolean single;
    private final int maxCount;

    public Config(boolean single, Shape shape, int maxCount) {
        this(single, shape, 0, 0, maxCount);
    }

    public Config(boolean single, Shape shape, int width, int height, int maxCount) {
        this.single = single;
        this.maxCount = maxCount;
    }

    public boolean isSingle() {
        return single;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
