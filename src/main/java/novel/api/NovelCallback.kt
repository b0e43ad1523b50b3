package novel.api

/**
 * Answer of an asynchronous novel module call.
 */
interface NovelCallback<T> {
    /**
     * The interface has only a success path and carries no error.
     */
    fun onSuccess(result: T)
}
