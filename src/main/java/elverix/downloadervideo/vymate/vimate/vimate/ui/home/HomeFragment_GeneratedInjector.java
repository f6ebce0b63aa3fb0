/*
 * Lets Hilt_HomeFragment hand a HomeFragment to its component for field injection.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment homeFragment);

}
