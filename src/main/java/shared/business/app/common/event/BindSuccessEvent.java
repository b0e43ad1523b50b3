package shared.business.app.common.event;

/** Posted on the bus when a phone has been bound to the logged-in user. */
public class BindSuccessEvent {
}
