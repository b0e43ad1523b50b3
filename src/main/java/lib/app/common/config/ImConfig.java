package lib.app.common.config;

/**
 * The chat service the app talks to: imType 1 is the Hyphenate (EM) service, any other value the
 * app's own messages; imVersion is the version of the chat's message views (1 or later).
 */
public class ImConfig {
    /**
     * Both start at 0 until assigned, so imType begins as the app's own messages.
     */
    public static int imType;
    public static int imVersion;
}
