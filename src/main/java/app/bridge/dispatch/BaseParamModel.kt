/*
 * Holds helpers that read typed values from a ParamMap. Each helper checks the entry's h_2 type
 * tag and then calls the matching getter. Subclasses can list their keys through getKeys.
 */
package app.bridge.dispatch

import app.bridge.ParamMap
import app.bridge.optDouble
import app.bridge.optInt
import com.bytedance.ies.xbridge.h_2

public abstract class BaseParamModel {

    public companion object {
        /**
         * An Int-tagged entry is read as an int. A Number-tagged entry is read as a double and
         * truncated, so 3.9 gives 3. A missing key or any other tag returns def.
         */
        public fun readInt(params: ParamMap, name: String, def: Int): Int {
            var value: Int = def
            if (params.has(name)) {
                if (params.get(name).type == h_2.Int) {
                    value = params.optInt(name, def)
                } else if (params.get(name).type == h_2.Number) {
                    value = params.optDouble(name, def.toDouble()).toInt()
                }
            }
            return value
        }

        public fun readBoolean(params: ParamMap, name: String): Boolean? {
            // Any tag other than Boolean yields null rather than false, so callers can tell an
            // absent value from a false one.
            return if (params.get(name).type == h_2.Boolean)
                params.getBoolean(name)
            else null
        }

        /**
         * def is never used; non-numeric types give null rather than a default.
         */
        public fun readLong(params: ParamMap, name: String, def: Long = 0L): Long? {
            return when (params.get(name).type) {
                h_2.Int -> params.getInt(name).toLong()
                // toLong truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
                h_2.Number -> params.getDouble(name).toLong()
                else -> null
            }
        }
    }

    /**
     * The default lists no keys; subclasses override this to name theirs.
     */
    public open fun getKeys(): List<String> {
        return emptyList()
    }
}
