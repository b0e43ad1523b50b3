package net.duohuo.magapp.rnw.activity.live

import app.base.main.module.live.helper.LiveStreamHelper
import lib.common.base.media.live.StreamingSessionCallback

/**
 * Streaming session callback that starts streaming again on every handled restart, whatever the
 * code, and ignores audio-record failures.
 */
class StreamingRestartListener : StreamingSessionCallback {
    override fun onRestartStreamingHandled(code: Int) {
        LiveStreamHelper.startStreaming()
    }

    override fun onRecordAudioFailedHandled(code: Int) {}
}
