package androidx.recyclerview.widget

import androidx.paging.PagingConfig

/** The paging configuration the history pager is built with (renamed `s()`). */
fun s(): PagingConfig = PagingConfig(pageSize = 20)
