/*
 * Fills the handler field of a BrowserFragment from a Handler provider: create wraps the provider,
 * and injectMembers takes one Handler from it on each call and passes it to injectHandler.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import android.os.Handler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BrowserFragment_MembersInjector implements MembersInjector<BrowserFragment> {
    private final Provider<Handler> handlerProvider;

    public BrowserFragment_MembersInjector(Provider<Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static MembersInjector<BrowserFragment> create(Provider<Handler> handlerProvider) {
        return new BrowserFragment_MembersInjector(handlerProvider);
    }

    @Override
    public void injectMembers(BrowserFragment browserFragment) {
        injectHandler(browserFragment, this.handlerProvider.get());
    }

    /**
     * Assigns the field directly, so a caller that already holds a Handler can inject it without
     * any provider.
     */
    public static void injectHandler(BrowserFragment browserFragment, Handler handler) {
        browserFragment.handler = handler;
    }
}
