package migration

/** The migrations registered for the database; none are defined. */
class MigrationSet(val capacity: Int)
