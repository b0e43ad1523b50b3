/*
 * Holds one menu entry: label and tag are required, and every other field defaults to null.
 */
package bridge.runtime.model

import app.bridge.ParamMap

class MenuItem(
    val label: String,
    val tag: String,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val badge: String? = null,
    val feature: ParamMap? = null
)
