/*
 * Stand-in for AndroidAutoSize's CustomAdapt (not served): an Activity that implements it tells the
 * screen-size adapter which side and size in dp to design against. Nothing here adapts sizes.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
