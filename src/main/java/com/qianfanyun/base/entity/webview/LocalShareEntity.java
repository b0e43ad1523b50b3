package com.qianfanyun.base.entity.webview;

/**
 * The in-app actions a share sheet offers beside sharing (copy the link, report, black-list,
 * remark): the link, the kind of page (2 a user's home page), the id shown, whether the user is on
 * the black list, the remark and user name, and what a report is about.
 */
public class LocalShareEntity {
    /**
     * Final: either constructor fixes the link and extra for the entity's life.
     */
    private final String url;
    private int type;
    private String id;
    private boolean inBlacklist;
    private String remarkName;
    private String userName;
    private final String extra;
    /**
     * The report values stay 0 until their setters run.
     */
    private int reportBelongId;
    private int reportType;
    private int reportUid;
    private int authorId;

    /**
     * The short form sets only the link and extra. Type stays 0, so it is never taken for a user's
     * home page (2), and id and the names stay null.
     */
    public LocalShareEntity(String url, String extra) {
        this.url = url;
        this.extra = extra;
    }

    /**
     * Chains to the short form, so url and extra are set in one place.
     */
    public LocalShareEntity(String url, int type, String id, boolean inBlacklist, String remarkName, String userName, String extra) {
        this(url, extra);
        this.type = type;
        this.id = id;
        this.inBlacklist = inBlacklist;
        this.remarkName = remarkName;
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUserName() {
        return userName;
    }

    public String getExtra() {
        return extra;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }
}
