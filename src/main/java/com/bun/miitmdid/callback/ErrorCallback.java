package com.bun.miitmdid.callback;

public class ErrorCallback implements ErrorDispatcher.IdErrorListener {
    // Implemented in native code; the name is bound by the native library.
    @Override
    public native void a(Exception exception, int errorCode, String description);

    public ErrorCallback(IdProvider provider) {
    }

}
