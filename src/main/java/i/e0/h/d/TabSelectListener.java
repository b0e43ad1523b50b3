package i.e0.h.d;

/** Hears a tab bar's taps on its tabs. */
public interface TabSelectListener {

    /**
     * position is the index of the tab that was tapped.
     */
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabUnselect(int position);

    void onTabDoubleClick(int position);
}
