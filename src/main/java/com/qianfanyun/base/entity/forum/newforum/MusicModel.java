package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/**
 * The music of a post or a live show: its name and address (empty: none).
 */
public class MusicModel implements Serializable {
    /**
     * Both start as "", so a post without music holds no nulls.
     */
    public String name = "";
    public String url = "";
}
