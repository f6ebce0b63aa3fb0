/*
 * Room row for visited_page; SQLite cannot store a LocalDateTime directly, so Room needs a
 * registered type converter for visitDate.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.LocalDateTime

@Entity(tableName = "visited_page")
data class VisitedPageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val title: String,
    val link: String,
    val visitDate: LocalDateTime
)
