package com.privevan.filemanager.filesystem;

import android.content.Context;

import com.privevan.filemanager.fileoperations.filesystem.OpenMode;

import java.io.File;

/**
 * A file by its path and the way it is opened; paths starting with smb:/ are on a network share.
 */
public class HybridFile {
    protected String path;
    protected OpenMode mode;

    public HybridFile(OpenMode mode, String path) {
        this.mode = mode;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setMode(OpenMode mode) {
        this.mode = mode;
    }

    public boolean isSmb() {
        return path.startsWith("smb:/");
    }

    public String getName(Context context) {
        return new File(path).getName();
    }

    public boolean isDirectory(Context context) {
        return !isSmb() && new File(path).isDirectory();
    }

    /**
     * The path as shown to a person: a share's path without the user and password before '@'.
     */
    public String getReadablePath(String path) {
        return isSmb() && path.contains("@") ? "smb://" + path.substring(path.indexOf('@') + 1) : path;
    }
}
