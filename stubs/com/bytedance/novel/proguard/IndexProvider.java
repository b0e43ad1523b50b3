// Stand-in for the novel SDK's catalog index source type (com.bytedance.novel.proguard.IndexProvider).
package com.bytedance.novel.proguard;

public interface IndexProvider<T> {
}
