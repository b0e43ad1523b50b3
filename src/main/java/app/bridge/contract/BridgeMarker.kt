package app.bridge.contract

/**
 * Marker 接口
 */
interface BridgeMarker
