/*
 * Event type carrying a newly loaded page's optional title and link.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

sealed interface Action {
    data class OnNewPageData(val title:String?, val link:String?): Action
}
