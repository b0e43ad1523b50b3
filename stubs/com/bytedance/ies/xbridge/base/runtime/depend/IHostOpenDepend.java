// Stands in for the xbridge SDK's host service contract (com.bytedance.ies.xbridge.base.runtime.depend.IHostOpenDepend): opening the code scanner; a_2 is its answer.
package com.bytedance.ies.xbridge.base.runtime.depend;

import app.cache.ref.ProviderRegistry;

public interface IHostOpenDepend {
    void scanCode(ProviderRegistry registry, a_2 scanResultCallback);

    interface a_2 {
        void a(String message);

        void a(int code, String result);
    }
}
