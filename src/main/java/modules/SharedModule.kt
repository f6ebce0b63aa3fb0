package modules

/** The fragment component's module; it holds nothing. */
class SharedModule
