package module.base.app.main.message.check;

import com.hyphenate.chat.EMMessage;
import com.wangjing.dbhelper.model.im.QfMessage;

/** A limited message is one this app version can't show: it carries the notice to show instead ("limitedStr"). */
public class MessageChecks {
    public static boolean isLimited(EMMessage message) {
        // Only the key's presence counts, whatever its value.
        return message.ext().containsKey("limitedStr");
    }

    public static boolean isLimitedQf(QfMessage message) {
        // Same rule for the app's own message: only the key's presence counts.
        return message.containsKey("limitedStr");
    }
}
