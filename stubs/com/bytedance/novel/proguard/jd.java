// Stand-in for the reader engine's theme colours (com.bytedance.novel.proguard.jd): a(theme, index, factor) is
// colour `index` of the theme (1 text, 2 accent, 3 panel, 4 header), its alpha scaled by factor.
package com.bytedance.novel.proguard;

public final class jd {
    private static final int[][] COLORS = {
            {0xFF222222, 0xFFE0513A, 0xFFFFFFFF, 0xFFF6F6F6},
            {0xFF3B3125, 0xFFD0812C, 0xFFF5EBD2, 0xFFEFE2C2},
            {0xFF26362A, 0xFF3E9A55, 0xFFD9EAD9, 0xFFCCE2CC},
            {0xFF243242, 0xFF3F7FC4, 0xFFD8E4F0, 0xFFC9DAEA},
            {0xFFB7B7B7, 0xFFA8554A, 0xFF262626, 0xFF1E1E1E}};

    public static int a(int theme, int index, float factor) {
        int color = COLORS[Math.max(0, Math.min(4, theme - 1))][Math.max(1, Math.min(4, index)) - 1];
        int alpha = Math.round((color >>> 24) * factor);
        return (color & 0xFFFFFF) | (alpha << 24);
    }
}
