// Stands in for the xbridge SDK's host service contract (com.bytedance.ies.xbridge.base.runtime.depend.IHostThreadPoolExecutorDepend): the executor bridge work runs on.
package com.bytedance.ies.xbridge.base.runtime.depend;

import java.util.concurrent.ExecutorService;

public interface IHostThreadPoolExecutorDepend {
    ExecutorService getNormalThreadExecutor();
}
