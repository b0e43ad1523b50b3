/*
 * A callback interface with one method, getLink, that takes and returns nothing.
 */
package net.duohuo.magapp.rnw.newforum.callback;

public interface GetLinkDataListener {
    void getLink();
}
