/*
 * Stand-in for the document-reader engine's callback interface (the engine itself is not served).
 */
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
