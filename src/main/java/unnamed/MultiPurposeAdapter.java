/*
 * Adapts a single untyped target object to many unrelated callback and factory interfaces, and
 * each method casts that target to the type it needs. Most of the code builds the search view's
 * open and close transitions: fade, width and sibling-slide animators, and spring specs whose
 * start and end offsets come from the search bar, toolbars and root view of a SearchViewAnimator
 * target. Other methods drive RecyclerView item animation, write to a MediaCodec, bridge Tasks
 * outcomes to futures or Recaptcha calls, forward app-check token changes, route load errors and
 * try security providers in order. Each instance is built for one role, so calling a method whose
 * cast does not match the target throws ClassCastException.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.search.SearchBar;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbw;
import com.welvetro.mobile.R;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import org.apache.thrift.TException;

public final class MultiPurposeAdapter implements TokenChangeListener, RegistrationCallback, ConnectionFailedListener, TransitionCallback, LoaderCallback, InputBufferQueue, HandlerFactory, InstanceFactory, RemoteCall, PageAction, MessageFactory, Continuation, Request, OnCompleteListener, SplitStrategy, EngineFactory, ObjectFunction {
    /**
     * The object this instance adapts. The constructor used has to supply the type that the
     * methods called on this instance cast it to.
     */
    public Object target;

    /**
     * Selector 9 makes the target an empty SparseArray; every other value makes it an ArrayStore.
     */
    public MultiPurposeAdapter(int i) {
        switch (i) {
            case 9:
                this.target = new SparseArray();
                return;
            default:
                this.target = new ArrayStore();
                return;
        }
    }

    /**
     * Only a string of exactly one character is looked up through StatusCodes.fromChar. Null,
     * empty or longer input falls back to UNINITIALIZED, so "ab" gives UNINITIALIZED. The status
     * becomes the target of the new adapter.
     */
    public static MultiPurposeAdapter forSingleChar(String str) {
        StatusCode status;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            status = StatusCodes.fromChar(str.charAt(0));
        } else {
            status = StatusCode.UNINITIALIZED;
        }
        return new MultiPurposeAdapter(status);
    }

    /**
     * true animates from 0 to 1 and false from 1 to 0. Callers attach the listeners that apply the
     * value, usually as alpha.
     */
    public static ValueAnimator fadeAnimator(boolean z) {
        if (z) {
            return ValueAnimator.ofFloat(0.0f, 1.0f);
        }
        return ValueAnimator.ofFloat(1.0f, 0.0f);
    }

    /**
     * Needs a SearchViewAnimator target, whose context supplies the standard spatial spring style.
     * The start value is stored and flagged as set, and the spring's final position is set to f2,
     * so the spec runs from f to f2.
     */
    public SpringAnimationSpec createSpringMotion(View view, ViewProperty property, float f, float f2) {
        SpringAnimationSpec springMotion = new SpringAnimationSpec(view, property);
        SpringForceSpec springSpec = springMotion.spring = DeviceNames.loadSpring(((SearchViewAnimator) this.target).context, R.style.Motion_Material3_Spring_Standard_Default_Spatial);
        springMotion.startValue = f;
        springMotion.hasStartValue = true;
        springSpec.finalPosition = f2;
        return springMotion;
    }

    /**
     * Needs a RecyclerView target. A holder with previous bounds at a different left or top is
     * animated as a move, for example (0,0) to (0,120). Otherwise, including when from is null, it
     * is reset, made fully transparent and queued as a pending addition, which always counts as
     * scheduled. recyclerView.U() runs only when something was scheduled.
     */
    public void animateChangeInPlace(androidx.recyclerview.widget.o holder, ItemBounds from, ItemBounds to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        boolean z;
        holder.p(false);
        ItemAnimatorImpl itemAnimator = (ItemAnimatorImpl) recyclerView.q0;
        if (from != null && (from.left != to.left || from.top != to.top)) {
            z = itemAnimator.animateMove(holder, from.left, from.top, to.left, to.top);
        } else {
            itemAnimator.resetAnimation(holder);
            View view = holder.a;
            view.setAlpha(0.0f);
            itemAnimator.pendingAdditions.add(holder);
            z = true;
        }
        if (z) {
            recyclerView.U();
        }
    }

    /**
     * from must not be null, because its left and top are read directly. A null to falls back to
     * the view's current left and top. A move is animated only when holder.j() is false and the
     * position changed; otherwise the holder is reset and queued in pendingRemovals.
     */
    public void animateMoveAndChange(androidx.recyclerview.widget.o holder, ItemBounds from, ItemBounds to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.c.m(holder);
        recyclerView.f(holder);
        holder.p(false);
        ItemAnimatorImpl itemAnimator = (ItemAnimatorImpl) recyclerView.q0;
        int i = from.left;
        int i2 = from.top;
        View view = holder.a;
        int i3 = to == null ? view.getLeft() : to.left;
        int i4 = to == null ? view.getTop() : to.top;
        boolean z;
        if (!holder.j() && (i != i3 || i2 != i4)) {
            // Lays the view out at its destination, keeping its current size, before animateMove
            // receives the old coordinates as the starting point.
            view.layout(i3, i4, view.getWidth() + i3, view.getHeight() + i4);
            z = itemAnimator.animateMove(holder, i, i2, i3, i4);
        } else {
            itemAnimator.resetAnimation(holder);
            itemAnimator.pendingRemovals.add(holder);
            z = true;
        }
        if (z) {
            recyclerView.U();
        }
    }

    /**
     * Needs a HandlerOwner target, which becomes the owner of each handler created here.
     */
    public NamedHandler createHandler(String str, boolean z) {
        HandlerOwner owner = (HandlerOwner) this.target;
        return new NamedHandler(str, owner, z);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((ConnectionFailureHandler) this.target).onConnectionFailed(connectionResult);
    }

    /**
     * Writes a length-delimited field: the tag with wire type 2, then the message size as a
     * varint32, then the body through the schema. The size has to be computed before the body
     * because the prefix comes first. The schema writes back through this adapter, whose target
     * must be the FieldWriter.
     */
    public void writeMessageField(int i, Object obj, EncodingSchema schema) throws IOException {
        FieldWriter writer = (FieldWriter) this.target;
        EncodableMessage message = (EncodableMessage) obj;
        writer.writeTag(i, 2);
        writer.writeVarint32(message.serializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * obj is the client and obj2 the TaskCompletionSource, which the callback completes. The
     * target must be a String array.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        ServiceClient client = (ComplianceClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        TaskCallback callback = new TaskCallback(2, taskCompletionSource);
        Context context = client.context;
        ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
        RemoteStub stub = (ComplianceServiceStub) client.getService();
        ApiMetadata apiMetadata = ApiMetadata.H0(complianceOptions);
        String[] strArr = (String[]) this.target;
        // The parcel holds the callback binder, the string array and then the metadata built from
        // the ComplianceOptions above, and it is sent with transaction code 7. The write order is
        // the parcel layout, so it cannot be changed on one side alone.
        Parcel parcel = stub.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        parcel.writeStringArray(strArr);
        ParcelHelper.writeParcelable(parcel, apiMetadata);
        stub.transact(parcel, 7);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * The buffer offset is always 0 and the crypto info comes from the holder. The target must be
     * a MediaCodec.
     */
    @Override
    public void queueSecureInputBuffer(int i, CryptoInfoHolder cryptoInfoHolder, long j, int i2) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, cryptoInfoHolder.cryptoInfo, j, i2);
    }

    /**
     * With the offset fixed at 0, i2 is the byte count from the start of input buffer i.
     */
    @Override
    public void queueInputBuffer(int i, int i2, long j, int i3) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, i3);
    }

    /**
     * Asks the host pager of the ExecutionContext target to show the item after the passed pager's
     * current item, for example 2 to 3, and only while the host's S flag is set. The method
     * returns true either way.
     */
    @Override
    public boolean advancePage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        ExecutionContext context = (ExecutionContext) this.target;
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager22 = (ViewPager2) context.host;
        if (viewPager22.S) {
            viewPager22.c(currentItem);
        }
        return true;
    }

    @Override
    public void onBackground() {
    }

    /**
     * Hands the payload of the DiscoveryRequest target to the listener passed in.
     */
    @Override
    public void writeTo(Object obj) throws TException {
        ((RegistrarListener) obj).deliver(((DiscoveryRequest) this.target).getPayload());
    }

    /**
     * true makes the content and background fully opaque. false makes them transparent and shows
     * the search bar. In both cases the toolbar becomes INVISIBLE and the edit text width is reset
     * to WRAP_CONTENT (-2).
     */
    @Override
    public void showToolbar(boolean z) {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        View view = searchAnimator.backgroundView;
        if (z) {
            SearchViewAnimator.setContentAlpha(searchAnimator, 1.0f);
            view.setAlpha(1.0f);
        } else {
            SearchViewAnimator.setContentAlpha(searchAnimator, 0.0f);
            view.setAlpha(0.0f);
            searchAnimator.searchBar.setVisibility(View.VISIBLE);
        }
        searchAnimator.toolbar.setVisibility(View.INVISIBLE);
        View view2 = searchAnimator.editText;
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        layoutParams.width = -2;
        view2.setLayoutParams(layoutParams);
    }

    /**
     * true hides the content, the material toolbar, the background and the search bar. false
     * restores only the content and background alpha, and leaves the material toolbar alpha and
     * the search bar visibility as they were. The toolbar becomes visible in both cases.
     */
    @Override
    public void setSearchHidden(boolean z) {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        View view = searchAnimator.backgroundView;
        if (z) {
            SearchViewAnimator.setContentAlpha(searchAnimator, 0.0f);
            searchAnimator.materialToolbar.setAlpha(0.0f);
            view.setAlpha(0.0f);
            searchAnimator.searchBar.setVisibility(View.INVISIBLE);
        } else {
            SearchViewAnimator.setContentAlpha(searchAnimator, 1.0f);
            view.setAlpha(1.0f);
        }
        searchAnimator.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * On success, runs the RecaptchaAction target through the client. A failure whose exception is
     * a zzbw becomes a task with an empty-string result and is logged only when INFO (4) is
     * loggable. Any other failure comes back as a failed task.
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        }
        Exception exception = task.getException();
        CastUtils.checkNotNull(exception);
        if (exception instanceof zzbw) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
                return Tasks.forResult("");
            }
            return Tasks.forResult("");
        }
        return Tasks.forException(exception);
    }

    @Override
    public void onCanceled(LoadTask loadable, long j, long j2, boolean z) {
    }

    /**
     * The new token is stored before the connection check, so a disconnected connection keeps it
     * for later. When connected, a non-null token is sent, and a null one sends "unappcheck" with
     * an empty map. Both checkState calls hold because the connection was just checked and the
     * token was just set to null.
     */
    @Override
    public void onTokenChanged(String str) {
        TokenCoordinator coordinator = (TokenCoordinator) this.target;
        coordinator.logger.debug("App check token changed, triggering app check token refresh", null);
        IdleWatcher idleWatcher = coordinator.connection;
        idleWatcher.logger.debug("App check token refreshed.", null);
        idleWatcher.appCheckToken = str;
        if (idleWatcher.isConnected()) {
            if (str != null) {
                idleWatcher.sendAppCheckToken(false);
                return;
            }
            Checks.checkState(idleWatcher.isConnected(), "Must be connected to send unauth.");
            Checks.checkState(idleWatcher.appCheckToken == null, "App check token must not be set.");
            idleWatcher.sendRequest("unappcheck", false, Collections.EMPTY_MAP, null);
        }
    }

    @Override
    public Object invokeMethod(Object obj) {
        // Invokes the BlockFunction target with null as its first argument.
        return ((BlockFunction) this.target).invoke(null, obj);
    }

    /**
     * Builds the search view transition, where z true is the showing direction. Every child
     * animator shares the target's duration. The content fade waits startDelay only when hiding
     * and the background fade only when showing, and each direction swaps the two interpolators
     * between them. The width animator runs between the search bar text width and the content view
     * width.
     */
    @Override
    public AnimatorSet createTransitionAnimator(boolean z) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator fadeAnimator = fadeAnimator(z);
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        View view = searchAnimator.contentView;
        TimeInterpolator timeInterpolator = searchAnimator.hideInterpolator;
        TimeInterpolator timeInterpolator2 = searchAnimator.showInterpolator;
        int i = searchAnimator.duration;
        fadeAnimator.setDuration(i);
        fadeAnimator.setStartDelay(z ? 0L : searchAnimator.startDelay);
        fadeAnimator.setInterpolator(z ? timeInterpolator2 : timeInterpolator);
        fadeAnimator.addUpdateListener(new TransitionUpdateListener(this, 1));
        ValueAnimator fadeAnimator2 = fadeAnimator(z);
        fadeAnimator2.setDuration(i);
        fadeAnimator2.setStartDelay(z ? searchAnimator.startDelay : 0L);
        fadeAnimator2.setInterpolator(z ? timeInterpolator : timeInterpolator2);
        fadeAnimator2.addUpdateListener(ViewUpdateListener.alphaListener(searchAnimator.backgroundView));
        ValueAnimator fadeAnimator3 = fadeAnimator(z);
        fadeAnimator3.setDuration(i);
        fadeAnimator3.setInterpolator(z ? timeInterpolator2 : timeInterpolator);
        fadeAnimator3.addUpdateListener(new TransitionUpdateListener(this, 0));
        View startView = z ? searchAnimator.searchBar.getTextView() : view;
        View endView = !z ? searchAnimator.searchBar.getTextView() : view;
        ValueAnimator ofInt = ValueAnimator.ofInt(startView.getWidth(), endView.getWidth());
        ofInt.setDuration(i);
        ofInt.setInterpolator(z ? timeInterpolator2 : timeInterpolator);
        ofInt.addUpdateListener(new TransitionUpdateListener(this, 2));
        ValueAnimator backgroundAnimator = SearchViewAnimator.createBackgroundAnimator(searchAnimator, z);
        AnimatorSet animatorSet2 = new AnimatorSet();
        View appBarLayoutParentIfExists = searchAnimator.searchBar.getAppBarLayoutParentIfExists();
        SearchBar searchBar = searchAnimator.searchBar;
        // Sibling slides are added only when the search bar sits in an app bar layout. Otherwise
        // the nested set stays empty and still plays alongside the other animators.
        if (searchBar != null && appBarLayoutParentIfExists != null) {
            int startSiblingViewId = searchBar.getStartSiblingViewId();
            View startSibling;
            // An id of -1 means no sibling id is configured. The start view of a Toolbar parent is
            // used instead, or null when the parent is not a Toolbar.
            if (startSiblingViewId != -1) {
                startSibling = appBarLayoutParentIfExists.findViewById(startSiblingViewId);
            } else {
                ViewParent parent = searchAnimator.searchBar.getParent();
                startSibling = !(parent instanceof Toolbar) ? null : ToolbarUtils.getStartView((Toolbar) parent);
            }
            int endSiblingViewId = searchAnimator.searchBar.getEndSiblingViewId();
            View endSibling;
            if (endSiblingViewId != -1) {
                endSibling = appBarLayoutParentIfExists.findViewById(endSiblingViewId);
            } else {
                ViewParent parent2 = searchAnimator.searchBar.getParent();
                if (!(parent2 instanceof Toolbar)) {
                    endSibling = null;
                } else {
                    endSibling = ToolbarUtils.getEndView((Toolbar) parent2);
                }
            }
            boolean isRtl = AppUtils.isRtl(searchAnimator.searchBar);
            int width = appBarLayoutParentIfExists.getWidth();
            if (startSibling != null) {
                Rect relativeBounds = AppUtils.getRelativeBounds(appBarLayoutParentIfExists, startSibling);
                // Moves the start sibling past the start edge. In LTR with bounds left 16 and
                // right 64 the offset is -64, so showing slides it from 0 to -64 while fading it
                // from 1 to 0.
                float offset = isRtl ? width - relativeBounds.left : -relativeBounds.right;
                ValueAnimator ofFloat = ValueAnimator.ofFloat(z ? 0.0f : offset, !z ? 0.0f : offset);
                View[] views = {startSibling};
                ofFloat.addUpdateListener(new ViewUpdateListener(new LibraryCallbacks(19), views));
                animatorSet2.playTogether(ofFloat);
                ValueAnimator fadeAnimator4 = fadeAnimator(!z);
                fadeAnimator4.addUpdateListener(ViewUpdateListener.alphaListener(startSibling));
                animatorSet2.playTogether(fadeAnimator4);
            }
            if (endSibling != null) {
                Rect relativeBounds2 = AppUtils.getRelativeBounds(appBarLayoutParentIfExists, endSibling);
                float offset2;
                // The end sibling moves past the end edge. In LTR with width 400 and left 350 the
                // offset is 50; in RTL it is the negated right edge.
                if (isRtl) {
                    offset2 = -relativeBounds2.right;
                } else {
                    offset2 = width - relativeBounds2.left;
                }
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(z ? 0.0f : offset2, z ? offset2 : 0.0f);
                View[] views2 = {endSibling};
                ofFloat2.addUpdateListener(new ViewUpdateListener(new LibraryCallbacks(19), views2));
                animatorSet2.playTogether(ofFloat2);
                ValueAnimator fadeAnimator5 = fadeAnimator(!z);
                fadeAnimator5.addUpdateListener(ViewUpdateListener.alphaListener(endSibling));
                animatorSet2.playTogether(fadeAnimator5);
            }
            animatorSet2.setDuration(i);
            animatorSet2.setInterpolator(Interpolators.standard);
        }
        animatorSet.playTogether(fadeAnimator, fadeAnimator2, fadeAnimator3, ofInt, backgroundAnimator, animatorSet2);
        return animatorSet;
    }

    @Override
    public List buildMotionSpecs(boolean z) {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        Toolbar toolbar = searchAnimator.toolbar;
        MaterialToolbar materialToolbar = searchAnimator.materialToolbar;
        SpringAnimationSpec createToolbarMotion = createToolbarMotion(materialToolbar, z);
        int computeStartOffset = computeStartOffset(materialToolbar);
        float f = z ? computeStartOffset : 0;
        float f2 = z ? 0 : computeStartOffset;
        ViewTranslationProperty property = SpringAnimationSpec.translationX;
        SpringAnimationSpec createSpringMotion = createSpringMotion(materialToolbar, property, f, f2);
        SpringAnimationSpec createToolbarMotion2 = createToolbarMotion(toolbar, z);
        int computeStartOffset2 = computeStartOffset(toolbar);
        SpringAnimationSpec toolbarSpringMotion = createSpringMotion(toolbar, property, z ? computeStartOffset2 : 0, z ? 0 : computeStartOffset2);
        int verticalOffset = SearchViewAnimator.getOffsetY(searchAnimator, searchAnimator.searchBar) - SearchViewAnimator.getOffsetY(searchAnimator, materialToolbar);
        return Arrays.asList(createToolbarMotion, createSpringMotion, createToolbarMotion2, toolbarSpringMotion, createSpringMotion(searchAnimator.rootView, SpringAnimationSpec.translationY, z ? verticalOffset : 0, z ? 0 : verticalOffset), createPlaceholderMotion(searchAnimator.contentView, z), createPlaceholderMotion(searchAnimator.editText, z));
    }

    /**
     * Reads the enabled flag under its lock. When the flag is false, the event listener gets an
     * IOException that wraps a ConcurrentModificationException and the request is not completed.
     * Otherwise the request manager is completed.
     */
    @Override
    public void onFailure(LoadTask loadable, long j, long j2) {
        RequestManager requestManager = (RequestManager) this.target;
        boolean enabled;
        synchronized (DrmSchemeResolver.lock) {
            enabled = DrmSchemeResolver.enabled;
        }
        if (!enabled) {
            IOException iOException = new IOException(new ConcurrentModificationException());
            ((LoadEventListener) requestManager.eventListener).onError(iOException);
            return;
        }
        requestManager.complete();
    }

    @Override
    public Iterator split(ProcessorFactory splitter, CharSequence charSequence) {
        // Needs a CharacterMatcher target, which becomes the separator matcher of the iterator.
        CharacterMatcher matcher = (CharacterMatcher) this.target;
        return new SplitIterator(splitter, charSequence, matcher, 1);
    }

    /**
     * Uses the placeholder text view unless its text is empty or z is true, and the search bar's
     * text view in those cases. The offset is that text view's x-offset from the view, minus the
     * material toolbar start offset, so an offset of 80 with a start offset of 16 gives 64. In RTL
     * the width difference is added. Showing runs from 64 to 0 and hiding from 0 to 64.
     */
    public SpringAnimationSpec createPlaceholderMotion(View view, boolean z) {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        TextView placeholderTextView = searchAnimator.searchBar.getPlaceholderTextView();
        if (TextUtils.isEmpty(placeholderTextView.getText()) || z) {
            placeholderTextView = searchAnimator.searchBar.getTextView();
        }
        float c = SearchViewAnimator.getOffsetX(searchAnimator, placeholderTextView, view) - computeStartOffset(searchAnimator.materialToolbar);
        if (AppUtils.isRtl(searchAnimator.searchBar)) {
            c += placeholderTextView.getWidth() - view.getWidth();
        }
        float f = z ? c : 0.0f;
        if (z) {
            c = 0.0f;
        }
        return createSpringMotion(view, SpringAnimationSpec.translationX, f, c);
    }

    /**
     * In LTR the offset is the search bar start position minus the root padding start and the
     * toolbar margin start, so 24 - 8 - 4 = 12. In RTL it measures from the search bar's end
     * against the root's inner start edge. The toolbar must have MarginLayoutParams.
     */
    public int computeStartOffset(Toolbar toolbar) {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        int m = searchAnimator.getStartPosition(searchAnimator.searchBar);
        View view = searchAnimator.rootView;
        int paddingStart = view.getPaddingStart();
        int marginStart = ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).getMarginStart();
        if (AppUtils.isRtl(searchAnimator.searchBar)) {
            return (searchAnimator.searchBar.getWidth() + m) - ((view.getWidth() - paddingStart) - marginStart);
        }
        return (m - paddingStart) - marginStart;
    }

    /**
     * The expanded width is the root width minus both paddings and the material toolbar's start
     * and end margins, so 400 - 16 - 8 = 376. Showing animates from the search bar width, for
     * example 300, to 376; hiding reverses it. These margins come from the material toolbar even
     * when toolbar is a different view.
     */
    public SpringAnimationSpec createToolbarMotion(Toolbar toolbar, boolean z) {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        int width = searchAnimator.searchBar.getWidth();
        View view = searchAnimator.rootView;
        int width2 = view.getWidth();
        int paddingStart = view.getPaddingStart();
        int paddingEnd = view.getPaddingEnd() + paddingStart;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchAnimator.materialToolbar.getLayoutParams();
        int marginStart = marginLayoutParams.getMarginStart();
        int i = (width2 - paddingEnd) - (marginLayoutParams.getMarginEnd() + marginStart);
        int i2 = z ? width : i;
        if (z) {
            width = i;
        }
        SpringAnimationSpec createSpringMotion = createSpringMotion(toolbar, new WidthProperty(this), i2, width);
        ToolbarEndListener endListener = new ToolbarEndListener(this, z, toolbar);
        ArrayList arrayList = createSpringMotion.endListeners;
        // The end listener is added only when an equal one is not already on the list, so repeated
        // builds of the same spec do not stack listeners.
        if (!arrayList.contains(endListener)) {
            arrayList.add(endListener);
        }
        return createSpringMotion;
    }

    @Override
    public RetryAction onError(LoadTask loadable, long j, long j2, IOException iOException, int i) {
        ((LoadEventListener) ((RequestManager) this.target).eventListener).onError(iOException);
        return ClickCallback2.ERROR_ACTION;
    }

    /**
     * The lifecycle hooks flush, start, shutdown and onReady do nothing for this adapter.
     */
    @Override
    public void flush() {
    }

    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onRetry(LoadTask loadable, long j, long j2, int i) {
    }

    @Override
    public void onRegistrationError(int i) {
        // Logs the registration error code with no tag object.
        Logger2.log(null, "RegistrarService", "Failed to connect to discoverable complete callback: " + i);
    }

    /**
     * Copies the search bar's text and hint into the edit text and shows it. newDrawable gives the
     * toolbar its own background instance built from the search bar's constant state. The menu is
     * cleared before the search bar's menu id is applied, so repeated calls do not pile up items.
     */
    @Override
    public void copyTextToToolbar() {
        SearchViewAnimator searchAnimator = (SearchViewAnimator) this.target;
        Toolbar toolbar = searchAnimator.toolbar;
        TextView textView = searchAnimator.searchBar.getTextView();
        TextView textView2 = searchAnimator.editText;
        textView2.setText(textView.getText());
        textView2.setHint(textView.getHint());
        textView2.setVisibility(View.VISIBLE);
        if (searchAnimator.searchBar.getBackground() != null && searchAnimator.searchBar.getBackground().getConstantState() != null) {
            toolbar.setBackground(searchAnimator.searchBar.getBackground().getConstantState().newDrawable());
        }
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            menu.clear();
        }
        if (SearchViewAnimator.hasMenu(searchAnimator)) {
            toolbar.m(searchAnimator.searchBar.getMenuResId());
            SearchViewAnimator.updateMenu(searchAnimator, toolbar);
        }
    }

    @Override
    public Object createAdapter() {
        // The target is a ProcessorFactory whose source must be a ContextHolder, and its context
        // backs the new component.
        Context context = ((ContextHolder) ((ProcessorFactory) this.target).source).context;
        return new ContextComponent(context);
    }

    /**
     * Tries GmsCore_OpenSSL and then AndroidOpenSSL, skipping any that are not installed, and
     * returns the first engine that creates without an exception. If neither provider succeeds, or
     * neither is installed, engine.create is called with a null provider, and its exceptions
     * propagate.
     */
    @Override
    public Object getSecurityInstance(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        EngineWrapper engine = (EngineWrapper) this.target;
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (int i2 = 0; i2 < 2; i2++) {
            Provider provider = Security.getProvider(strArr[i2]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        int size = arrayList.size();
        Exception exc = null;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            Provider provider2 = (Provider) obj;
            try {
                return engine.create(str, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        return engine.create(str, null);
    }

    @Override
    public boolean supports(Class cls) {
        // The target is an array of MessageFactory, and the first factory that supports the class
        // settles the answer.
        for (MessageFactory factory : (MessageFactory[]) this.target) {
            if (factory.supports(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public SchemaInfo getSerializer(Class cls) {
        // Factories are checked in array order, and the first that supports the class returns its
        // serializer. When none does, AuthHandler.fail is called with the class name, and null is
        // returned if that call returns.
        for (MessageFactory factory : (MessageFactory[]) this.target) {
            if (factory.supports(cls)) {
                return factory.getSerializer(cls);
            }
        }
        String concat = "No factory is available for message type: ".concat(cls.getName());
        AuthHandler.fail(concat);
        return null;
    }

    /**
     * Cancellation is checked first because a canceled task is also unsuccessful. A success sets
     * the result, and a failure sets its exception. A failed task without an exception reaches
     * Failures.unreachable.
     */
    @Override
    public void onComplete(Task task) {
        FutureBase future = (TaskFuture) this.target;
        if (task.isCanceled()) {
            future.cancel(false);
            return;
        }
        boolean isSuccessful = task.isSuccessful();
        if (isSuccessful) {
            future.set(task.getResult());
            return;
        }
        Exception exception = task.getException();
        if (exception != null) {
            future.setException(exception);
        } else {
            Failures.unreachable();
        }
    }

    /**
     * Wraps any object as the target, which must match the role the instance will serve.
     */
    public MultiPurposeAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * Keeps blockFunction as the target for invokeMethod.
     */
    public MultiPurposeAdapter(BlockFunction blockFunction, Callback callback) {
        this.target = blockFunction;
    }

    /**
     * Leaves target null, so any method that uses it throws NullPointerException until the public
     * field is set.
     */
    public MultiPurposeAdapter() {
    }
}
