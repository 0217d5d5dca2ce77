package com.garsarel.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's scratch image files: the camera shots taken only to be cropped
 * (EidtUserInfoActivity.takePhoto writes them to this folder).
 */
public class TempFiles {

    /** Deletes every file in the folder. */
    public static void clear() {
        File[] files = new File(Environment.getExternalStorageDirectory() + "/appmedia/").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
