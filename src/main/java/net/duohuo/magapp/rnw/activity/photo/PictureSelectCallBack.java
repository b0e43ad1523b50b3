/*
 * Serializable callback for media picking: one method receives a chosen video, another signals
 * images.
 */
package net.duohuo.magapp.rnw.activity.photo;

import java.io.Serializable;

import app.shared.base.core.media.entity.SelectedVideo;

public interface PictureSelectCallBack extends Serializable {

    void chooseVideoCallBack(SelectedVideo video);

    void chooseImageCallBack();
}
