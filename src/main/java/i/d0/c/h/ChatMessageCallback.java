/*
 * Declares the listener through which sending a chat message reports its outcome. Both calls carry
 * the message, and failure adds a status code and a description.
 */
package i.d0.c.h;

import androidx.annotation.NonNull;

import com.wangjing.dbhelper.model.im.QfMessage;

/** How sending a chat message ended. */
public interface ChatMessageCallback {

    interface Listener {
        void onSuccess(@NonNull QfMessage message);

        void onFailure(@NonNull QfMessage message, int statusCode, @NonNull String description);
    }
}
