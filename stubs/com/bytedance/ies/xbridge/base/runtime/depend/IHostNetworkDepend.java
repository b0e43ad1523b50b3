// Stands in for the xbridge SDK's host service contract (com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend): the app's HTTP client and common API params.
package com.bytedance.ies.xbridge.base.runtime.depend;

import java.util.Map;

import app.bridge.result.BridgeFailure;
import app.bridge.result.BridgeResponse;
import app.bridge.result.HostNetworkRequest;
import com.bytedance.ies.xbridge.base.runtime.network.HttpMethod;

public interface IHostNetworkDepend {
    Map<String, Object> getAPIParams();

    BridgeResponse requestForStream(HttpMethod method, HostNetworkRequest request);

    BridgeFailure requestForString(HttpMethod method, HostNetworkRequest request);
}
