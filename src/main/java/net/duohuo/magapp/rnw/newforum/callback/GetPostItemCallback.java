/*
 * An empty interface that declares no methods for implementers.
 */
package net.duohuo.magapp.rnw.newforum.callback;

public interface GetPostItemCallback {

}
