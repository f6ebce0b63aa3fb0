/*
 * Holds two nested modules for BrowserViewModel: BindsModule declares binding it as a ViewModel,
 * and KeyModule's provide returns true. Both nested modules and the outer class have private
 * constructors.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import androidx.lifecycle.ViewModel;

public final class BrowserViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BrowserViewModel browserViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private BrowserViewModel_HiltModules() {
    }
}
