package elverix.downloadervideo.vymate.vimate.vimate.ui.history

import app.library.VisitedPage

/**
 * Sealed interface responsible for
 * managing user action.
 */
sealed interface Action {
    /**
     * Singleton because deleting every page carries no data.
     */
    object OnDeleteAllVisitedPages : Action
    /**
     * Carries the single page the user confirmed.
     */
    data class OnDeleteVisitedPage(
        val visitedPage: VisitedPage
    ) : Action
}
