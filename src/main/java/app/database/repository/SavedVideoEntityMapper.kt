package app.database.repository

import app.library.SavedVideo
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity

fun SavedVideoEntity.getSavedVideo(): SavedVideo {
    // Renames fields: name becomes videoName and url becomes videoUrl.
    return SavedVideo(
            id = this.id,
            videoName = this.name,
            videoUrl = this.url,
            localPath = this.localPath
    )
}
