package savedvideo

typealias SavedVideoRepositoryImpl = repository.DownloadRepository
