/*
 * Holds one public list of attachment entities. The list stays null until it is assigned.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * @ClassName: JsCommonAttachData
 * @Description: 获取appto传过来的data字段
 */
public class JsCommonAttachData {

    public List<CommonAttachEntity> attaches;

}
