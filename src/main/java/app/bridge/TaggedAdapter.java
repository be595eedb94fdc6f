/*
 * Adapts one object to many callback interfaces: each instance holds a target and an integer kind,
 * and each interface method casts target to the type it needs, then forwards to it or computes
 * from it. The constructors pick the kind and target, so an instance serves only the methods that
 * expect that target type; a method that casts a non-null target of another type throws
 * ClassCastException. Only notifyListener and dispatchMenuUpdate read kind, and each uses it to
 * choose between two target types. Other helpers compute directly: spatial queries, segment
 * noding, parcel writes and image decode options.
 */
package app.bridge;

import app.holder.MultiHolder;

import app.ui.lambda.ValueStore;

import app.auth.ListParcel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.p0_2;

import com.google.android.gms.location.LocationResult;

import app.list.BoundsCallback;
import app.list.ListLayoutManager;
import app.list.ListLayoutParams;

import app.lazylist.ListScrollState;

import app.prefetch.QueuedPrefetch;
import app.prefetch.PrefetchHandle;
import app.prefetch.PrefetchState;
import app.prefetch.PrefetchRequest;
import app.prefetch.PrefetchHandleProvider;
import app.prefetch.PrefetchScheduler;

import app.state.MutableValue;
import app.state.StateFactory;
import app.state.ValueState;

import app.geom.Coordinate;
import app.geom.Envelope;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import app.uistate.UiStateHolder;

import app.imagerequest.ErrorResult;
import app.imagerequest.ImageRequest;
import app.imagerequest.MissingDataException;

import app.api.ResponseCallback;
import app.api.BodyConverter;
import app.api.HttpResponse;

import app.http.ResponseBody;

import app.unit.TextUnits;
import app.unit.UnitTypes;

import app.viewcompat.InsetsImpl;
import app.viewcompat.TravelCallbackLambda;
import app.viewcompat.WindowInsetsWrapper;
import app.viewcompat.InsetsListener;

import app.async.CancellableContinuation;

import app.collections.ArrayUtils;

import app.gms.RemoteTask;

public final class TaggedAdapter
        implements RemoteTask, InsetsListener, ValueStore, BoundsCallback, app.target.ImageTarget, app.memorycache.StrongCache, app.noding.SegmentCallback, ResponseCallback, BodyConverter, app.gms.ListenerNotifier {
    /**
     * The object every method casts to its own expected type; the constructors set it, and it is
     * public so callers can replace it.
     */
    public Object target;
    /**
     * Fixed at construction: notifyListener treats 28 as a LocationResult target,
     * dispatchMenuUpdate treats 20 as an ActionMenuView target, and any other value takes the
     * other branch.
     */
    public final int kind;

    /**
     * Wraps a failure into an ErrorResult for the request with no drawable; both branches only
     * touch the request defaults, so the error type never changes the result.
     */
    public static ErrorResult wrapError(ImageRequest request, Throwable error) {
        if (error instanceof MissingDataException) {
            request.defaults.getClass();
            app.imagerequest.RequestDefaults defaults = app.requestutil.RequestUtils.DEFAULTS;
            request.defaults.getClass();
        } else {
            request.defaults.getClass();
            app.imagerequest.RequestDefaults defaults = app.requestutil.RequestUtils.DEFAULTS;
        }
        return new ErrorResult(null, request, error);
    }

    /**
     * Starts prefetching item i of a lazy list whose scroll state is the adapter's target, and
     * returns the handle. The latest layout info is read with the current snapshot and its read
     * observer active, and its child constraints become the request constraints. With no handle
     * provider nothing is scheduled and the shared empty handle is returned. An Android scheduler
     * queues the request with priority 1 when priorityPrefetch is set, or 0 otherwise; any other
     * scheduler gets schedule(request).
     */
    public static PrefetchHandle schedulePrefetch(TaggedAdapter adapter, int i) {
        ListScrollState scrollState = (ListScrollState) adapter.target;
        app.snapshot.Snapshot snapshot = app.snapshot.Snapshots.current();
        app.func.SuccessCallback observer = null;
        if (snapshot != null) {
            observer = snapshot.readObserver();
        }
        // The finally block restores the previous snapshot and observer even if reading the layout
        // info throws.
        app.snapshot.Snapshot previous = app.snapshot.Snapshots.makeCurrent(snapshot);
        app.lazylist.ListLayoutInfo state;
        try {
            state = (app.lazylist.ListLayoutInfo) scrollState.layoutInfoState.getValue();
        } finally {
            app.snapshot.Snapshots.restoreCurrent(snapshot, previous, observer);
        }
        PrefetchState pool = scrollState.prefetchState;
        long itemId = state.childConstraints;
        boolean flag = scrollState.priorityPrefetch;
        com.cynevex.app.presentation.ui.wallet.WalletResultMapper mapper = new com.cynevex.app.presentation.ui.wallet.WalletResultMapper(i, state);
        PrefetchHandleProvider provider = pool.handleProvider;
        if (provider == null) {
            return app.prefetch.EmptyPrefetchHandle.INSTANCE;
        }
        app.layout.LayoutScope scope = pool.layoutScope;
        PrefetchScheduler scheduler = (PrefetchScheduler) provider.scheduler;
        boolean androidScheduler = scheduler instanceof app.prefetch.AndroidPrefetchScheduler;
        PrefetchRequest request = new PrefetchRequest(provider, i, scope, mapper);
        request.constraints = new app.unit.Constraints(itemId);
        if (androidScheduler) {
            if (flag) {
                app.prefetch.AndroidPrefetchScheduler androidPrefetch = (app.prefetch.AndroidPrefetchScheduler) scheduler;
                androidPrefetch.queue.add(new QueuedPrefetch(1, request));
                // The scheduled flag means one posted run of the scheduler drains every request
                // queued before it runs, instead of one post per request.
                if (!androidPrefetch.scheduled) {
                    androidPrefetch.scheduled = true;
                    androidPrefetch.view.post(androidPrefetch);
                }
            } else {
                app.prefetch.AndroidPrefetchScheduler androidPrefetch = (app.prefetch.AndroidPrefetchScheduler) scheduler;
                androidPrefetch.queue.add(new QueuedPrefetch(0, request));
                if (!androidPrefetch.scheduled) {
                    androidPrefetch.scheduled = true;
                    androidPrefetch.view.post(androidPrefetch);
                }
            }
        } else {
            scheduler.schedule(request);
        }
        // Records the requested index in a trace under a fixed label.
        app.proxy.ProxyLists.traceValue("compose:lazy:schedule_prefetch:index", i);
        // The request object itself is the handle the caller uses.
        return request;
    }

    @Override
    public final void updateDrawable(Drawable drawable) {
        app.painter.ImagePainter painter = (app.painter.ImagePainter) this.target;
        // A null drawable puts the painter into a loading state with no painter; otherwise the
        // drawable is converted to a painter first.
        painter.updateState(new app.painter.LoadingState(drawable != null ? painter.toPainter(drawable) : null));
    }

    @Override
    public final void accept(Object clientArg, Object taskArg) {
        try {
            com.google.android.gms.common.internal.a_2 client = (app.location.LocationClient) clientArg;
            app.task.TaskSource taskSource = (app.task.TaskSource) taskArg;
            app.binder.BinderProxy service = (app.location.LocationServiceProxy) client.q();
            ListParcel list = (ListParcel) this.target;
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.descriptor);
            int i = app.parcel.ParcelUtil.FLAG;
            if (list == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                list.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the service to handle it.
                service.remote.transact(1, obtain, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws;
                // the task result is set only if transact returned.
                obtain.recycle();
            }
            taskSource.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getGap() {
        // Width minus right padding, e.g. width 1080 with padding 24 gives 1056.
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    @Override
    public final Object fetch(app.func.SuspendFunction2 function2, app.coroutine.Continuation continuation) {
        // Wraps the update function in an UpdateBlock and lets the target store run it under the
        // caller's continuation.
        return ((ValueStore) this.target).fetch(new app.datastore.UpdateBlock(function2, null, 0), continuation);
    }

    @Override
    public final int getLeftInset(View view) {
        // Left edge minus the decoration inset and left margin, e.g. left 50, inset 4 and margin 6
        // give 40.
        return (view.getLeft() - ((ListLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) ((ListLayoutParams) view.getLayoutParams())).leftMargin;
    }

    @Override
    public final Object findOptional(Object obj) {
        // Converts the body through the target converter and turns a null result into an empty
        // Optional.
        return Optional.ofNullable(((BodyConverter) this.target).findOptional((ResponseBody) obj));
    }

    @Override
    public final app.flow.DataFlow getSource() {
        return ((ValueStore) this.target).getSource();
    }

    @Override
    public final void onIndexChanged(int i) {
    }

    @Override
    public final View getItemView(int i) {
        return ((ListLayoutManager) this.target).getChildAt(i);
    }

    @Override
    public final int getItemCount() {
        return ((ListLayoutManager) this.target).getPaddingLeft();
    }

    public final boolean queryRegion(app.snap.ScaledPoint pixel, app.noding.NodedSegment segment, int i) {
        // The query square is computed once and cached on the pixel, with half-width 0.75/scale
        // around its center, e.g. scale 10 gives half-width 0.075.
        if (pixel.envelope == null) {
            double d = 0.75d / ((double) pixel.scale);
            Coordinate center = pixel.center;
            pixel.envelope = new Envelope(center.x - d, center.x + d, center.y - d, center.y + d);
        }
        Envelope envelope = pixel.envelope;
        // The record starts as not found and carries the pixel, segment and index to test; the
        // result comes back only through its found flag.
        TaggedRecord record = new TaggedRecord(1);
        record.area = new Envelope();
        record.found = false;
        record.data = pixel;
        record.source = segment;
        record.count = i;
        app.index.SpatialTree tree = (app.index.SpatialTree) this.target;
        // The holder pairs the query square with the record and is what the tree query receives.
        UiStateHolder holder = new UiStateHolder(7, envelope, record);
        // Build the tree lazily on the first query.
        if (!tree.built) {
            // An empty item list still gets a root node, so root is set once the tree is built.
            if (tree.items.isEmpty()) {
                app.index.TreeNode emptyNode = new app.index.TreeNode();
                tree.root = emptyNode;
            } else {
                tree.root = tree.createNode(-1, tree.items);
            }
            // The item list is dropped once the root exists; later queries use only the root.
            tree.items = null;
            tree.built = true;
        }
        // After building, a root without children means there is nothing to search, and found
        // stays false.
        boolean flag = false;
        if (!tree.built) {
            flag = !tree.items.isEmpty();
        } else if (!tree.root.children.isEmpty()) {
            flag = true;
        }
        if (flag) {
            Envelope bounds = (Envelope) tree.root.getBounds();
            // The tree walk is skipped when the root bounds miss the query square.
            if (bounds.intersectsEnvelope(envelope)) {
                app.index.SpatialTree.query(envelope, tree.root, holder);
            }
        }
        return record.found;
    }

    @Override
    public final app.memorycache.CacheValue resolveTarget(app.memorycache.CacheKey key) {
        // Returns null for every key.
        return null;
    }

    @Override
    public final int getRightInset(View view) {
        // Right edge plus the right margin and decoration inset, e.g. right 300, margin 6 and
        // inset 4 give 310.
        return ((ListLayoutParams) ((ViewGroup.MarginLayoutParams) view.getLayoutParams())).decorInsets.right + (view.getRight() + ((ViewGroup.MarginLayoutParams) ((ListLayoutParams) ((ViewGroup.MarginLayoutParams) view.getLayoutParams()))).rightMargin);
    }

    /**
     * Stores the bitmap and its extras in the target cache, weighted by the bitmap's allocation
     * size.
     */
    @Override
    public final void onBitmapLoaded(app.memorycache.CacheKey key, Bitmap bitmap, Map map) {
        ((app.weakcache.WeakCache) this.target).put(key, bitmap, map, app.bitmaputil.BitmapUtils.allocationSize(bitmap));
    }

    public final app.position.Position withOffset(app.position.Position position) {
        // Fixed positions pass through unchanged; any other is wrapped with the negated offset of
        // the target source, e.g. offset 12 wraps it with -12.
        return position instanceof app.position.FixedPosition ? position : new app.position.OffsetPosition(-((app.position.PositionSource) this.target).getOffset(), position);
    }

    @Override
    public final void onFailure(app.api.ApiCall call, Throwable error) {
        ((CancellableContinuation) this.target).resumeWith(app.nav.NavControllerFactory.createFailure(error));
    }

    @Override
    public final void onResponse(app.api.ApiCall call, HttpResponse httpResponse) {
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        // Only a response whose raw response is successful resumes with the body; any other
        // resumes with a failure carrying an HttpException for that response.
        if (httpResponse.raw.successful) {
            continuation.resumeWith(httpResponse.body);
        } else {
            continuation.resumeWith(app.nav.NavControllerFactory.createFailure(new app.api.HttpException(httpResponse)));
        }
    }

    @Override
    public final void relinkEdge(app.noding.NodedSegment first, int i, app.noding.NodedSegment second, int i2) {
        Coordinate[] secondPoints = second.points;
        TaggedRecord record = (TaggedRecord) this.target;
        Coordinate[] intersections = (Coordinate[]) record.data;
        // A segment is never tested against itself.
        if (first != second || i != i2) {
            Coordinate[] firstPoints = first.points;
            Coordinate firstStart = firstPoints[i];
            int i3 = i + 1;
            Coordinate firstEnd = firstPoints[i3];
            Coordinate secondStart = secondPoints[i2];
            int i4 = i2 + 1;
            record.compute(firstStart, firstEnd, secondStart, secondPoints[i4]);
            if (record.hasResult()) {
                int i5 = 0;
                if (!record.isInteriorAt(0)) {
                    record.isInteriorAt(1);
                }
                // On the same line, a single intersection point between adjacent segments is only
                // their shared vertex and adds no node.
                if (first == second && record.count == 1) {
                    // Neighbouring segments of the same line share their common vertex.
                    if (Math.abs(i - i2) == 1) {
                        return;
                    }
                    if (firstPoints[0].equals(firstPoints[firstPoints.length - 1])) {
                        int last = firstPoints.length - 1;
                        if (i == 0 && i2 == last || i2 == 0 && i == last) {
                            return;
                        }
                    }
                }
                // Nodes are copies, so the node lists share no coordinate object with the record.
                // A node equal to the segment's end vertex goes under index i+1, not i: with i =
                // 2, a node equal to point 3 goes under index 3.
                for (int i6 = 0; i6 < record.count; i6++) {
                    Coordinate node = new Coordinate(intersections[i6]);
                    int index = i3 < firstPoints.length && node.sameAs(firstPoints[i3]) ? i3 : i;
                    first.nodeList.addNode(index, node);
                }
                // Repeats the same step for the second segment, with i2 and its end vertex i2+1.
                for (; i5 < record.count; i5++) {
                    Coordinate node = new Coordinate(intersections[i5]);
                    int index = i4 < secondPoints.length && node.sameAs(secondPoints[i4]) ? i4 : i2;
                    second.nodeList.addNode(index, node);
                }
            }
        }
    }

    @Override
    public final void notifyListener(app.locationapi.LocationListener listener) {
        switch (this.kind) {
            case 28:
                listener.onLocationResult((LocationResult) this.target);
                return;
            default:
                ((app.locationupdates.ListenerEntry) this.target).callback.dispatch();
                return;
        }
    }

    public final void writeByteValue(byte value) {
        ((Parcel) this.target).writeByte(value);
    }

    public final void writeFloatValue(float value) {
        ((Parcel) this.target).writeFloat(value);
    }

    /**
     * Serializes a packed unit value as a type byte followed by its float. The byte is 0 when the
     * raw type matches 0, and 1 or 2 for the two recognized non-zero types. The float is written
     * only when the raw type is not 0, so an unspecified value writes just the byte.
     */
    public final void writeLongValue(long unit) {
        long type = TextUnits.rawType(unit);
        boolean hasValue = false;
        boolean unspecified = UnitTypes.same(type, 0);
        byte typeCode = 0;
        if (!unspecified) {
            if (UnitTypes.same(type, 4294967296L)) {
                typeCode = 1;
            } else if (UnitTypes.same(type, 8589934592L)) {
                typeCode = 2;
            }
        }
        writeByteValue(typeCode);
        long typeAgain = TextUnits.rawType(unit);
        if (!UnitTypes.same(typeAgain, 0)) {
            hasValue = true;
        }
        if (hasValue) {
            writeFloatValue(TextUnits.value(unit));
        }
    }

    /**
     * Kind 23, with the connectivity watcher that applyHardwareFallback reads; the loader config
     * is not kept.
     */
    public TaggedAdapter(app.loader.LoaderConfig config, app.requestutil.ConnectivityWatcher watcher) {
        this.kind = 23;
        this.target = watcher;
    }

    /**
     * Kind 12, with the EditText wrapped in a MultiHolder as target.
     */
    public TaggedAdapter(EditText editText) {
        this.kind = 12;
        this.target = new MultiHolder(editText);
    }

    /**
     * Kind 0, storing a copy of the corner nearest the centroid of the four points. For corners
     * (0,0), (4,0), (4,4) and (1,1), the centroid is (2.25,1.25) and (1,1) is nearest at about
     * 1.27.
     */
    public TaggedAdapter(Coordinate first, Coordinate second, Coordinate third, Coordinate fourth) {
        this.kind = 0;
        this.target = null;
        Coordinate[] corners = new Coordinate[4];
        Coordinate nearest = null;
        corners[0] = first;
        corners[1] = second;
        corners[2] = third;
        corners[3] = fourth;
        double sumX = 0.0d;
        double sumY = 0.0d;
        for (int i = 0; i < 4; i++) {
            Coordinate corner = corners[i];
            sumX += corner.x;
            sumY += corner.y;
        }
        double count = (double) 4;
        double centerX = sumX / count;
        double centerY = sumY / count;
        double minDistance = Double.MAX_VALUE;
        // Keep a copy of the corner closest to the centroid.
        for (int i2 = 0; i2 < 4; i2++) {
            Coordinate corner = corners[i2];
            double dx = centerX - corner.x;
            double dy = centerY - corner.y;
            double sqrt = Math.sqrt((dy * dy) + (dx * dx));
            // Index 0 seeds the minimum, and the strict comparison keeps the earlier corner on
            // ties: for the square (0,0), (2,0), (2,2), (0,2), all corners are at equal distance
            // and (0,0) is kept.
            if (i2 == 0 || sqrt < minDistance) {
                minDistance = sqrt;
                nearest = corners[i2];
            }
        }
        this.target = new Coordinate(nearest);
    }

    public TaggedAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.x, insets)) {
            coordinatorLayout.x = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.y = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    Field field = TravelCallbackLambda.cachedField;
                    if (childAt.getFitsSystemWindows() && ((app.coordinator.ChildParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Sets only the kind; target stays null until assigned.
     */
    public TaggedAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 1, holding a mutable boolean state that starts false.
     */
    public TaggedAdapter() {
        this.kind = 1;
        this.target = StateFactory.mutableValueOf(Boolean.FALSE);
    }

    public final void dispatchMenuUpdate(app.menu.MenuModel menu) {
        // Kind 20 forwards to the adapter stored on the ActionMenuView, and does nothing when none
        // is set. Any other kind treats the target as a Toolbar: an open overflow popup suppresses
        // the update, otherwise each registered menu listener receives the menu.
        switch (this.kind) {
            case 20:
                TaggedAdapter callback = ((ActionMenuView) this.target).D;
                if (callback != null) {
                    callback.dispatchMenuUpdate(menu);
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                app.actionmenu.MenuPresenter presenter = toolbar.k_2.C;
                if (presenter != null) {
                    app.menu.MenuPopup popup = presenter.overflowPopup;
                    if (popup != null && popup.isShowing()) {
                        return;
                    }
                }
                // The copy-on-write list lets listeners be added or removed during this loop
                // without ConcurrentModificationException; the loop sees the listeners present
                // when it started.
                for (app.viewcompat.MenuListener listener : (CopyOnWriteArrayList<app.viewcompat.MenuListener>) toolbar.Q.listeners) {
                    ((p0_2) listener).a.s(menu);
                }
                return;
        }
    }

    /**
     * Derives decode options from a request and a resolved size. If transformations are present
     * and the config is not in the transform-safe set, ARGB_8888 is used. Otherwise HARDWARE
     * becomes ARGB_8888 when the request disallows hardware. The request's scale is used only when
     * both dimensions are defined: width 200 with an undefined height gives FIT.
     */
    public final app.imagerequest.DecodeOptions buildRequest(ImageRequest request, app.imagesize.ImageSize options) {
        List list = request.transformations;
        Bitmap.Config config = request.bitmapConfig;
        if (!list.isEmpty() && !ArrayUtils.contains(app.requestutil.BitmapConfigs.TRANSFORM_SAFE, config)) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            Bitmap.Config hardware = Bitmap.Config.HARDWARE;
            if (config == hardware && config == hardware && !request.allowHardware) {
                config = Bitmap.Config.ARGB_8888;
            }
        }
        app.bitmaputil.DimensionValue width = options.width;
        app.imagesize.Dimension undefined = app.imagesize.Dimension.UNDEFINED;
        app.imagesize.ScaleMode scale = (!width.equals(undefined) && !options.height.equals(undefined)) ? request.scale : app.imagesize.ScaleMode.FIT;
        // RGB_565 is allowed only when requested, with no transformations, and with a config other
        // than ALPHA_8.
        boolean allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8;
        // Color space and disk cache key are left null here.
        return new app.imagerequest.DecodeOptions(request.context, config, null, options, scale, app.requestutil.RequestUtils.allowInexactSize(request), allowRgb565, request.premultipliedAlpha, null, request.headers, request.tags, request.parameters, request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy);
    }

    /**
     * Returns a state for whether emoji support is loaded. Load state 1 gives a fixed true. Any
     * other state gives a mutable false, registered with an init callback that holds it and this
     * adapter.
     */
    public final ValueState ensureInitialized() {
        ValueState state;
        app.emojicompat.EmojiSupport emojiSupport = app.emojicompat.EmojiSupport.get();
        if (emojiSupport.getLoadState() == 1) {
            state = new app.emoji.FixedBoolState(true);
        } else {
            MutableValue loaded = StateFactory.mutableValueOf(Boolean.FALSE);
            emojiSupport.registerInitCallback(new app.emoji.EmojiInitCallback(loaded, this));
            state = loaded;
        }
        return state;
    }

    /**
     * Turns off network reads while offline. If the network policy allows reads and the watcher
     * reports offline, the options are rebuilt with network policy DISABLED and every other field
     * copied; otherwise the same instance is returned.
     */
    public final app.imagerequest.DecodeOptions applyHardwareFallback(app.imagerequest.DecodeOptions request) {
        app.imagerequest.DecodeOptions result = request;
        Bitmap.Config bitmapConfig = request.config;
        app.imagerequest.CachePolicy networkPolicy = request.networkCachePolicy;
        boolean changed;
        if (networkPolicy.readEnabled) {
            app.requestutil.ConnectivityWatcher watcher = (app.requestutil.ConnectivityWatcher) this.target;
            boolean online;
            // Registration and the read of the online flag happen under the watcher's lock, so
            // they are seen together.
            synchronized (watcher) {
                watcher.register();
                online = watcher.online;
            }
            if (!online) {
                networkPolicy = app.imagerequest.CachePolicy.DISABLED;
                changed = true;
            } else {
                changed = false;
            }
        } else {
            changed = false;
        }
        if (changed) {
            Context context = request.context;
            ColorSpace colorSpace = request.colorSpace;
            app.imagesize.ImageSize size = request.size;
            app.imagesize.ScaleMode scale = request.scale;
            boolean allowInexactSize = request.allowInexactSize;
            boolean allowRgb565 = request.allowRgb565;
            boolean premultipliedAlpha = request.premultipliedAlpha;
            String diskCacheKey = request.diskCacheKey;
            app.http.HttpHeaders headers = request.headers;
            app.imagerequest.RequestTags tags = request.tags;
            app.imagerequest.RequestParameters parameters = request.parameters;
            app.imagerequest.CachePolicy memoryPolicy = request.memoryCachePolicy;
            app.imagerequest.CachePolicy diskPolicy = request.diskCachePolicy;
            result = new app.imagerequest.DecodeOptions(context, bitmapConfig, colorSpace, size, scale, allowInexactSize, allowRgb565, premultipliedAlpha, diskCacheKey, headers, tags, parameters, memoryPolicy, diskPolicy, networkPolicy);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
