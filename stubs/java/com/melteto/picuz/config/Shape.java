// Stand-in for the image picker library: shape of the crop frame.
package com.melteto.picuz.config;

public enum Shape {
    RECTANGLE
}
