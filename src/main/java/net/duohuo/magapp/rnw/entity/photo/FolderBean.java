package net.duohuo.magapp.rnw.entity.photo;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/**
 * A folder of the photo picker: "所有图片", "所有视频" or one directory, with its files, their count
 * and the cover (its first image).
 */
public class FolderBean {
    /**
     * name follows dir when setDir is called. setName can replace it afterwards, e.g. for the
     * "所有图片" folder.
     */
    private String dir;
    private String name;
    private String firstImgPath;
    private int count;
    private boolean video;
    private List<FileEntity> allFile;

    public String getDir() {
        return dir;
    }

    /** A directory folder is named after the directory's last part. */
    public void setDir(String dir) {
        this.dir = dir;
        // From "/sdcard/DCIM/Camera" this gives "Camera". A dir with no '/' keeps the whole
        // string, because lastIndexOf gives -1 and the substring starts at 0.
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public List<FileEntity> getAllFile() {
        return allFile;
    }

    public void setAllFile(List<FileEntity> allFile) {
        this.allFile = allFile;
    }
}
