/*
 * Room row for saved_video; because of autoGenerate, inserting with id 0 lets Room assign the key.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "saved_video")
data class SavedVideoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    val url: String,
    val localPath: String
)
