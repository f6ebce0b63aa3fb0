package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import android.webkit.ValueCallback;

public final class MediaUrlCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        // The value is cast to String, so any non-String value throws ClassCastException here.
        String result = (String) obj;
    }
}
