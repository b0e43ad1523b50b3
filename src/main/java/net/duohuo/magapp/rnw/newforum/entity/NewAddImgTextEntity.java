/*
 * A serializable model for one text-and-images block: input text, mention names and ids, image
 * files, a position and a hint name. Mention ids are kept in two forms, a comma-joined string and
 * an int array. setAtUidsArray fills both, while setAtUids and setAtUidsInt each set only their
 * own form, so the two can differ. Getters and setters hand out and store the references as they
 * are.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAddImgTextEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps already-serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1889161524672752794L;

    /**
     * 输入的数据
     */
    private String inputContent = "";

    /**
     * 用户名
     */
    private String atContent;

    /**
     * 用户id
     */
    private String atUids;
    /**
     * The int form of the mention ids. It is null until set.
     */
    private int[] atUidsInt;


    /**
     * 图片路径
     */
    private List<FileEntity> imagePath = new ArrayList<FileEntity>();

    /**
     * 图片位置
     */
    private int position = -1;

    private String hintName;

    public NewAddImgTextEntity() {
        super();
    }

    public String getAtContent() {
        return atContent;
    }

    public String getAtUids() {
        return atUids;
    }


    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    /**
     * Builds the string by appending each id with a comma except after the last. For example, [3,
     * 7, 9] gives "3,7,9", [] gives "", and null throws NullPointerException.
     */
    public void setAtUidsArray(int[] atUids) {
        this.atUids = "";
        this.atUidsInt = atUids;
        for (int i = 0; i < atUids.length; i++) {
            // The last index gets no trailing comma.
            if (i != atUids.length - 1)
                this.atUids = this.atUids + atUids[i] + ",";
            else
                this.atUids = this.atUids + atUids[i];
        }
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public String getHintName() {
        return hintName;
    }

    /**
     * Stores the list reference, so later changes by the caller show up here. A null list replaces
     * the default empty one.
     */
    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Prints the int array through Arrays.toString, so its contents appear rather than an
        // object reference.
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }
}
