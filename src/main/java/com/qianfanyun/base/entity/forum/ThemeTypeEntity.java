package com.qianfanyun.base.entity.forum;

import com.wangjing.dbhelper.model.TypesBean;

import java.io.Serializable;
import java.util.List;

/**
 * The types a forum sorts its posts into.
 */
public class ThemeTypeEntity implements Serializable {
    /**
     * TypesBean must be serializable too, or writing this object out fails.
     */
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }
}
