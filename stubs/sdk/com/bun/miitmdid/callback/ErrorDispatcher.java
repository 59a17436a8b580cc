// Stand-in for the MSA OAID SDK's ErrorDispatcher (not available here).
package com.bun.miitmdid.callback;

public interface ErrorDispatcher {
    interface IdErrorListener {
        void a(Exception exception, int errorCode, String description);
    }
}
