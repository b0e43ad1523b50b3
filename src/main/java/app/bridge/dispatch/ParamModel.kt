/*
 * Concrete parameter model. Its factory returns a fresh instance and does not read the map it is
 * given.
 */
package app.bridge.dispatch

import app.bridge.ParamMap

public class ParamModel: BaseParamModel() {

    public companion object ParamModelFactory {
        @JvmStatic
        public fun create(params: ParamMap): ParamModel {
            return ParamModel()
        }
    }


}
