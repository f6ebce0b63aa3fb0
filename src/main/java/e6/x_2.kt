package e6

typealias x_2 = coroutines.CoroutineScopes
typealias F_2 = coroutines.Dispatchers
