/*
 * A serializable holder for a link's display text and full URL, both empty by default.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity implements Serializable {
    //显示的超链接
    public String introduce="";
    //完整的超链接
    public String url="";
}
