/*
 * Supplies the Boolean from KeyModule.provide, which is true, through a single shared factory
 * instance.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import dagger.internal.Factory;

public final class BrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static BrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return BrowserViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holds the one instance, which the JVM creates when create first touches this class, so no
     * locking is needed.
     */
    public static final class InstanceHolder {
        private static final BrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
