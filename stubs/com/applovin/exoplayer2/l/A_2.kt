// Stand-in for a renamed thread factory bundled in the AppLovin SDK: makes threads with the given name.
package com.applovin.exoplayer2.l

import java.util.concurrent.ThreadFactory

class A_2(private val name: String, kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable) = Thread(runnable, name)
}
