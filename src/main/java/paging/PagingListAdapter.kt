package paging

typealias PagingListAdapter<T, VH> = androidx.paging.PagingDataAdapter<T, VH>
