package app.module.core.base.event;

/**
 * Posted when a user logged in.
 */
public class LoginEvent {
}
