package backhandling

typealias BackCallback = com.google.android.material.motion.MaterialBackHandler

open class Api33Delegate

class Api34Delegate : Api33Delegate()
