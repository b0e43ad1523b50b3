package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * One picture of a preview pager: its (small) address and its large one.
 */
public class PhotoPreviewEntity implements Serializable {
    /**
     * Public fields read and written by name, so renaming one changes the serialized form.
     */
    public String src;
    public String big_src;
}
