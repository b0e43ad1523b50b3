package chat.kit.core.module.message.util;

import com.hyphenate.chat.EMMessage;
import com.wangjing.dbhelper.model.im.QfMessage;

import module.base.app.main.message.check.MessageChecks;

/** Messages shown as a plain text row whatever they carry: the limited ones, as their notice. */
public class MessageTypeUtils {
    /**
     * Only the limited check decides; the message's own type isn't looked at.
     */
    public static boolean showsAsText(EMMessage message) {
        return MessageChecks.isLimited(message);
    }

    /**
     * Same rule for the QfMessage model.
     */
    public static boolean qfShowsAsText(QfMessage message) {
        return MessageChecks.isLimitedQf(message);
    }
}
