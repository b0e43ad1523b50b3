/*
 * A plain holder for three string fields of a preview result: id, order id and share URL.
 */
package net.duohuo.magapp.rnw.newforum.entity;

public class ForumPreviewResultData {
    public String id;
    public String order_id;
    public String share_url;
}
