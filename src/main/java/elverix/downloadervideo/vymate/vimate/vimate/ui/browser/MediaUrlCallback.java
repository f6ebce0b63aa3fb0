package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import android.webkit.ValueCallback;

public final class MediaUrlCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String result) {
        // Called through the raw type, the value is cast to String, so any non-String value
        // throws ClassCastException.
    }
}
