/*
 * OutcomeRepository declares nothing, and OutcomeService and OutcomeRepositoryImpl only keep their
 * constructor values in public fields.
 */
package outcomerepo

import com.onesignal.m_2

interface OutcomeRepository

class OutcomeService(@JvmField val client: m_2, @JvmField val version: Int)

class OutcomeRepositoryImpl(
    @JvmField val logger: m_2,
    @JvmField val cache: Any?,
    @JvmField val service: OutcomeService,
    @JvmField val version: Int
) : OutcomeRepository
