package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import android.os.Handler;

public final class BrowserFragment_MembersInjector implements v5.a_2<BrowserFragment> {
    private final H5.a_2<Handler> handlerProvider;

    public BrowserFragment_MembersInjector(H5.a_2<Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static v5.a_2<BrowserFragment> create(H5.a_2<Handler> handlerProvider) {
        return new BrowserFragment_MembersInjector(handlerProvider);
    }

    @Override
    public void injectMembers(BrowserFragment browserFragment) {
        // The provider is asked again on every call, so each injection gets whatever Handler it
        // returns at that moment.
        injectHandler(browserFragment, this.handlerProvider.get());
    }

    /**
     * Sets the field directly, so BrowserFragment.handler must stay visible to this package.
     */
    public static void injectHandler(BrowserFragment browserFragment, Handler handler) {
        browserFragment.handler = handler;
    }
}
