/*
 * Holds a model type whose companion toMap returns a new, empty, insertion-ordered map, whatever
 * instance is passed in.
 */
package app.bridge.base

public class DataMapModel() : StringListProvider() {
    public companion object DataMapFactory {
        @JvmStatic
        public fun toMap(data: DataMapModel): Map<String, Any> {
            return LinkedHashMap()
        }
    }

}
