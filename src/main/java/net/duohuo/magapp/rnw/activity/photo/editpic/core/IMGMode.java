package net.duohuo.magapp.rnw.activity.photo.editpic.core;

/**
 * What a touch on the image edit view does: nothing, draw, paint mosaic, or pick the clip frame.
 */
public enum IMGMode {
    /**
     * NONE makes the view decline touches, so they pass to views below.
     */
    NONE, DOODLE, MOSAIC, CLIP
}
