// Stands in for the xbridge SDK's host service contract (com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend): the app's name, version, device id and settings.
package com.bytedance.ies.xbridge.base.runtime.depend;

import java.util.List;

import bridge.runtime.model.SettingKey;
import bridge.runtime.model.SettingValue;

public interface IHostContextDepend {
    String getAppName();

    long getVersionCode();

    String getVersionName();

    String getDeviceId();

    List<SettingValue> getSettings(List<SettingKey> settingKeys);
}
