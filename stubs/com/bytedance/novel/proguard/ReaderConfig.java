// Stand-in for the reader engine's reader settings (com.bytedance.novel.proguard.ReaderConfig): the theme
// (1 white, 2 yellow, 3 green, 4 blue, 5 black) that o() also gives for colouring, the auto-read speed gear (1
// slowest to 7, set by the reader from the speed panel's broadcast) and c() the page turn mode (the stand-in
// reader turns pages by tap: 1).
package com.bytedance.novel.proguard;

public class ReaderConfig {
    private int theme = 1;
    private int autoPageSpeedGear = 3;
    private int pageTurnMode = 1;

    public int getTheme() {
        return theme;
    }

    public int o() {
        return theme;
    }

    public int c() {
        return pageTurnMode;
    }

    public int getAutoPageSpeedGear() {
        return autoPageSpeedGear;
    }

    public void setAutoPageSpeedGear(int autoPageSpeedGear) {
        this.autoPageSpeedGear = autoPageSpeedGear;
    }
}
