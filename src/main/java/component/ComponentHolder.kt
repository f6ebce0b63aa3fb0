package component

typealias ComponentHolder = dagger.hilt.internal.GeneratedComponent
