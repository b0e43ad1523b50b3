/*
 * Mutable key/value pair that converts to and from a cq record; a null record or null fields
 * become empty strings.
 */
package app.novel.manager

import com.bytedance.novel.proguard.cq

class DebugItem(var key :String, var value : String) {

    fun copyFrom(record: cq?) :DebugItem{
        key = record?.a() ?: ""
        value = record?.b() ?: ""
        return this
    }

    fun toRecord() =cq (key,value)

}
