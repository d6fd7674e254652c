/*
 * How a HybridFile is opened: UNKNOWN until set, or FILE.
 */
package com.privevan.filemanager.fileoperations.filesystem

enum class OpenMode {
    UNKNOWN, FILE
}
