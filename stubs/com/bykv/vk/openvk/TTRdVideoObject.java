// Stand-in for the other ad SDK flavour's rewarded video (com.bykv.vk.openvk.TTRdVideoObject): the type only.
package com.bykv.vk.openvk;

public interface TTRdVideoObject {
}
