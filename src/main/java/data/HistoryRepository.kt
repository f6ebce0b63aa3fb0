package data

typealias HistoryRepository = visitedpage.VisitedPageRepositoryImpl
