package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/**
 * A contact: the user's id and name.
 */
public class ContactsDetailEntity implements Serializable {
    /**
     * An unset uid reads 0 and an unset nickname reads null.
     */
    public int uid;
    public String nickname;
}
