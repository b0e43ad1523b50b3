package net.duohuo.magapp.rnw.activity.photo.editpic.core;

/**
 * The mosaic's look: square blocks, or a blur.
 */
public enum MskStyleMode {
    /**
     * Only these two looks exist, so a switch over them needs no other case.
     */
    COMMONMSK, BLUR
}
