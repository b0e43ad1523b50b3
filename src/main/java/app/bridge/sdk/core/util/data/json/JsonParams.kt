package app.bridge.sdk.core.util.data.json

import app.bridge.ParamMap
import app.bridge.wrapper.JsonObjectWrapper
import org.json.JSONObject

/**
 * Bridge params read from a JSON object.
 */
class JsonParams(json: JSONObject) : ParamMap by JsonObjectWrapper(json)
