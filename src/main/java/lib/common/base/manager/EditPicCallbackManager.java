package lib.common.base.manager;

import common.base.core.callback.data.DataCallback;

/**
 * Where the screen that opens EditPicActivity leaves the callback that gets the edited image's path.
 */
public class EditPicCallbackManager {

    public static class Holder {
        /**
         * One shared slot: a later screen's callback replaces an earlier one's.
         */
        public static DataCallback<String> callback;
    }
}
