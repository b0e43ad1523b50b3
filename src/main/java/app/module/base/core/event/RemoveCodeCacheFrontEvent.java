package app.module.base.core.event;

/**
 * Posted when a sent code has expired, so the screen that asked for it asks again.
 */
public class RemoveCodeCacheFrontEvent {
}
