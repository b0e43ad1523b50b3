// Stand-in for the novel SDK's reader core (com.bytedance.novel.proguard.sh), held by SdkHolder.
package com.bytedance.novel.proguard;

public class sh {
}
