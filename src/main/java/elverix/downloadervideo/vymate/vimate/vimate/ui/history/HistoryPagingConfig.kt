package elverix.downloadervideo.vymate.vimate.vimate.ui.history

import androidx.paging.PagingConfig

/** The paging configuration the history pager is built with. */
fun historyPagingConfig(): PagingConfig = PagingConfig(pageSize = 20)
