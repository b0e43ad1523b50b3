// Stand-in for the novel SDK's module annotation (com.bytedance.novel.module.annotation.NovelModule): names a
// module; the SDK's build makes com.bytedance.novel.compile_module.<name>Impl from it.
package com.bytedance.novel.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NovelModule {
    String value();
}
