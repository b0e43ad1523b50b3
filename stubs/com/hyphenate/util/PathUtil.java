package com.hyphenate.util;


import java.io.File;

/** Stand-in for the IM SDK's folders: received videos go to the app's files folder. */
public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File videoPath = new File(System.getProperty("java.io.tmpdir"), "video");

    public static PathUtil getInstance() {
        return INSTANCE;
    }


    public File getVideoPath() {
        videoPath.mkdirs();
        return videoPath;
    }
}
