// Stands in for the xbridge SDK's host service contract (com.bytedance.ies.xbridge.base.runtime.depend.IHostRouterDepend); the app calls none of its members.
package com.bytedance.ies.xbridge.base.runtime.depend;

public interface IHostRouterDepend {
}
