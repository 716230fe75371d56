/*
 * One NetworkCallback class serves several owners, chosen by kind, and holds the owner in the
 * untyped target field, which each branch casts to the type it expects. Kind 1 reports constraint
 * changes to a ConstraintCallback, 2 keeps a NetworkStateTracker's NetworkState current, 3 posts a
 * BooleanRunnable carrying availability to the main thread, and 4 hands changes to ResultHelper.
 * Kind 0 belongs to MediaPlayerActivity and acts only when a network is lost. A callback that a
 * kind does not handle falls back to the framework default, except onLost, whose default branch
 * calls ResultHelper.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.callbacks.ConstraintCallback;
import app.constraints.ConstraintEvent;
import app.constraints.ConstraintLogTag;
import app.constraints.ConstraintStatus;
import app.constraints.NetworkState;
import app.helpers.ResultHelper;
import app.logging.Logger;
import app.network.NetworkStateTracker;
import app.network.NetworkStateUtils;
import androidx.media3.common.Player;
import app.player.track.BooleanRunnable;
import app.text.StringUtils;
import app.threads.MainThreadHandler;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

public final class MultiNetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Must match the type of target, because each case casts target without checking it.
     */
    public final int kind;
    public final Object target;

    public MultiNetworkCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shorthand for kind 1, the ConstraintCallback branch.
     */
    public MultiNetworkCallback(ConstraintCallback callback) {
        this.kind = 1;
        this.target = callback;
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 0: {
                MediaPlayerActivity activity = (MediaPlayerActivity) target;
                Player p = activity.player;
                if (p != null && p.getPlaybackState() == 1) {
                    // No action is taken for this playback state
                }
                return;
            }
            case 3: {
                // Posts true for an available network; onLost posts false through the same
                // runnable type.
                MainThreadHandler.get().post(new BooleanRunnable(this, true));
                return;
            }
            case 4: {
                ResultHelper.handleNetworkChange((ResultHelper) target);
                return;
            }
            default: {
                super.onAvailable(network);
                return;
            }
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0: {
                MediaPlayerActivity activity = (MediaPlayerActivity) target;
                // Only streaming media with an http or https path reacts to a lost network; for
                // local paths nothing happens. The UI action, code 2, runs on the UI thread.
                if (StringUtils.startsWith(activity.mediaPath, "http://", false) || StringUtils.startsWith(activity.mediaPath, "https://", false)) {
                    activity.runOnUiThread(new PlayerUiRunnable(activity, 2));
                }
                return;
            }
            case 1: {
                Logger.get().debug(ConstraintLogTag.TAG, "NetworkRequestConstraintController onLost callback");
                ((ConstraintCallback) target).invoke(new ConstraintStatus(7));
                return;
            }
            case 2: {
                Logger.get().debug(NetworkStateUtils.TAG, "Network connection lost");
                ((NetworkStateTracker) target).setState(new NetworkState(false, false, false, false, false));
                return;
            }
            case 3: {
                MainThreadHandler.get().post(new BooleanRunnable(this, false));
                return;
            }
            default: {
                ResultHelper.handleNetworkChange((ResultHelper) target);
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (kind) {
            case 1: {
                Logger.get().debug(ConstraintLogTag.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback");
                ((ConstraintCallback) target).invoke(ConstraintEvent.INSTANCE);
                return;
            }
            case 2: {
                Logger.get().debug(NetworkStateUtils.TAG, "Network capabilities changed: " + networkCapabilities);
                ((NetworkStateTracker) target).setState(Build.VERSION.SDK_INT >= 28 ? NetworkStateUtils.fromCapabilities(networkCapabilities, ((NetworkStateTracker) target).blocked) : NetworkStateUtils.fromConnectivityManager(((NetworkStateTracker) target).connectivityManager, ((NetworkStateTracker) target).blocked));
                return;
            }
            default: {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean z) {
        switch (kind) {
            case 2: {
                // Only the active network's blocked status is tracked; events for other networks
                // are ignored.
                if (network.equals(((NetworkStateTracker) target).connectivityManager.getActiveNetwork())) {
                    Logger.get().debug(NetworkStateUtils.TAG, "Network blocked status changed: " + z);
                    Object state = ((NetworkStateTracker) target).state;
                    // Reads a fresh state when no state has been cached yet, so the other flags
                    // can be copied into the new state.
                    NetworkState current = (NetworkState) (state == null ? ((NetworkStateTracker) target).readState() : state);
                    // The compare-and-set runs under the tracker's lock, so a status equal to the
                    // stored one returns early and no new state is published.
                    synchronized (((NetworkStateTracker) target).lock) {
                        if (((NetworkStateTracker) target).blocked == z) {
                            return;
                        }
                        ((NetworkStateTracker) target).blocked = z;
                    }

                    ((NetworkStateTracker) target).setState(new NetworkState(current.isConnected, current.isValidated, current.isMetered, current.isNotRoaming, z));
                }
                return;
            }
            default: {
                super.onBlockedStatusChanged(network, z);
            }
        }
    }
}
