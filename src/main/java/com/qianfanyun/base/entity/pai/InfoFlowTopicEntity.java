package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

/**
 * A topic a post can join: its id and name.
 */
public class InfoFlowTopicEntity implements Serializable {
    /**
     * The class is serializable, so any field added here must be serializable too.
     */
    public int id;
    public String name;
}
