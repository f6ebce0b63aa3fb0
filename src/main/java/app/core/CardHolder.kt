/*
 * Acts as a multi-purpose adapter whose two fields, first and second, hold different collaborators
 * depending on which constructor built the instance. Each method casts those fields to the type it
 * expects, so calling a method on an instance built by a different constructor throws a
 * ClassCastException. The tracker methods read a concurrent map kept in first, the snapshot
 * methods read Snapshot objects, and the rest forward work to executors, event buses, cache
 * entries or a card view. It also serves as a task continuation that chains a second RPC send when
 * the first result carries a messenger key.
 */
package app.core

import android.graphics.Rect
import android.os.BaseBundle
import android.os.Bundle
import cache.CacheEntry
import cache.Payload
import channels.ChannelKeys
import com.google.android.gms.internal.ads.Xu
import com.google.android.gms.internal.ads.tF
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import components.ComponentContext
import components.ComponentHook
import entry.EntryActions
import events.EventBus
import events.ScheduledCall
import handlers.CodeHandler
import keys.ComponentKey
import messaging.RpcClient
import messaging.TaskContinuations
import messaging.TaskExecutors
import model.Holder
import model.Value
import owners.CacheOwner
import retry.RetryState
import snapshot.Snapshot
import tasks.TaggedCallback
import tasks.TaggedRunnable
import work.Job
import work.Worker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds up to two collaborators; what they are depends on the constructor used.
 */
class CardHolder : ComponentHook, Continuation<Any?, Any?> {
    /**
     * Mutable so the constructors can fill it in; the card-view constructor leaves it null.
     */
    @JvmField
    var first: Any? = null

    /**
     * Declared val, so every constructor must assign it exactly once.
     */
    @JvmField
    val second: Any?

    constructor(
        owner: CacheOwner
    ) {
        first = owner

        second = AtomicReference<Any?>()

        // Wraps this holder in a callback tagged 25 and hands it to the owner, so the owner keeps
        // a reference back to this instance.
        owner.register(TaggedCallback(this, 25))
    }

    /**
     * Order matters: for an action matching 2 but not 3 the result is [secondary, primary], and
     * the primary tracker is otherwise always the last element.
     */
    fun trackersFor(
        entryAction: Int
    ): ArrayList<Tracker> {
        tF.j(entryAction, "entryAction")
        val list = ArrayList<Tracker>()
        // Checked before 2, so an action matching both yields an empty list.
        if (EntryActions.matches(entryAction, 3)) {
            return list
        }
        val secondary: Tracker? = if (EntryActions.matches(entryAction, 2)) {
            secondaryTracker()
        } else {
            null
        }
        if (secondary != null) {
            list.add(secondary)
        }
        list.add(primaryTracker())
        return list
    }

    /**
     * Ignores both arguments and needs first to be the owner from the single-owner constructor.
     */
    override fun attach(
        key: ComponentKey?,
        context: ComponentContext?
    ) {
        val handler = CodeHandler(12)
        (first as CacheOwner).register(handler)
    }

    /**
     * Returns null rather than the held value whenever the snapshot is disabled.
     */
    fun firstValue(): Value? {
        val snapshot = first as Snapshot
        return if (snapshot.enabled) (snapshot.holder as Holder).value else null
    }

    override fun scheduleTask(
        call: ScheduledCall
    ) {
        tF.p((second as AtomicReference<*>).get())
        // Runs at once through execute, not after a delay, even though the executor can schedule.
        val runnable = TaggedRunnable(call.job as Job, 24)
        (call.executor as ScheduledExecutorService).execute(runnable)
    }

    fun secondValue(): Value? {
        val snapshot = second as Snapshot
        return if (snapshot.enabled) (snapshot.holder as Holder).value else null
    }

    @Suppress("UNCHECKED_CAST")
    fun primaryTracker(): Tracker {
        // Depends on the map filled by the three-argument constructor; a missing key makes !!
        // throw.
        val map = first as ConcurrentHashMap<Any?, Any?>
        val found = map[ChannelKeys.PRIMARY]
        return found!! as Tracker
    }

    @Suppress("UNCHECKED_CAST")
    fun secondaryTracker(): Tracker {
        val map = first as ConcurrentHashMap<Any?, Any?>
        val found = map[ChannelKeys.SECONDARY]
        return found!! as Tracker
    }

    /**
     * Returns immediately; the payload is handled later on the worker's executor.
     */
    fun dispatch(
        payload: Payload?
    ) {
        (second as Worker).executor.execute(Xu(9, this, payload, false))
    }

    /**
     * Needs second to be the RetryState from the state-and-event-bus constructor.
     */
    fun setFlag() {
        (second as RetryState).retryFlag.post(true)
    }

    fun emitEvent() {
        (first as EventBus).emit(Unit)
    }

    fun sendText(
        text: String
    ) {
        val entry = first as CacheEntry
        // Locking on the entry keeps concurrent writers from interleaving; the text is encoded
        // with the entry's charset and written with marker byte 1.
        synchronized(entry) {
            entry.write(text.toByteArray(CacheEntry.CHARSET), 1.toByte())
        }
    }

    fun applyPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val cardView = second as ShadowCardView
        cardView.shadowBounds.set(left, top, right, bottom)
        val padding: Rect = cardView.contentPadding
        // Content padding is added on top of the given shadow padding
        ShadowCardView.applyContentPadding(
            cardView,
            left + padding.left,
            top + padding.top,
            right + padding.right,
            bottom + padding.bottom
        )
    }

    /**
     * Leaves this instance unchanged: the new holder gets a fresh snapshot as first and shares
     * this holder's second snapshot.
     */
    fun withSnapshot(
        holder: Holder?,
        primaryFlag: Boolean,
        secondaryFlag: Boolean
    ): CardHolder {
        return CardHolder(Snapshot(holder, primaryFlag, secondaryFlag), second as Snapshot)
    }

    /**
     * Forwards the task unchanged, failed ones included, unless it succeeded with a bundle
     * containing the key checked below.
     */
    override fun then(
        task: Task<Any?>
    ): Any? {
        val client = first as RpcClient

        if (task.isSuccessful) {
            val result: BaseBundle? = task.result as Bundle?
            if (result != null && result.containsKey("google.messenger")) {
                // Sends the stored second bundle and returns the chained task instead of the
                // original.
                return client.send(
                    second as Bundle
                ).onSuccessTask(
                    TaskExecutors.DEFAULT,
                    TaskContinuations.DEFAULT
                )
            }
        }
        return task
    }

    constructor(
        cardView: ShadowCardView?
    ) {
        second = cardView
    }

    constructor(
        repositorySource: com.onesignal.m_2?,
        firstDependency: com.onesignal.m_2?,
        secondDependency: com.onesignal.m_2?
    ) {
        // Both trackers get the same repository instance and the same two dependencies.
        val map = ConcurrentHashMap<Any?, Any?>()
        first = map
        second = TrackerRepository(repositorySource)
        map[ChannelKeys.PRIMARY] = PrimaryTracker(second as TrackerRepository, firstDependency, secondDependency)
        map[ChannelKeys.SECONDARY] = SecondaryTracker(second as TrackerRepository, firstDependency, secondDependency)
    }

    constructor(
        first: Any?,
        second: Any?
    ) {
        this.first = first
        this.second = second
    }

    constructor(
        worker: Worker?,
        entry: CacheEntry
    ) {
        second = worker
        first = entry
        // Links the entry back to this holder, so each references the other.
        entry.owner = this
    }

    constructor(
        state: RetryState?,
        retryEventBus: EventBus
    ) {
        second = state
        first = retryEventBus
    }
}
