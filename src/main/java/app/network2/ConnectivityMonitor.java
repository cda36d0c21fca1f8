/*
 * Process-wide tracker of the device's connection type, published as an int code to weakly held
 * listeners. A broadcast receiver registered at creation re-reads the active network on each
 * connectivity change and maps its type and subtype to a code. On SDK 31 and up, type 5 is refined
 * through telephony display info into 5 or 10. Every result goes through dispatchState, which
 * stores it under a lock and notifies listeners only when the code changes. New listeners also
 * receive the current code once, posted to the main thread.
 */
package app.network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectivityMonitor {

    /**
     * Lazily created singleton; the receiver is registered only once, on first creation.
     */
    private static ConnectivityMonitor instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds WeakReference entries, so a listener is dropped once nothing else holds it strongly;
     * copy-on-write lets entries be removed while iterating.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private final Object stateLock = new Object();
    /**
     * Starts at 0 until the first broadcast is handled; stateLock guards reads and writes.
     */
    private int currentState = 0;

    private ConnectivityMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new ConnectivityReceiver(), filter);
    }

    public interface ConnectionListener {
        void onStateChanged(int connectionType);
    }

    public static synchronized ConnectivityMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectivityMonitor(context);
        }
        return instance;
    }

    // Maps the mobile network subtype to a connection type.
    private static int mapSubtypeToType(NetworkInfo info) {
        int subtype = info.getSubtype();
        // Subtypes 1 and 2 map to 3 and 13 maps to 5; the nested switch sends the listed subtypes
        // to 4, 18 to 2 and everything else to 6.
        switch (subtype) {
            case 1:
            case 2:
                return 3;
            case 13:
                return 5;
            case 20:
                // Subtype 20 yields 9 only on SDK 29 and above, and 0 otherwise.
                return BuildInfo.sdkInt >= 29 ? 9 : 0;
            default:
                switch (subtype) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 4;
                    case 18:
                        return 2;
                    default:
                        return 6;
                }
        }
    }

    private static int currentNetworkType(Context context) {
        // Returns 0 when the service is absent or network access is refused; 1 means nothing is
        // connected.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
        if (connMgr == null) {
            return 0;
        }
        NetworkInfo info;
        try {
            info = connMgr.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return 0;
        }
        if (info != null && info.isConnected()) {
            // Types 0, 4 and 5 are classified by subtype; 1 maps to 2, 6 to 5, 9 to 7 and any
            // other type to 8.
            switch (info.getType()) {
                case 0:
                case 4:
                case 5:
                    return mapSubtypeToType(info);
                case 1:
                    return 2;
                case 6:
                    return 5;
                case 9:
                    return 7;
                default:
                    return 8;
            }
        }
        return 1;
    }

    private final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = ConnectivityMonitor.currentNetworkType(context);
            // On SDK 31+ a type-5 result is not dispatched here; the telephony path decides
            // between 5 and 10.
            if (BuildInfo.sdkInt >= 31 && type == 5) {
                TelephonyHelper.registerDisplayCallback(context, ConnectivityMonitor.this);
            } else {
                ConnectivityMonitor.this.dispatchState(type);
            }
        }
    }

    private abstract static class TelephonyHelper {

        public static void registerDisplayCallback(Context context, final ConnectivityMonitor connectivityMonitor) {
            try {
                TelephonyManager base = (TelephonyManager) context.getSystemService("phone");
                TelephonyManager tm = (TelephonyManager) TelephonyCompat.forSubscription(base);
                DisplayInfoCallback callback = new DisplayInfoCallback(connectivityMonitor);
                tm.registerTelephonyCallback(context.getMainExecutor(), callback);
                tm.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                connectivityMonitor.dispatchState(5);
            }
        }

        private static final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

            private final ConnectivityMonitor monitor;

            public DisplayInfoCallback(ConnectivityMonitor monitor) {
                this.monitor = monitor;
            }

            public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                // Override network types 3, 4 and 5 are reported as 10, any other value as 5.
                boolean veryFast = (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5);
                monitor.dispatchState(veryFast ? 10 : 5);
            }
        }
    }

    private void pruneListeners() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference ref = (WeakReference) it.next();
            if (ref.get() == null) {
                listeners.remove(ref);
            }
        }
    }

    private void dispatchState(int newState) {
        synchronized (stateLock) {
            // Repeated codes are ignored, so listeners see only changes; the lock is released
            // before notifying so callbacks never run under it.
            if (currentState == newState) {
                return;
            }
            currentState = newState;
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference ref = (WeakReference) it.next();
            ConnectionListener listener = (ConnectionListener) ref.get();
            if (listener != null) {
                listener.onStateChanged(newState);
            } else {
                listeners.remove(ref);
            }
        }
    }

    public int getState() {
        synchronized (stateLock) {
            return currentState;
        }
    }

    public void addListener(ConnectionListener listener) {
        // Cleans out collected entries first so the list does not grow with dead references.
        pruneListeners();
        listeners.add(new WeakReference(listener));
        ConnectivityMonitor monitor = this;
        // The lambda holds the listener strongly until it runs, so the first callback arrives even
        // if the caller keeps no reference.
        mainHandler.post(() -> {
            int state = monitor.getState();
            listener.onStateChanged(state);
        });
    }
}
