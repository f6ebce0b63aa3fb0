package G0

typealias m_2 = androidx.room.InvalidationTracker
typealias w_2 = androidx.room.RoomOpenHelper
typealias c_2 = androidx.room.DatabaseConfiguration
