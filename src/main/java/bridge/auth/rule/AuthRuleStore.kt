/*
 * Parses a JSON object that maps each key to an array of rule objects into sets of AuthRuleItem,
 * and swaps the result into a shared map. loadRules walks the keys, parseRuleItems turns each
 * array into an insertion-ordered set, and parseRuleItem reads group, pattern and the two method
 * lists. The new map replaces the old contents in one synchronized step.
 */
package bridge.auth.rule

import org.json.JSONArray
import org.json.JSONObject

class AuthRuleStore {
    val rules = HashMap<String, Set<AuthRuleItem>>()

    @Synchronized
    private fun replaceRules(newRules: Map<String, Set<AuthRuleItem>>) {
        // Clearing before putAll means keys missing from the new JSON are dropped rather than kept
        // from an earlier load.
        rules.clear()
        rules.putAll(newRules)
    }

    private fun parseRuleItem(jsonObj: JSONObject?): AuthRuleItem? {
        if (jsonObj != null) {
            val item = AuthRuleItem()
            // optString overwrites the field defaults, so a missing group does not keep the
            // default set in AuthRuleItem.
            item.group = jsonObj.optString("group")
            item.pattern = jsonObj.optString("pattern")
            val includedMethods: MutableSet<String> = LinkedHashSet()
            val includedMethodArray = jsonObj.optJSONArray("included_methods")
            if (includedMethodArray != null) {
                for (i in 0 until includedMethodArray.length()) {
                    includedMethods.add(includedMethodArray.optString(i))
                }
            }
            // Both method sets are always assigned, and are empty when the array is absent, so
            // after parsing they are never null.
            item.includedMethods = includedMethods
            val excludedMethods: MutableSet<String> = LinkedHashSet()
            val excludedMethodArray = jsonObj.optJSONArray("excluded_methods")
            if (excludedMethodArray != null) {
                for (i in 0 until excludedMethodArray.length()) {
                    excludedMethods.add(excludedMethodArray.optString(i))
                }
            }
            item.excludedMethods = excludedMethods
            return item
        }
        return null
    }

    private fun parseRuleItems(array: JSONArray?): Set<AuthRuleItem>? {
        if (array != null) {
            val items: MutableSet<AuthRuleItem> = LinkedHashSet()
            for (idx in 0 until array.length()) {
                val item = parseRuleItem(array.optJSONObject(idx))
                if (item != null) {
                    items.add(item)
                }
            }
            return items
        }
        return null
    }


    fun loadRules(json: JSONObject) {
        val keys = json.keys()
        val rulesMap: MutableMap<String, Set<AuthRuleItem>> = LinkedHashMap()
        while (keys.hasNext()) {
            val key = keys.next()
            val array = json.optJSONArray(key)
            val items = parseRuleItems(array)
            // A key whose value is not a JSON array gives null here and is left out of the map.
            if (items != null) {
                rulesMap[key] = items
            }
        }
        replaceRules(rulesMap)
    }
}
