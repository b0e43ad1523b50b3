// Stands in for the Volcengine OneKit app info service (com.volcengine.onekit.service.AppInfo).
package com.volcengine.onekit.service;

public interface AppInfo {
    String getAppName();

    long getVersionCode();

    String getVersionName();
}
