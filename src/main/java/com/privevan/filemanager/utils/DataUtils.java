package com.privevan.filemanager.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data shared across screens: the paths of the files the user has hidden.
 */
public class DataUtils {
    private static final DataUtils INSTANCE = new DataUtils();
    private final List<String> hiddenFiles = new ArrayList<>();

    public static DataUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void removeHiddenFile(String path) {
        hiddenFiles.remove(path);
    }
}
