// Stand-in for the novel SDK's url template filler (com.bytedance.novel.data.net.urlFill): each
// __N_U_P_HOLDER__ of the template takes the next value, url-encoded.
package com.bytedance.novel.data.net

import android.net.Uri

fun urlFill(template: String, vararg values: String): String {
    var url = template
    for (value in values) {
        url = url.replaceFirst("__N_U_P_HOLDER__", Uri.encode(value))
    }
    return url
}
