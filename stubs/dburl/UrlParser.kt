// Stand-in for the Firebase database URL parser: splits a database URL into its repo (host) and path.
package dburl

import database.RealtimeDatabaseException
import java.net.URI

data class RepoInfo(val host: String, val secure: Boolean)

class ParsedUrl(val repoInfo: RepoInfo, val path: String)

object UrlParser {
    fun parse(url: String): ParsedUrl {
        val uri = try { URI(url) } catch (e: Exception) { throw RealtimeDatabaseException("Invalid Firebase Database url specified: $url", e) }
        val host = uri.host ?: throw RealtimeDatabaseException("Invalid Firebase Database url specified: $url")
        return ParsedUrl(RepoInfo(host, uri.scheme == "https"), (uri.path ?: "").trimEnd('/'))
    }
}
