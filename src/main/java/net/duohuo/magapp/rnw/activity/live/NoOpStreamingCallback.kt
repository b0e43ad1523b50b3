package net.duohuo.magapp.rnw.activity.live

import lib.common.base.media.live.StreamingSessionCallback

/**
 * Streaming session callback whose two handlers ignore restart and audio-record failure events.
 */
class NoOpStreamingCallback : StreamingSessionCallback {
    override fun onRestartStreamingHandled(code: Int) {}
    override fun onRecordAudioFailedHandled(code: Int) {}
}
