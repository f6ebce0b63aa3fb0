/*
 * A tracker pairs a repository with two optional m_2 values; the primary and secondary subclasses
 * add nothing beyond their distinct types.
 */
package app.core

import com.onesignal.m_2

class TrackerRepository(@JvmField val source: m_2?)

abstract class Tracker(@JvmField val repository: TrackerRepository, @JvmField val first: m_2?, @JvmField val second: m_2?)

class PrimaryTracker(repository: TrackerRepository, first: m_2?, second: m_2?) : Tracker(repository, first, second)

class SecondaryTracker(repository: TrackerRepository, first: m_2?, second: m_2?) : Tracker(repository, first, second)
