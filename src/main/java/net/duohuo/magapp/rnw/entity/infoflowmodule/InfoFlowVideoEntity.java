/*
 * Holds the ContentPayVideoInfo items of one video module. The list is null until setItems stores
 * it as passed.
 */
package net.duohuo.magapp.rnw.entity.infoflowmodule;

import java.util.List;

/** A video module: its videos. */
public class InfoFlowVideoEntity {
    private List<ContentPayVideoInfo> items;

    public List<ContentPayVideoInfo> getItems() {
        return items;
    }

    public void setItems(List<ContentPayVideoInfo> items) {
        this.items = items;
    }
}
