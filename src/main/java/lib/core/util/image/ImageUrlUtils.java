package lib.core.util.image;

/** A picture address as the image loader takes it: "" for none, https for a scheme-less "//" address. */
public class ImageUrlUtils {
    public static String format(String url) {
        if (url == null) {
            return "";
        }
        // Only a leading "//" gains "https:"; every other address is unchanged.
        return url.startsWith("//") ? "https:" + url : url;
    }
}
