package app.database.repository

import app.library.SavedVideo
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity

fun SavedVideoEntity.getSavedVideo(): SavedVideo {
    // Copies each field across under the same name.
    return SavedVideo(
            id = this.id,
            name = this.name,
            url = this.url,
            localPath = this.localPath
    )
}
