package app.database.repository

import app.library.SavedVideo
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity

fun SavedVideoEntity.getSavedVideo(): SavedVideo {
    // Renames fields: name becomes videoName and url becomes videoUrl.
    return SavedVideo(
            id = this.id,
            name = this.name,
            url = this.url,
            localPath = this.localPath
    )
}
