package bridge.auth.rule

/**
 *   "preload/fontparse": [
 *          {
 *              "pattern": ".xxx.com",
 *              "group": "trust"
 *          },
 *          {
 *              "pattern": ".xxx.com/xxx/xxx",
 *              "group": "internal",
 *              "included_methods": [
 *                "getABTestConfig"
 *              ]
 *          },
 *          {
 *              "pattern": "..*.xxx.com/pages",
 *              "group": "internal",
 *              "excluded_methods": [
 *                "getABTestConfig"
 *              ]
 *         }],
 *
 *
 *
 * **/
class AuthRuleItem {




    var pattern: String = ""
    /**
     * Parsed items never keep this default, because optString yields an empty string when "group"
     * is absent.
     */
    var group: String = "public"
    /**
     * Null only before parsing; parseRuleItem always sets a set, which may be empty.
     */
    var includedMethods: Set<String>? = null
    var excludedMethods: Set<String>? = null
}
