package application

typealias ApplicationInjector = dagger.hilt.components.SingletonComponent
