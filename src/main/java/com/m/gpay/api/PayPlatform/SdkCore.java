/*
 * Singleton that runs the SDK lifecycle as an SdkState machine guarded by lock. init moves IDLE to
 * INITING and runs an InitTask, which ends in INITED, back in IDLE for a retry, or in FAILED.
 * Callbacks registered meanwhile are collected and posted to the main thread once the outcome is
 * known. dispatchCall goes straight to native pay when INITED; otherwise the call can be queued
 * and is replayed after a successful init. restart, triggered by MessageHandler, reruns init with
 * the saved context and appId.
 */
package com.m.gpay.api.PayPlatform;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.m.gpay.api.AssetStrings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SdkCore {
    private static final String NATIVE_LIB_NAME = AssetStrings.readString(396, 3);
    private static SdkCore instance = new SdkCore();
    /**
     * Set only when init leaves IDLE; it is read by InitTask, by packageName and by the static
     * accessors in GpaySdkNative.
     */
    Context appContext;
    Handler.Callback messageHandler;
    int initAttempts = 0;
    final Object lock = new Object();
    SdkState state = SdkState.IDLE;
    private String appId;
    /**
     * Being a set, a callback registered twice is notified once per outcome, and the order of
     * notification is not defined.
     */
    private final Set pendingCallbacks = new HashSet();
    private final List pendingCalls = new ArrayList();

    private SdkCore() {
    }

    private void addPendingCallback(InitSdkCallback callback) {
        synchronized (this.lock) {
            if ((callback != null) && (!this.pendingCallbacks.contains(callback))) {
                this.pendingCallbacks.add(callback);
            }
        }
    }

    /**
     * Only an INITED core restarts. Forcing IDLE lets init start a fresh InitTask with no
     * callback, and a failure then follows the usual retry limit.
     */
    final void restart() {
        if (this.state != SdkState.INITED) {
            SdkLog.logWarning(AssetStrings.readString(450, 7));
            return;
        }
        SdkLog.logDebug(AssetStrings.readString(331, 7));
        Context ctx = this.appContext;
        String id = this.appId;
        this.state = SdkState.IDLE;
        init(ctx, id, null);
    }

    /**
     * Results reach callbacks on the main thread through InitResultTask, whichever thread init ran
     * on; a null callback is skipped.
     */
    private void notifyCallback(InitSdkCallback callback, int code, String message) {
        if (callback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new InitResultTask(this, callback, code, message));
        }
    }

    /**
     * Copies and clears the waiting set under the lock, so each callback hears one outcome and
     * later registrations wait for the next attempt.
     */
    final void notifyAllCallbacks(int code, String message) {
        List callbacks = null;
        synchronized (this.lock) {
            if (this.pendingCallbacks.isEmpty()) {
                return;
            }
            callbacks = new ArrayList(this.pendingCallbacks);
            this.pendingCallbacks.clear();
        }

        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            InitSdkCallback callback = (InitSdkCallback) iterator.next();
            notifyCallback(callback, code, message);
        }

    }

    /**
     * Looks up the name of the running process whose pid is this process's and compares it with
     * the package name. A null or empty name, or any other name, gives false.
     */
    private boolean isMainProcess(Context context) {
        String mainProcessName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = manager.getRunningAppProcesses();

        ActivityManager.RunningAppProcessInfo processInfo;
        // The body takes the next process, and the update clause records its name if its pid
        // matches this one, so the last match wins.
        for (Iterator iterator = processes.iterator(); iterator.hasNext(); mainProcessName = android.os.Process.myPid() == processInfo.pid ? processInfo.processName : mainProcessName) processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();

        if ((mainProcessName != null) && (!"".equals(mainProcessName))) {
            if (mainProcessName.equals(context.getPackageName())) {
                return true;
            }

            Log.w(AssetStrings.readString(478, 7), AssetStrings.readString(509, 14) + mainProcessName);

            return false;
        }

        return false;
    }

    public static synchronized SdkCore getInstance() {
        if (instance == null) instance = new SdkCore();
        return instance;
    }

    /**
     * Any Throwable from System.loadLibrary, such as UnsatisfiedLinkError, is caught and reported
     * as false.
     */
    final boolean loadNativeLibrary() {
        try {
            System.loadLibrary(NATIVE_LIB_NAME);
            SdkLog.logDebug(AssetStrings.readString(338, 7));
            return true;
        } catch (Throwable ex) {
            SdkLog.logFailure(ex);
        }

        return false;
    }

    /**
     * Takes the queue under the lock and replays it on a new thread. The replayed dispatchCall
     * calls wait for the lock until finishInit releases it.
     */
    final void flushPendingCalls() {
        List calls = null;
        synchronized (this.lock) {
            calls = new ArrayList(this.pendingCalls);
            this.pendingCalls.clear();
        }
        new Thread(new ReplayCallsTask(this, calls)).start();
    }

    public boolean isInitialized() {

        synchronized (this.lock) {
            return this.state == SdkState.INITED;
        }

    }

    /**
     * Returns null without calling native code unless the core is INITED. With queue true, args
     * are stored for replay, but this caller still gets null now. The lock is released before the
     * native call, so native calls are not serialised by it.
     */
    public Object dispatchCall(Object[] args, boolean queue) {

        synchronized (this.lock) {
            if (this.state != SdkState.INITED) {
                if (queue) this.pendingCalls.add(args);
                return null;
            }
        }

        GpaySdkNative sdk = new GpaySdkNative();
        return sdk.pay(args);

    }

    public Object packageName() {
        if (this.appContext != null) return this.appContext.getPackageName();
        return null;
    }

    public Object dispatchWithoutQueue(Object[] args) {
        return dispatchCall(args, false);
    }

    /**
     * Returns silently for a null context or for any process other than the package's main one,
     * and in those cases the callback is never invoked.
     */
    public void init(Context context, String appId, InitSdkCallback callback) {
        if (context == null) {
            Log.e(AssetStrings.readString(391, 5), AssetStrings.readString(460, 18));
            return;
        }

        if (!isMainProcess(context)) {
            Log.w(AssetStrings.readString(478, 7), AssetStrings.readString(351, 40));
            return;
        }

        // The whole attempt runs while this thread holds lock, because InitTask.start runs
        // synchronously. Other threads calling init or dispatchCall block until the attempt ends.
        synchronized (this.lock) {
            switch (this.state) {
                case IDLE:
                    this.state = SdkState.INITING;
                    if (context != null) this.appContext = context;
                    this.appId = appId;
                    addPendingCallback(callback);
                    new InitTask(this, appId).start();
                    break;
                // Joins the callbacks waiting for the attempt that is already in progress.
                case INITING:
                    addPendingCallback(callback);
                    break;
                case INITED:
                    // Already initialised, so the callback gets success straight away, posted to
                    // the main thread.
                    notifyCallback(callback, 0, AssetStrings.readString(338, 7));
                    break;
                case FAILED:
                    // FAILED is terminal: every later init reports -1 and starts no new attempt.
                    notifyCallback(callback, -1, AssetStrings.readString(539, 14));
                    break;
                default:
                    notifyCallback(callback, -1, AssetStrings.readString(617, 10));
            }
        }
    }

    public Object getContext() {
        return this.appContext;
    }
}
