package E6

typealias h_2 = org.threeten.bp.LocalDateTime
