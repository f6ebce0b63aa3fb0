package viewtools

typealias ChildViewFinder = views.ViewLookup
