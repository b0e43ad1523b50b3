package bridge.host

import com.bytedance.novel.proguard.gt

/**
 * A page's call context that knows the open reader's client; null when no reader is open.
 */
interface ReaderClientProvider {

    /**
     * Null when no reader is open; the dispatcher then offers no reader client.
     */
    fun provideReaderClient(): gt?
}
