package com.privevan.filemanager.filesystem;

import com.privevan.filemanager.fileoperations.filesystem.OpenMode;

/**
 * A HybridFile made from a path alone; its mode is set afterwards.
 */
public class HybridFileParcelable extends HybridFile {
    public HybridFileParcelable(String path) {
        super(OpenMode.UNKNOWN, path);
    }
}
