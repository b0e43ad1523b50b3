package net.duohuo.magapp.rnw.entity.login.v5_0;

/**
 * An image verify code: the session key it belongs to, whether the site asks for one (open 1)
 * and the image as a data URI.
 */
public class ImgVerifyCodeEntity {
    /**
     * Read-only here; no field is set in this class.
     */
    private String sessKey;
    private int open;
    private String captcha;

    public String getSessKey() {
        return sessKey;
    }

    public int getOpen() {
        return open;
    }

    public String getCaptcha() {
        return captcha;
    }
}
