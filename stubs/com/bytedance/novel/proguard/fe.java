// Stand-in for the reader's ad paging feature (com.bytedance.novel.proguard.fe): o() starts it when the
// reader is ready, p() pauses it.
package com.bytedance.novel.proguard;

public class fe {
    private boolean running;

    public void o() {
        running = true;
    }

    public void p() {
        running = false;
    }
}
