package shared.business.app.common.event;

/** Posted on the bus to close the screens that listen for it. */
public class FinishEvent {
}
