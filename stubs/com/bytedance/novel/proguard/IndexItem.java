// Stand-in for the novel SDK's catalog index entry type (com.bytedance.novel.proguard.IndexItem).
package com.bytedance.novel.proguard;

public class IndexItem {
}
