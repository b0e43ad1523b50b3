// Stand-in for the reader engine's ad slot data (com.bytedance.novel.proguard.eu), the base of the app's
// ExpressAdData and NativeAdData. f() is the slot's state, set by a(int): 0 new, 1 rendering, 2 rendered,
// 3 render failed (no ad), 4 released. a(true) marks it disliked and a(position, reason) records the reason.
// d() is the ad line showing the slot; h() a line waiting for it (none in the stand-in), which a(line) binds.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.view.View;

public abstract class eu {

    /** The ad's info for the log. */
    public static class Info {
        private final String title;

        public Info(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** An ad line of a page; q() redraws it with the slot's view. */
    public static class Line {
        public void q() {
        }
    }

    private final String type;
    protected final gt client;
    private int state;
    private long showTime;
    private View view;
    private float width;
    private float height;
    private boolean disliked;
    private String dislikeReason;
    private Line line;
    private Line waiting;

    public eu(String type, gt client) {
        this.type = type;
        this.client = client;
    }

    public abstract String m();

    public abstract void a(Activity activity, gt client);

    public abstract void n();

    public Info c() {
        return null;
    }

    public Line d() {
        return line;
    }

    public boolean e() {
        return disliked;
    }

    public int f() {
        return state;
    }

    public String g() {
        return width + "x" + height;
    }

    public Line h() {
        return waiting;
    }

    public void a(Line line) {
        this.line = line;
        waiting = null;
        line.q();
    }

    public void a(int state) {
        this.state = state;
    }

    public void a(long showTime) {
        this.showTime = showTime;
    }

    public void a(View view) {
        this.view = view;
    }

    public void a(float width) {
        this.width = width;
    }

    public void b(float height) {
        this.height = height;
    }

    public void a(boolean disliked) {
        this.disliked = disliked;
    }

    public void a(int position, String reason) {
        dislikeReason = reason;
    }




    /** A click on the ad, for the engine's report. */
    public void p() {
    }

    /** The ad was shown, for the engine's report. */
    public void o() {
    }

}
