/*
 * Holds a single private constant string named TAG within this class.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.customviews;

public final class WrapContentLinearLayoutManagerKt {

    private static final String TAG = "WrapContentLinearLayout";
}
