/*
 * Declares the single method that injects dependencies into a BrowserFragment.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public interface BrowserFragment_GeneratedInjector {
    void injectBrowserFragment(BrowserFragment browserFragment);
}
