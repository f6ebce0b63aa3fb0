package M0

typealias c_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias a_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
