package app.shared.core.base.event;

/**
 * Posted on the bus when the signed-in user's data changed and open screens are to refresh.
 */
public class RefreshEvent {
}
