/*
 * Pair of hooks for the catalog becoming shown or hidden.
 */
package i.f.i.l.b.reader

interface CatalogCallback {
    fun onCatalogShow()

    fun onCatalogHide()
}
