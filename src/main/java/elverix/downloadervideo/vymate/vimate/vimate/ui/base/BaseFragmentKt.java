/*
 * An empty final class with no fields or methods.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.base;

public final class BaseFragmentKt {
}
