package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A type of posts in a forum: its id, name and whether it is the chosen one.
 */
public class TypesBean implements Serializable {
    private int typeid;
    private String typename;
    /**
     * The only field with a setter; id and name stay as loaded.
     */
    private boolean select;

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
