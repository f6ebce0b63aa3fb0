package core

typealias ContextProvider = app.support.ComponentFactory
