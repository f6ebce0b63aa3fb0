package loadstate

typealias LoadState = androidx.paging.LoadState
typealias LoadingState = androidx.paging.LoadState.Loading
typealias NotLoadingState = androidx.paging.LoadState.NotLoading
typealias ErrorState = androidx.paging.LoadState.Error
typealias LoadStates = androidx.paging.LoadStates
typealias CombinedLoadStates = androidx.paging.CombinedLoadStates
typealias LoadType = androidx.paging.LoadType
