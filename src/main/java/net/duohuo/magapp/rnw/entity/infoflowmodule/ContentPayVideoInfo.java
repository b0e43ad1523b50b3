/*
 * Mutable holder for one video of a paid-content feed, read and written only through plain getters
 * and setters that run no checks. Counts and price are kept as strings and shown as given, so any
 * arithmetic needs parsing by the caller. Purchase state is held in ints, while the like state is
 * a boolean.
 */
package net.duohuo.magapp.rnw.entity.infoflowmodule;

/**
 * A video of the paid content: its address (a web page's, or the file the app plays itself), cover,
 * texts and counts, and whether it must be bought (need_pay, price in yuan) and the viewer has bought it.
 */
public class ContentPayVideoInfo {
    private String url;
    private String video_url;
    private String cover;
    private String title;
    private String description;
    /**
     * The three counts start as "0", so a reader gets "0" rather than null until a setter replaces
     * them. A null passed to a setter is kept as it is.
     */
    private String view_num = "0";
    private String reply_num = "0";
    private String like_num = "0";
    private boolean is_like;
    /**
     * need_pay and is_buy are ints rather than booleans, so callers compare them to numbers. Both
     * start at 0.
     */
    private int need_pay;
    private int is_buy;
    /**
     * Has no default, so it is null until set, and it needs parsing before any arithmetic.
     */
    private String price;
    /**
     * A long that starts at 0 and changes only through setCurrentProgress.
     */
    private long currentProgress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public boolean getIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(int need_pay) {
        this.need_pay = need_pay;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
