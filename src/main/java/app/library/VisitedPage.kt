/*
 * Visited page row whose companion supplies the kind-1 diff callback.
 */
package app.library

data class VisitedPage(
    val id: Long,
    val title: String,
    val link: String,
    val visitDate: String?
){
    companion object {
        val diffCallback = ItemDiffCallback<VisitedPage>(1)
    }
}
