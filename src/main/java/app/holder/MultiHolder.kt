/*
 * Packs many unrelated helpers into one class whose integer kind picks what the two untyped slots,
 * primary and secondary, hold, so every method casts those slots to the types one particular
 * constructor stored. Calling a method on a holder built for another kind fails with a
 * ClassCastException or a NullPointerException. Behaviours include a database lock and open
 * sequence, serializer caches keyed by class, per-content-type slot limits, word-boundary search
 * that skips whitespace, bottom-sheet inset padding, emoji span collection, and holder-record
 * bookkeeping for item animations. They also cover an int lookup table that shifts on insert and
 * remove, an edit-command applier, and bounds checks over child views. Some members keep state
 * across calls, such as the file channel, the lookup array and the pooled records, so they depend
 * on the right call order.
 */
package app.holder

import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import anim.ItemBounds
import atomic.AtomicState
import codec.Serializer
import collection.LinkedObjectSet
import collection.LongMap
import collection.LongMaps
import collection.ObjectIntMap
import collection.ObjectList
import collection.ObjectMap
import collection.SetView
import collection.SimpleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import core.InsetsHolder
import core.InsetsListener
import edit.EmojiTextWatcher
import edit.WatchedEditableFactory
import emoji.EmojiGlyph
import emoji.EmojiHandler
import emoji.GlyphSpan
import emoji.MutableSpannable
import emojispan.SpanFactory
import grid.SpanSizes
import input.EditCommand
import input.FieldValue
import layout.ReusePolicy
import lazylist.ItemContentFactory
import locking.DatabaseLock
import padding.InitialPadding
import pools.ObjectPool
import recycler.BoundsCallback
import recycler.BoundsCheck
import recycler.HolderRecord
import recycler.ItemHolder
import recycler.SimplePool
import recycler.SpanItem
import richtext.StyledText
import richtext.spanRange
import runtime.Cancellable
import runtime.ContentKey
import runtime.SlotReader
import segment.SegmentBuffer
import segment.SegmentFinder
import serialization.CacheEntry
import serialization.ClassValueCache
import serialization.ParamCacheEntry
import serialization.ParamSerializerCache
import serialization.SoftRef
import serialization.TypeKey
import sheet.SheetInsetsCallback
import source.ContentSource
import sqlexec.Statements
import sqlite.Connection
import sqlite.ConnectionOpener
import tooling.SourceTraces
import tracing.TraceSource
import vector.GrowableArray
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Multi-purpose holder; what the two slots contain depends on [kind].
class MultiHolder : ConnectionOpener, EmojiHandler, ReusePolicy, Cancellable, TraceSource, SegmentFinder, InsetsListener, ParamSerializerCache {
    /**
     * Picks the behaviour set, and so the runtime types that primary and secondary must have; it
     * is fixed at construction.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Fills both slots with fresh empty containers chosen by kind; any kind not listed gets two
     * empty GrowableArrays.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind) {
            6 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            7 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            2 -> {
                val lookup = SpanSizes.DEFAULT
                primary = SparseIntArray()
                secondary = lookup
            }
            10 -> {
                primary = SimpleMap(0)
                secondary = LongMap(null)
            } 12 -> {
                primary = Choreographer.getInstance()
                // Looper.myLooper() returns null when the constructing thread has no looper, so
                // secondary can be null here.
                secondary = Looper.myLooper()
            } 18 -> {
                primary = ObjectMap()
                secondary = ObjectMap()
            } 24 -> {
                primary = ObjectPool(17)
                secondary = SimplePool(16)
            } else -> {
                primary = GrowableArray(0)
                secondary = GrowableArray(0)
            }
        }
    }

    /**
     * Leaves both slots null; ensureCapacity later creates the int table in primary on demand.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 1: addParameter collects "name=value" strings into primary, and toString prints them
     * after the simple class name of secondary.
     */
    constructor(secondary: Any?) {
        this.kind = 1
        this.secondary = secondary
        primary = ArrayList<String>()
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The AtomicState starts at 0 so that cancel can move it to 1 exactly once.
     */
    constructor(primary: CancelAction) {
        this.kind = 19
        this.primary = primary
        secondary = AtomicState(0)
    }

    /**
     * Kind 29 caches in a ConcurrentHashMap; every other kind gets a ClassValueCache, which
     * getCachedValue reads only when kind is 27.
     */
    constructor(primary: (KClass<*>) -> Serializer?, kind: Int) {
        this.kind = kind
        when(kind) {
            29 -> {
                this.primary = primary
                secondary = ConcurrentHashMap<Class<*>, CacheEntry>()
            }
            else -> {
                this.primary = primary
                secondary = ClassValueCache()
            }
        }
    }

    /**
     * Kind 4 wraps another opener in primary, and open() adds locking and first-open setup around
     * its open call.
     */
    constructor(secondary: androidx.room.b0_2, actual: ConnectionOpener) {
        this.kind = 4
        this.secondary = secondary
        this.primary = actual
    }

    constructor(primary: (KClass<*>, List<KType>) -> Serializer?) {
        this.kind = 28
        this.primary = primary
        secondary = ClassValueCache()
    }

    constructor(secondary: androidx.room.q, primary: Array<String>) {
        kind = 5
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 13 keeps only the lock-file path; secondary holds the FileChannel while lockFile's lock
     * is in place and is null otherwise.
     */
    constructor(primary: String) {
        kind = 13
        this.primary = primary + ".lck"
    }

    /**
     * The BoundsCheck is a shared scratch object whose fields each visibility query overwrites.
     */
    constructor(primary: BoundsCallback) {
        kind = 9
        this.primary = primary
        val check = BoundsCheck()
        check.flags = 0
        secondary = check
    }

    /**
     * Kind 16 pairs a content-type factory with a per-type counter map that retainSlots rebuilds
     * on each call.
     */
    constructor(primary: ItemContentFactory) {
        kind = 16
        this.primary = primary
        this.secondary = ObjectIntMap()
    }

    /**
     * The watcher is registered before the editable factory is swapped, so the field's text is
     * watched from the start.
     */
    constructor(primary: EditText) {
        kind = 22
        this.primary = primary
        val watcher = EmojiTextWatcher(primary)
        secondary = watcher
        primary.addTextChangedListener(watcher)

        // Double-checked locking creates the shared factory only once; the inner check stops two
        // threads that both passed the outer check from each making one.
        if (WatchedEditableFactory.instance == null) {
            synchronized(WatchedEditableFactory.LOCK) {
                if (WatchedEditableFactory.instance == null) {
                    val factory = WatchedEditableFactory()
                    try {
                        // Passing false to Class.forName loads the class without running its
                        // static initializer.
                        WatchedEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, WatchedEditableFactory::class.java.classLoader)
                    } catch (t: Throwable) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    WatchedEditableFactory.instance = factory
                }
            }
        }
        primary.setEditableFactory(WatchedEditableFactory.instance)
    }

    constructor(secondary: ContentSource) {
        kind = 11
        this.secondary = secondary
    }

    /**
     * Only the first call opens and locks the channel; while secondary holds a channel, later
     * calls return at once. open() releases the lock by closing the channel and nulling secondary.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary as FileChannel? == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                // The channel is stored before lock() runs, so the catch block can close it if
                // locking fails.
                val channel = FileOutputStream(file).channel.also { secondary = it }
                channel?.lock()
            } catch (t: Throwable) {
                (secondary as FileChannel?)?.close()
                secondary = null
                throw IllegalStateException("Unable to lock file: '$path'.", t)
            }
        }
    }

    /**
     * The entry for each class sits behind a SoftReference and is rebuilt if it was cleared. The
     * re-check inside synchronized stops two threads from installing different entries.
     */
    override fun get(instance: KClass<*>, args: ArrayList<KType>): Result<Serializer?> {
        val cacheProvider = (secondary as ClassValueCache).get(instance.java) as SoftRef
        val cache = (cacheProvider.reference.get()
            ?: synchronized(cacheProvider) {
                cacheProvider.reference.get()
                    ?: ParamCacheEntry().also {
                    cacheProvider.reference = SoftReference<Any?>(it)
                }
            }) as ParamCacheEntry
        // Each KType is wrapped in a TypeKey, so the list of wrapped types can serve as the key
        // for one combination of type arguments.
        val jsArgs = ArrayList<TypeKey>(args.size)
        for (arg in args) {
            jsArgs.add(TypeKey(arg))
        }
        // runCatching stores failures as well, so a factory that throws for one set of arguments
        // is not called again for those arguments while the entry lives.
        return cache.serializers.getOrPut(jsArgs) {
            runCatching {
                @Suppress("UNCHECKED_CAST")
                (primary as (KClass<*>, List<KType>) -> Serializer?).invoke(instance, args)
            }
        }
    }

    // Keeps at most 7 reusable slots per content type.
    override fun retainSlots(t0: SetView) {
        // Counts start from zero on each call, so the limit applies only to the elements of this
        // set.
        val source = secondary as ObjectIntMap
        source.clear()
        val set = t0.set as LinkedObjectSet
        val keys = set.elements
        val states = set.links
        var i = set.head
        // The walk starts at head and follows links until it reaches the Int.MAX_VALUE end marker.
        while (Int.MAX_VALUE != i) {
            // The next index sits in the link's upper bits: shift right by 31, then mask to 31
            // bits. It is read before the current element may be removed, so the walk goes on.
            val state = states[i].shr(31).and(0x7fffffffL).toInt()
            val pr = keys[i]
            val key = (primary as ItemContentFactory).contentTypeOf(pr)
            val idx = source.findKeyIndex(key)
            val statePre = if (idx >= 0) source.values[idx] else 0
            // For example, the eighth element of one content type finds a count of 7 and is
            // removed, while the first seven each raise the count by one.
            if (statePre == 7) {
                t0.remove(pr)
            } else {
                source.put(statePre + 1, key)
            }
            i = state
        }
    }

    override fun cancel() {
        // The compare-and-set lets only the first caller, across all threads, run the action;
        // later calls do nothing.
        if((secondary as AtomicState).compareAndSet(0, 1)) {
            (primary as CancelAction).invoke()
        }
    }

    override fun hasConnectionPool(): Boolean {
        return (primary as ConnectionOpener).hasConnectionPool()
    }

    /**
     * A ":memory:" name is passed through unchanged, and any other name is resolved to an absolute
     * database path.
     */
    override fun open(fileName: String): Connection {
        val db = secondary as androidx.room.b0_2
        val path = if (fileName == ":memory:") {
            fileName
        } else {
            db.c.a.getDatabasePath(fileName).absolutePath
        }
        // The DatabaseLock gets false here when db.a or db.b is set or the database is in memory,
        // and true otherwise.
        val applyInvalidationTracking = !(db.a || db.b || path == ":memory:")

        val pointer = DatabaseLock(path, applyInvalidationTracking)
        val threadLock = pointer.threadLock
        // Order matters: the thread lock is taken first, then the file lock, then the connection
        // opens. They are released in reverse order in the finally blocks.
        threadLock.lock()
        try {
            val fileLock = pointer.fileLock
            try {
                fileLock?.lockFile()
            } catch (t: Throwable) {
                throw IllegalStateException("Unable to open database '" + path +
                        "'. Was a proper path / name used in Room's database builder?", t)
            }
            try {
                // db.b is true only while the setup call below runs, so an open started from
                // inside that setup fails here instead of recursing.
                if (db.b) {
                    error("Recursive database initialization detected. " +
                            "Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                return (primary as ConnectionOpener).open(path).also {
                    if (!db.a) {
                        try {
                            db.b = true
                            androidx.room.b0_2.a(db, it)
                        } finally {
                            db.b = false
                        }
                    } else {
                        androidx.room.b0_2.b(it)
                        // SQLite uses synchronous=NORMAL under write-ahead logging and FULL for
                        // any other journal mode.
                        if (db.c.g == androidx.room.e0_2.WRITE_AHEAD_LOGGING) Statements.execute("PRAGMA synchronous = NORMAL", it) else Statements.execute("PRAGMA synchronous = FULL", it)

                        db.d.onOpen(it)
                    }
                }
            } finally {
                // the file lock is only held while the connection is set up
                if (fileLock != null) {
                    // Closing the channel releases the lock taken by lockFile. Nulling secondary
                    // lets the next open lock again.
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Moves forward past each boundary whose preceding character is whitespace, so only boundaries
     * that end a non-space run are returned. It returns -1 once the buffer has no boundary left.
     */
    override fun nextEndBoundary(c: Int): Int {
        var j = c;
        do {
            j = (secondary as SegmentBuffer).following(j);
            if (j == -1) return -1;
        } while (Character.isWhitespace((primary as CharSequence)[j - 1]));
        return j;
    }

    /**
     * A boundary at the text length is rejected, because no character can start there. Boundaries
     * on whitespace are skipped.
     */
    override fun nextStartBoundary(i: Int): Int {
        val cs = primary as CharSequence
        var c = i
        do {
            c = (secondary as SegmentBuffer).following(c)
            if (c == -1) return -1;
            if (c == cs.length)
                return -1;
        } while (Character.isWhitespace(cs[c]));
        return c;
    }

    /**
     * Moves backward. It returns -1 at position 0, since nothing precedes it, and skips boundaries
     * whose preceding character is whitespace.
     */
    override fun previousEndBoundary(i: Int): Int {
        var c = i;
        do {
            c = (secondary as SegmentBuffer).preceding(c);
            if (c == -1) return -1;
            if (c == 0) return -1;
        } while(Character.isWhitespace((primary as CharSequence)[c - 1]));
        return c;
    }

    /**
     * Moves backward until the character at the boundary is not whitespace, or returns -1 when
     * there are no boundaries left.
     */
    override fun previousStartBoundary(i: Int): Int {
        var c = i;
        do {
            c = (secondary as SegmentBuffer).preceding(c);
            if (c == -1) return -1;
        } while(Character.isWhitespace((primary as CharSequence)[c]))
        return c;
    }

    /**
     * Two items are compatible exactly when the factory gives them equal content types, so reuse
     * never crosses types.
     */
    override fun areCompatible(old: Any?, new: Any?): Boolean {
        val primary = primary as ItemContentFactory
        return primary.contentTypeOf(old) == primary.contentTypeOf(new)
    }

    /**
     * The delegate's list is always returned. When the reader has a current parent group, traces
     * for that group's slot range are put in front of it.
     */
    override fun collect(group: Int?): List<Any?> {
        val removed = (primary as TraceSource).collect(null)
        val info = secondary as SlotReader
        val index = info.parent
        if (index < 0) {
            return removed
        }
        val length = info.slotEnd(info.groups, index)
        val additions = SourceTraces.trace(info, group, index, length)
        val result = additions + removed
        return result
    }

    override fun onApplyInsets(view: View, p: InsetsHolder): InsetsHolder {
        val msgKind = primary as SheetInsetsCallback
        val padding = secondary as InitialPadding
        val start = padding.start
        val end = padding.end
        val bottom = padding.bottom
        val insets = p.impl
        // The insets from the first mask give top, left and right values; the bottom inset read
        // below comes from systemWindowInsets instead.
        val systemBarInsets = insets.getInsets(519)
        val gestureInsets = insets.getInsets(32)
        val behavior = msgKind.behavior as BottomSheetBehavior<*>
        behavior.w = systemBarInsets.top

        val isLayoutRtl = view.layoutDirection == 1
        val initialPadding = view.paddingBottom
        val startPadding = view.paddingLeft
        val endPadding = view.paddingRight
        val padBottom = behavior.o
        // With behavior.o set, the bottom padding is the stored initial bottom plus the system
        // window bottom inset, and that inset is also saved in behavior.v. Otherwise the view
        // keeps its current bottom padding.
        val bottomPadding = if (padBottom) {
            behavior.v = insets.systemWindowInsets().bottom
            bottom + behavior.v
        } else initialPadding

        // Under RTL (layoutDirection 1) start and end swap sides. For example, end 8 with a left
        // inset of 24 gives a left padding of 32.
        val leftPadding = if (behavior.p) {
            (if (isLayoutRtl) end else start) + systemBarInsets.left
        } else startPadding

        val rightPadding = if (behavior.q) {
            (if (isLayoutRtl) start else end) + systemBarInsets.right
        } else endPadding
        var paddingChanged = false
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Each margin changes only when its behavior flag is set and the value differs, and
        // layoutParams is reassigned once, only if one changed.
        if (behavior.s && mlp.leftMargin != systemBarInsets.left) {
            mlp.leftMargin = systemBarInsets.left
            paddingChanged = true
        }
        if (behavior.t && mlp.rightMargin != systemBarInsets.right) {
            mlp.rightMargin = systemBarInsets.right
            paddingChanged = true
        }
        if (behavior.u && mlp.topMargin != systemBarInsets.top) {
            mlp.topMargin = systemBarInsets.top
            paddingChanged = true
        }
        if (paddingChanged) view.layoutParams = mlp
        view.setPadding(leftPadding, view.paddingTop, rightPadding, bottomPadding)
        val handleGestures = msgKind.handleGestureInsets
        if (handleGestures) {
            behavior.m = gestureInsets.bottom
        }
        // behavior.I() is called only when bottom padding or gesture insets were applied. The
        // insets are returned unchanged either way.
        if (!padBottom && !handleGestures) {
            return p
        }
        behavior.I()

        return p
    }

    override fun handleEmoji(source: CharSequence, start: Int, end: Int, w: EmojiGlyph): Boolean {
        // When bit 4 of the glyph flags is set, the glyph is accepted without adding a span.
        if (w.flags and 4 > 0) {
            return true
        }
        if (primary == null) {
            // The result is created lazily at the first emoji. An existing Spannable is wrapped
            // directly, and any other text is copied into a SpannableString first.
            primary = MutableSpannable(if (source is Spannable) source else SpannableString(source))
        }
        // the span factory has to be present
        secondary as SpanFactory

        (primary as MutableSpannable).setSpan(GlyphSpan(w), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return true

    }

    /**
     * Returns null when handleEmoji never reached the span step, which tells the caller that
     * nothing changed.
     */
    override fun getResult(): Any? = primary as MutableSpannable?

    fun popInfo(holder: ItemHolder, flag: Int): ItemBounds? {
        // Bit 4 marks pre-layout info and bit 8 post-layout info. Popping one bit clears it and
        // returns that info.
        val records = primary as SimpleMap
        val index = records.indexOfKey(holder)
        if (index >= 0) {
            val record = records.valueAt(index) as HolderRecord?
            if (record != null) {
                val flags = record.flags
                if (flags and flag != 0) {
                    // For example, flags 12 popped with 4 leaves 8, so the record stays. Popping 8
                    // next leaves 0, so the record is reset and returned to the pool.
                    val remaining = flags and flag.inv()
                    record.flags = remaining
                    val info: ItemBounds?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        // This check runs only when the requested bits were set. A flag whose bits
                        // are not set returns null without reaching it.
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.postInfo
                    }
                    // neither pre nor post info is left
                    if (remaining and 0xc == 0) {
                        records.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        HolderRecord.pool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Clears only bit 1 and keeps the record and its layout info.
     */
    fun clearDisappeared(holder: ItemHolder) {
        val record = (primary as SimpleMap).get(holder) as HolderRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    fun removeHolder(holder: ItemHolder) {
        // The scan runs from the highest index down. Only the first matching entry is marked
        // DELETED, and the garbage flag tells the map to compact on a later access.
        val oldChanges = secondary as LongMap
        var i = oldChanges.size() - 1
        while (i >= 0) {
            if (holder !== oldChanges.valueAt(i)) {
                i--
                continue
            }
            val values = oldChanges.values
            if (values[i] !== LongMaps.DELETED) {
                values[i] = LongMaps.DELETED
                oldChanges.garbage = true
            }
            break
        }
        // The record is cleared before it goes back to the pool, so a later obtain() starts with
        // no flags or info.
        val record = (primary as SimpleMap).remove(holder) as HolderRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            HolderRecord.pool.release(record)
        }
    }

    fun removeEntry(key: ContentKey) {
        val value = (secondary as ObjectMap).remove(key)
        if (value != null) {
            if (value !is ObjectList) {
                throw ClassCastException()
            }
            if (value.size > 0) {
                if (value.content[0] == null) {
                    throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Reuses the holder's record or takes one from the pool. Setting bit 8 pairs this with
     * popInfo(holder, 8).
     */
    fun addPostLayoutInfo(holder: ItemHolder, info: ItemBounds?) {
        val records = primary as SimpleMap
        var record = records.get(holder) as HolderRecord?
        if (record == null) {
            record = HolderRecord.obtain()
            records.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * For kind 1 the output looks like "Name{a=1, b=2}", built from the strings collected by
     * addParameter. Other kinds use Object.toString.
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                @Suppress("UNCHECKED_CAST")
                val entries = primary as ArrayList<String>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Marks every table entry unset with -1 and drops the list of active items, but keeps the
     * array's size.
     */
    fun reset() {
        val array = primary as IntArray?
        if (array != null) Arrays.fill(array, -1)
        secondary = null
    }

    fun clear2() {
        (primary as SparseIntArray).clear()
    }

    /**
     * value.toString() is called on the nullable value, so null is recorded as "name=null".
     */
    fun addParameter(value: Any?, name: String) {
        val prefix = "$name="
        val text = value.toString()
        val tag = "$prefix$text"
        @Suppress("UNCHECKED_CAST")
        (primary as ArrayList<String>).add(tag)
    }

    /**
     * The first table has max(requiredSize, 10) + 1 entries. Later growth doubles until the size
     * passes requiredSize: a size of 11 with requiredSize 30 grows to 22 and then 44. New entries
     * are filled with -1.
     */
    fun ensureCapacity(requiredSize: Int) {
        val array = primary as IntArray?
        if (array == null) {
            val size = Math.max(requiredSize, 10) + 1
            primary = IntArray(size)
            Arrays.fill(primary as IntArray, -1)
        } else if (requiredSize >= array.size) {
            var newSize = array.size
            while (newSize <= requiredSize) newSize *= 2
            val copy = IntArray(newSize)
            System.arraycopy(array, 0, copy, 0, array.size)
            primary = copy
            Arrays.fill(copy, array.size, copy.size, -1)
        }
    }

    /**
     * Nothing shifts when the table does not exist yet or startIndex lies past its end.
     */
    fun shiftForInsert(startIndex: Int, count: Int) {
        val array = primary as IntArray?
        if (array == null || startIndex >= array.size) return
        val requiredSize = startIndex + count
        // Growing to more than startIndex + count keeps the copy length below non-negative. The
        // copy moves the tail right by count, and entries pushed past the end are dropped.
        ensureCapacity(requiredSize)
        val grown = primary as IntArray
        System.arraycopy(grown, startIndex, grown, requiredSize, grown.size - startIndex - count)
        Arrays.fill(primary as IntArray, startIndex, requiredSize, -1)
        @Suppress("UNCHECKED_CAST")
        val activeAnimations = secondary as ArrayList<SpanItem>?
        if (activeAnimations != null) {
            // Items at or after startIndex move up by count. For example, with startIndex 3 and
            // count 2, an item at 5 moves to 7.
            for (i in activeAnimations.size - 1 downTo 0) {
                val item = activeAnimations[i]
                val position = item.position
                if (position >= startIndex) {
                    item.position = position + count
                }
            }
        }
    }

    fun shiftForRemove(startIndex: Int, count: Int) {
        val array = primary as IntArray?
        if (array == null || startIndex >= array.size) return
        val endIndex = startIndex + count
        // The tail from endIndex moves left by count, and the last count entries are reset to -1.
        ensureCapacity(endIndex)
        val grown = primary as IntArray
        System.arraycopy(grown, endIndex, grown, startIndex, grown.size - startIndex - count)
        val arrayAfterCopy = primary as IntArray
        Arrays.fill(arrayAfterCopy, arrayAfterCopy.size - count, arrayAfterCopy.size, -1)
        @Suppress("UNCHECKED_CAST")
        val activeAnimations = secondary as ArrayList<SpanItem>?
        if (activeAnimations != null) {
            // The loop runs backwards so that removeAt does not skip the next item. Items inside
            // the removed range are dropped, and later ones move down by count.
            for (i in activeAnimations.size - 1 downTo 0) {
                val item = activeAnimations[i]
                val position = item.position
                if (position >= startIndex) {
                    if (position < endIndex) {
                        activeAnimations.removeAt(i)
                    } else {
                        item.position = position - count
                    }
                }
            }
        }
    }

    fun applyEditCommands(commands: List<EditCommand>): FieldValue {
        // Commands are applied in order, and those before a failing one stay applied, since
        // nothing is rolled back.
        var failedCommand: EditCommand? = null
        try {
            for (i in commands.indices) {
                val command = commands[i]
                failedCommand = command
                command.applyTo(secondary as com.google.android.material.datepicker.o_2)
            }
        } catch (e: Exception) {
            // The message records the buffer length, composition and selection at the moment of
            // failure, then lists every command with " > " in front of the one that threw.
            val sb = StringBuilder()
            val length = ((secondary as com.google.android.material.datepicker.o_2).p as SegmentBuffer).length()
            val composition = (secondary as com.google.android.material.datepicker.o_2).c()
            val selection = run {
                val s = secondary as com.google.android.material.datepicker.o_2
                spanRange(s.l, s.m)
            }
            sb.append("Error while applying EditCommand batch to buffer (length=$length, composition=$composition, selection=$selection):")
            sb.append('\n')
            // marks the command that failed
            commands.joinTo(sb) { command ->
                (if (failedCommand === command) " > " else "   ") + command
            }
            throw RuntimeException(sb.toString(), e)
        }

        // primary must already hold a FieldValue here, because its previous selection decides the
        // direction of the new one.
        val s = secondary as com.google.android.material.datepicker.o_2
        val text = (s.p as SegmentBuffer).toString()
        val selectionRange = StyledText(text)
        val range = spanRange(s.l, s.m)
        // a reversed previous selection stays reversed
        val selection = range.takeIf { !(primary as FieldValue).selection.reversed }
            ?: spanRange(range.max, range.min)
        val lang = (secondary as com.google.android.material.datepicker.o_2).c()
        val value = FieldValue(selectionRange, selection, lang)
        // The new value replaces primary, so the next batch compares against it.
        primary = value
        return value
    }

    /**
     * Kind 27 uses a soft-referenced per-class entry with a re-check under a lock. Any other kind
     * uses the ConcurrentHashMap. A null serializer is cached too, since the CacheEntry wraps the
     * result.
     */
    fun getCachedValue(cls: KClass<*>): Serializer? {
        return when (kind) {
            27 -> {
                val cacheProvider = (secondary as ClassValueCache).get(cls.java) as SoftRef
                val cache = cacheProvider.reference.get()
                    ?: synchronized(cacheProvider) {
                        cacheProvider.reference.get()
                            ?: CacheEntry((primary as (KClass<*>) -> Serializer?).invoke(cls))
                            .also { cacheProvider.reference = SoftReference<Any?>(it) }
                    }
                (cache as CacheEntry).serializer
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = secondary as ConcurrentHashMap<Class<*>, CacheEntry>
                val v = cls.java
                // Under a race Kotlin's getOrPut on a ConcurrentMap may call the factory more than
                // once, but every caller gets the entry that was stored first.
                map.getOrPut(v) {
                    CacheEntry((primary as (KClass<*>) -> Serializer?).invoke(cls))
                }.serializer
            }
        }
    }

    /**
     * Loads the parent and child edges into the shared BoundsCheck and tests them against one
     * fixed flag set.
     */
    fun isViewVisible(viewHolder: View): Boolean {
        val visibility = secondary as BoundsCheck
        val manager = primary as BoundsCallback
        val start = manager.parentStart()
        val end = manager.parentEnd()
        val child = manager.childStart(viewHolder)
        val itemPos = manager.childEnd(viewHolder)
        visibility.parentStart = start
        visibility.parentEnd = end
        visibility.childStart = child
        visibility.childEnd = itemPos
        visibility.flags = 24579
        return visibility.matches()
    }

    /**
     * Walks from paddingStart toward paddingEnd, not including paddingEnd, in either direction. It
     * returns the first view that passes boundsFlags; otherwise it returns the last view passing
     * rectFlags, or null. A zero flag set skips that test.
     */
    fun findFirstMatch(paddingStart: Int, paddingEnd: Int, boundsFlags: Int, rectFlags: Int): View? {
        val result = secondary as BoundsCheck
        val callback = primary as BoundsCallback
        val start = callback.parentStart()
        val end = callback.parentEnd()
        val step = if (paddingEnd > paddingStart) 1 else -1
        var fallback: View? = null
        var i = paddingStart
        while (i != paddingEnd) {
            val view = callback.childAt(i)
            val viewStart = callback.childStart(view)
            val viewEnd = callback.childEnd(view)
            result.parentStart = start
            result.parentEnd = end
            result.childStart = viewStart
            result.childEnd = viewEnd
            if (boundsFlags != 0) {
                result.flags = boundsFlags
                if (result.matches()) {
                    return view
                }
            }
            if (rectFlags != 0) {
                result.flags = rectFlags
                if (result.matches()) {
                    fallback = view
                }
            }
            i += step
        }
        return fallback
    }

    companion object {
        // The index of the group of [x] that item [n] falls in.
        @JvmStatic
        fun rowCount(n: Int, x: Int): Int {
            // With x of at least 1, c stays below x after the loop, so the result is r. For
            // example, n 5 and x 2 resets c after items 1 and 3, leaves c at 1, and returns 2.
            var r = 0
            var c = 0
            for (i in 0 until n) {
                c++
                if (c == x) {
                    r += 1
                    c = 0
                } else if (c > x) {
                    r += 1
                    c = 1
                }
            }
            return if (c + 1 > x) r + 1 else r
        }
    }
}
