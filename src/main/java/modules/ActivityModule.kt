package modules

/** The activity component's module; it holds nothing. */
class ActivityModule
