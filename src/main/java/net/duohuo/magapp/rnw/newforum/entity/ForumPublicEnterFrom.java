/*
 * A source-retained int annotation for where a forum publish page was entered from. It limits
 * values to the seven constants 1 to 7.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lists every constant below, so a value outside 1 to 7 is flagged in annotated code.
 */
@IntDef({ForumPublicEnterFrom.FROMJS,ForumPublicEnterFrom.FROMDRAFT,ForumPublicEnterFrom.FROMEDIT,
ForumPublicEnterFrom.FROMDEFAULT ,ForumPublicEnterFrom.FROMFORUM,ForumPublicEnterFrom.ACTIVITY,
ForumPublicEnterFrom.DRAFTNETERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {
    int FROMJS = 1;  //从js进入
    int FROMDRAFT = 2;
    int FROMEDIT = 3;
    int FROMDEFAULT = 4;
    int FROMFORUM = 5;//从论坛进入
    int ACTIVITY = 6;
    int DRAFTNETERROR = 7;//从草稿弱网进入

}
