/*
 * Carries a reward video's state code and data string with the tag of the page it concerns. The
 * three final fields are set once in the constructor.
 */
package app.module.core.base.event.reward;

/**
 * The result of a reward video.
 */
public class RewardVideoResultEvent {
    private final String tag;
    private final int state;
    private final String data;

    public RewardVideoResultEvent(String tag, int state, String data) {
        this.tag = tag;
        this.state = state;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public int getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
