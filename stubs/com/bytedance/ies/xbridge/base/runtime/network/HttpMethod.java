// Stands in for the xbridge SDK's HTTP verbs (com.bytedance.ies.xbridge.base.runtime.network.HttpMethod,
// also called under its obfuscated name e).
package com.bytedance.ies.xbridge.base.runtime.network;

public enum HttpMethod {
    GET, POST, PUT, DELETE, DOWNLOAD
}
