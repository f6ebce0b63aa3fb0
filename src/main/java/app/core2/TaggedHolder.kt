/*
 * Keeps three untyped slots whose meaning depends on the kind chosen by the constructor. The same
 * class serves as a reference cache, paging state tracker, animation list, deep-link request,
 * outcome repository factory, back handler holder and path-keyed tree walker. Instance methods
 * cast the slots to the types their role expects, so calling one on a holder of another kind fails
 * at the cast. Tree holders of kind 12 keep their parent in the second slot: subTree builds that
 * chain downward, and path and updateParents walk it back up. Companion helpers merge paging load
 * states and fill outcome source bodies from JSON id strings.
 */
package app.core2

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import animation.StateAnimation
import backhandling.Api33Delegate
import backhandling.Api34Delegate
import com.google.android.material.motion.MaterialBackHandler
import cache.Engine
import cache.EngineResource
import cache.JobRegistry
import cache.ResourceListener
import cache.ResourceReference
import com.google.android.gms.internal.ads.Vk
import com.google.android.gms.internal.ads.tF
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.onesignal.m_2
import com.onesignal.p1_2
import com.onesignal.OneSignalPrefs
import concurrency.SimpleThreadFactory
import influence.InfluenceType
import java.lang.ref.ReferenceQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import com.bumptech.glide.load.Key
import keysource.KeySource
import listeners.TaggedAnimatorListener
import loading.ResourceLoader
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import lookup.NeighborLookup
import nodes.ChildKey
import nodes.NamedNode
import nodes.NodeComparator
import nodes.SearchKey
import org.json.JSONArray
import org.json.JSONException
import outcomecache.UniqueOutcome
import outcomerepo.OutcomeRepository
import outcomerepo.OutcomeRepositoryImpl
import outcomerepo.OutcomeService
import outcomesource.SourceBody
import paths.Path
import paths.PathTree
import paths.TreeRoot
import requests.PendingRequests
import stateflow.MutableStateCell
import stateflow.ReadOnlyStateCell
import stateflow.StateCells
import tasks.TaggedRunnable
import treeutil.Checks
import treeutil.TreeNode

/**
 * Implements both a task completion callback and a neighbor lookup; each works only when the slots
 * hold what that method casts them to.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : OnCompleteListener<Any?>, NeighborLookup {
    // Selects which role this holder plays and how the three slots are read.
    @JvmField
    var kind: Int = 0

    /**
     * Contents depend on kind, for example a reference map, a listener list, the refresh state or
     * a child key.
     */
    @JvmField
    var first: Any? = null

    /**
     * For tree holders this is the parent holder, and it is null at the root; path and
     * updateParents rely on it.
     */
    @JvmField
    var second: Any? = null

    /**
     * For tree holders this is the wrapped TreeNode; for kind 2 it is a nested kind 1 holder.
     */
    @JvmField
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 5, 10 and 11 have their own setup; every other value, including 4, 8 or 12,
        // gets the animation setup.
        when (kind) {
            5 -> {
                val executor: Executor = Executors.newSingleThreadExecutor(SimpleThreadFactory(2))
                first = HashMap<Key, ResourceReference>()
                second = ReferenceQueue<EngineResource>()
                // The map and queue are assigned before the task receiving this holder is
                // submitted, so it sees them already set.
                executor.execute(TaggedRunnable(this, 3))
            }
            10 -> {
                first = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
                val state = StateCells.create(null)
                second = state
                // The read-only view wraps the same cell that updateState writes, so readers of
                // third see every stored value.
                third = ReadOnlyStateCell(state)
            }
            11 -> {
                // All three load types start as one shared NotLoading instance with
                // endOfPaginationReached false.
                val incomplete: LoadState = LoadState.NotLoading(false)
                first = incomplete
                second = incomplete
                third = incomplete
            }
            else -> {
                first = ArrayList<StateAnimation>()
                second = null
                third = TaggedAnimatorListener(this, 8)
            }
        }
    }

    /**
     * Only sets kind; all three slots stay null until the public fields are assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, action: Any?, type: Any?, kind: Int) {
        this.kind = kind
        this.first = data
        this.second = action
        this.third = type
    }

    /**
     * Kind 4 keeps the intent's data uri, action and MIME type for toString.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 4)

    /**
     * Stores preferences in third and the database helper in second, which is the reverse of the
     * parameter order.
     */
    constructor(logger: m_2, preferences: m_2, dbHelper: p1_2) {
        this.kind = 1
        this.first = logger
        this.second = dbHelper
        this.third = preferences
    }

    constructor(logger: m_2, apiClient: m_2, dbHelper: p1_2?, preferences: m_2?) {
        this.kind = 2
        this.first = logger
        this.second = apiClient
        // The nested kind 1 holder is what createRepository reads; the !! operators throw
        // NullPointerException when dbHelper or preferences is null.
        this.third = TaggedHolder(logger, preferences!!, dbHelper!!)
    }

    constructor(callback: MaterialBackHandler, view: View) {
        this.kind = 3
        val sdkVersion: Int = Build.VERSION.SDK_INT
        // SDK 34 and up gets Api34Delegate, 33 gets Api33Delegate, and anything lower leaves first
        // null.
        this.first = if (sdkVersion >= 34) Api34Delegate() else if (sdkVersion >= 33) Api33Delegate() else null
        this.second = callback
        this.third = view
    }

    /**
     * Jobs go in first and the engine in third, which is the reverse of the parameter order.
     */
    constructor(engine: Engine, loader: ResourceLoader, jobs: JobRegistry) {
        this.kind = 8
        this.third = engine
        this.second = loader
        this.first = jobs
    }

    override fun findNeighbor(comparator: NodeComparator, node: NamedNode, reverse: Boolean): NamedNode? {
        // An explicit key in third takes precedence; otherwise the key source in second supplies
        // the current key.
        var key = third as SearchKey?
        if (key == null) {
            key = (second as KeySource).currentKey()
        }
        val query = first as Vk
        val tree = ((query.e as TreeRoot).root as PathTree).subtree(query.d as Path)
        // Values stored at the subtree's own root win. The key is consulted only when there are
        // none there, and with no key either the result is null.
        var nodes = tree.valuesAt(Path.EMPTY) as Iterable<NamedNode>?
        var best: NamedNode? = null
        if (nodes == null) {
            if (key == null) {
                return best
            }
            nodes = tree.valuesFor(key) as Iterable<NamedNode>
        }
        for (candidate in nodes) {
            // Going forward, a candidate qualifies if it sorts after node and replaces best if it
            // sorts before it, so the nearest following node wins; reverse mirrors both tests.
            // With ranks 1, 3 and 5 and node 2, forward returns 3; with node 4, reverse returns 3.
            if ((if (reverse) comparator.compare(node, candidate) else comparator.compare(candidate, node)) > 0 &&
                (best == null || (if (reverse) comparator.compare(best, candidate) else comparator.compare(candidate, best)) < 0)
            ) {
                best = candidate
            }
        }
        return best
    }

    @Synchronized
    fun activate(key: Key, resource: EngineResource) {
        val reference = ResourceReference(key, resource, second as ReferenceQueue<EngineResource>)
        // A replaced reference has its resource dropped and is cleared, so cleanupReference finds
        // nothing to release through it.
        val existing = (first as HashMap<Key, ResourceReference>).put(key, reference)
        if (existing != null) {
            existing.resource = null
            existing.clear()
        }
    }

    fun addStateAnimation(animatedValues: IntArray, animator: ValueAnimator) {
        val animation = StateAnimation(animatedValues, animator)
        // Every animator reports to the one shared listener in third.
        animator.addListener(third as TaggedAnimatorListener)
        (first as ArrayList<StateAnimation>).add(animation)
    }

    fun cleanupReference(reference: ResourceReference) {
        // The map removal happens under the lock; the engine callback below runs after the lock is
        // released. Non-cacheable references or those without a resource stop here.
        val resource = synchronized(this) {
            (first as HashMap<Key, ResourceReference>).remove(reference.key)
            if (reference.isCacheable) reference.resource else null
        } ?: return
        // third must be both a ResourceListener and an Engine, because it is cast to each.
        val released = EngineResource(resource, true, false, reference.key, third as ResourceListener)
        (third as Engine).onResourceReleased(reference.key, released)
    }

    fun createRepository(): OutcomeRepository {
        val cache = third as TaggedHolder
        // The cache must carry its preferences.
        cache.third as m_2
        // When the preference is set, 1 is passed to both the service and the repository;
        // otherwise 0 is passed. An unset preference takes the 0 path.
        val useV2 = OneSignalPrefs.getBool(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_OUTCOMES_V2", false)
        val client = second as m_2
        val logger = first as m_2
        val repository: OutcomeRepositoryImpl
        if (useV2) {
            val service = OutcomeService(client, 1)
            repository = OutcomeRepositoryImpl(logger, cache, service, 1)
        } else {
            val service = OutcomeService(client, 0)
            repository = OutcomeRepositoryImpl(logger, cache, service, 0)
        }
        return repository
    }

    /**
     * Compare-and-set loop. transform may run several times under contention, and each run sees a
     * freshly read value.
     */
    fun updateState(transform: (CombinedLoadStates?) -> CombinedLoadStates?) {
        var current: Any?
        var updated: CombinedLoadStates?
        do {
            val state = second as MutableStateCell
            current = state.getValue()
            updated = transform(current as CombinedLoadStates?)
            // An unchanged result ends the update with nothing stored and no listener called.
            if (current == updated) {
                return
            }
        } while (!state.compareAndSet(current, updated))
        if (updated != null) {
            // Listeners run once per stored change, and only for a non-null value. The
            // copy-on-write list iterates a snapshot, so listeners added during notification wait
            // for the next change.
            for (listener in first as CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>) {
                listener(updated)
            }
        }
    }

    fun getState(loadType: LoadType): LoadState {
        // LoadType ordinals 0, 1 and 2 are refresh, prepend and append, mapped to first, second
        // and third; setState and snapshot use the same mapping.
        return when (loadType.ordinal) {
            0 -> first as LoadState
            1 -> second as LoadState
            2 -> third as LoadState
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun path(): Path {
        val name = first as ChildKey?
        val parent = second as TaggedHolder?
        if (parent != null) {
            // Every non-root holder needs a name to extend its parent's path; for example root,
            // then a, then b gives a/b.
            Checks.check(name != null)
            return parent.path().child(name!!)
        }
        // A named root yields a one-segment path, and a nameless root yields the empty path.
        return if (name != null) Path(name) else Path.EMPTY
    }

    fun setState(type: LoadType, state: LoadState) {
        when (type.ordinal) {
            0 -> first = state
            1 -> second = state
            2 -> third = state
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun snapshot(): LoadStates {
        // Needs all three slots to hold LoadState values, as the kind 11 constructor sets them.
        return LoadStates(first as LoadState, second as LoadState, third as LoadState)
    }

    override fun onComplete(task: Task<Any?>) {
        val requests = first as PendingRequests
        val requestKey = second as String
        val timeout: Future<*> = third as ScheduledFuture<*>
        // The pending entry is removed under its map's lock before the timeout is cancelled;
        // cancel(false) does not interrupt a timeout that is already running.
        synchronized(requests.pending) {
            requests.pending.remove(requestKey)
        }
        timeout.cancel(false)
    }

    fun subTree(path: Path): TaggedHolder {
        var remaining = path
        var front = remaining.front()
        var childTree: TaggedHolder = this
        while (front != null) {
            val node = childTree.third as TreeNode
            // A missing child gets a fresh TreeNode that is not yet in its parent's children. For
            // a/b where only a exists, b is left detached until updateParents attaches it.
            val child = if (node.children.containsKey(front)) node.children[front] as TreeNode else TreeNode()
            // Each step wraps the node in a kind 12 holder linked to the previous holder as its
            // parent.
            childTree = TaggedHolder(front, childTree, child, 12)
            remaining = remaining.popFront()
            front = remaining.front()
        }
        return childTree
    }

    fun updateParents() {
        val parent = second as TaggedHolder?
        if (parent != null) {
            val node = third as TreeNode
            // A node is empty when it has no value and no children.
            val empty = node.value == null && node.children.isEmpty()
            val parentNode = parent.third as TreeNode
            val name = first as ChildKey?
            val hasKey = parentNode.children.containsKey(name)
            // An empty node is detached and a non-empty one is attached; an empty absent node or a
            // non-empty present one changes nothing, so the walk stops there.
            if (empty && hasKey) {
                parentNode.children.remove(name)
            } else {
                if (empty || hasKey) {
                    return
                }
                parentNode.children.put(name, node)
            }
            // A removal can leave the parent empty, and an attachment can give it content, so the
            // same check repeats one level up.
            parent.updateParents()
        }
    }

    override fun toString(): String {
        when (kind) {
            4 -> {
                // Each field appears only when non-null, giving for example "NavDeepLinkRequest{
                // action=x }".
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = second as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = third as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            12 -> {
                // A nameless node is labelled <anon>; the TreeNode's describe output, called with
                // a tab, is appended after it.
                val key = first as ChildKey?
                return tF.i("", if (key == null) "<anon>" else key.name, "\n")
                    .append((third as TreeNode).describe("\t"))
                    .toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun combineStates(
            holder: TaggedHolder,
            previous: CombinedLoadStates?,
            source: LoadStates,
            mediator: LoadStates?
        ): CombinedLoadStates {
            val incomplete: LoadState = LoadState.NotLoading(false)
            // Missing earlier combined states default to NotLoading(false). Each type also
            // receives the source refresh, so pickState can see whether the source has finished
            // refreshing.
            val refresh = pickState(previous?.refresh ?: incomplete, source.refresh, source.refresh, mediator?.refresh)
            val prepend = pickState(previous?.prepend ?: incomplete, source.refresh, source.prepend, mediator?.prepend)
            val append = pickState(previous?.append ?: incomplete, source.refresh, source.append, mediator?.append)
            return CombinedLoadStates(refresh, prepend, append, source, mediator)
        }

        @JvmStatic
        fun addInfluences(list: ArrayList<UniqueOutcome>, array: JSONArray?, type: Int) {
            if (array != null) {
                val length = array.length()
                for (index in 0 until length) {
                    try {
                        val influenceId: String = array.getString(index)
                        list.add(UniqueOutcome(influenceId, type))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun pickState(previous: LoadState, sourceRefresh: LoadState, sourceState: LoadState, remoteState: LoadState?): LoadState {
            // Without a mediator the source state is used as is. Otherwise the mediator state
            // wins, except that an earlier Loading is kept while the mediator is not in Error and
            // the source refresh and mediator are not both NotLoading. For example, with the
            // previous state Loading, the mediator NotLoading and the source refresh Loading, the
            // result stays Loading.
            if (remoteState == null) {
                return sourceState
            }
            return if (previous !is LoadState.Loading ||
                (sourceRefresh is LoadState.NotLoading && remoteState is LoadState.NotLoading) ||
                remoteState is LoadState.Error
            ) remoteState else previous
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun setSecondaryIds(type: InfluenceType, direct: SourceBody, indirect: SourceBody, ids: String, source: J1_2?) {
            // Ordinal 0 fills the direct body and stores it on source.d, and ordinal 1 fills the
            // indirect body and stores it on source.e; other ordinals change nothing. Malformed
            // ids throw before anything is assigned.
            when (type.ordinal) {
                0 -> {
                    direct.secondaryIds = JSONArray(ids)
                    if (source != null) {
                        source.d = direct
                    }
                }
                1 -> {
                    indirect.secondaryIds = JSONArray(ids)
                    if (source != null) {
                        source.e = indirect
                    }
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun createSource(type: InfluenceType, direct: SourceBody, indirect: SourceBody, ids: String): J1_2? {
            var source: J1_2? = null
            // Ordinal 0 builds the source from the direct body and ordinal 1 from the indirect
            // body; any other ordinal returns null.
            when (type.ordinal) {
                0 -> {
                    direct.primaryIds = JSONArray(ids)
                    source = J1_2(direct, 24, null)
                }
                1 -> {
                    indirect.primaryIds = JSONArray(ids)
                    source = J1_2(null, 24, indirect)
                }
            }
            return source
        }
    }
}
