package feature.app.main.core.event;

/**
 * Posted on the app's bus once a user has logged in.
 */
public class LoginSuccessEvent {
}
