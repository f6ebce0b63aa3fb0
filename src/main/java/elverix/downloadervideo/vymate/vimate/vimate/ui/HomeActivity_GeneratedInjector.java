package elverix.downloadervideo.vymate.vimate.vimate.ui;

/**
 * Declares the one method an injector uses to fill HomeActivity's fields.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
