package converters

/** Room type converters of the visited-page DAO; it converts its dates inline, so this holds nothing. */
class Converters
