package storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Room's database builder under its renamed name. */
object DatabaseFactory {
    @JvmStatic
    fun <T : RoomDatabase> builder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}
