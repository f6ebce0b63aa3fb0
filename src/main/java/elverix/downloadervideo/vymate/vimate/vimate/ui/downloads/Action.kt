/*
 * Lists the user actions on the downloads screen; deleting a video carries it.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads

import app.library.SavedVideo

sealed interface Action {
    data class OnDeleteVideoClicked(
        val savedVideo: SavedVideo,
    ) : Action
}
