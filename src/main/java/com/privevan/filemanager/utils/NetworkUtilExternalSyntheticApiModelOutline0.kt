/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.privevan.filemanager.utils

class `NetworkUtil$$ExternalSyntheticApiModelOutline0`
