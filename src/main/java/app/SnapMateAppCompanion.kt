package app

/** SnapMateApp's companion; it holds no members. */
class SnapMateAppCompanion
