package app.feature.common.core.event;

/**
 * Posted on the bus when the page that started a flow is to load itself again (e.g. after an
 * expired verification code).
 */
public class ReloadEvent {
}
