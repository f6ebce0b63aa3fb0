// Stand-in: the Firebase database under the name GeneratedApplication hands to ClientAdapter.
package remote

import database.DatabaseReference

interface RemoteClient {
    fun getReference(path: String): DatabaseReference
}
