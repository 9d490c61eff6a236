package app.common;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its owner (activity, fragment, service, dialog ...) only weakly,
 * so pending messages do not keep the owner alive. Subclasses reach the owner through any of the
 * names below; all refer to the same reference.
 */
public class WeakHandler<T> extends Handler {

    protected final WeakReference<T> reference;
    protected final WeakReference<T> weakReference;
    protected final WeakReference<T> ref;
    protected final WeakReference<T> fragmentRef;
    protected final WeakReference<T> activityRef;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        reference = new WeakReference<>(owner);
        weakReference = reference;
        ref = reference;
        fragmentRef = reference;
        activityRef = reference;
    }

    /**
     * The owner, or null once it has been collected.
     */
    public T get() {
        return reference.get();
    }

    public T getTarget() {
        return get();
    }

    public T getReferent() {
        return get();
    }

    public T getOwner() {
        return get();
    }

    public T getContext2() {
        return get();
    }

    /**
     * Drops every pending message and posted task.
     */
    public void removeAllCallbacks() {
        removeCallbacksAndMessages(null);
    }

    public void removeCallback() {
        removeAllCallbacks();
    }

    public void clear() {
        removeAllCallbacks();
    }

    public void release() {
        removeAllCallbacks();
    }
}
