package common.base.core.api;

/**
 * The forum's requests (publishing, likes); each screen's issue adds the requests it makes.
 */
public interface ForumApi {
}
