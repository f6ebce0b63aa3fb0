/*
 * KeyModule's provide always returns true, and BindsModule declares HomeViewModel as a binding for
 * ViewModel. Private constructors block instantiation.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
    private HomeViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(HomeViewModel homeViewModel);
    }
}
