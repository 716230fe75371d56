/*
 * Lists completed download files and shows a banner ad. onCreate inflates the layout, checks that
 * each required child view exists, builds the binding, fetches CompletedViewModel and attaches a
 * CompletedFilesAdapter that starts empty. If read-storage permission is already granted, it
 * starts the model's loading on a new thread. Otherwise it asks for the permission, and the result
 * goes to the callback registered in the constructor. The model's files are observed through a
 * FunctionObserver, and the banner is loaded on the UI thread of the activity held by the ad
 * manager. onResume runs an ActivityTask, and onPause empties the banner container.
 */
package video.mate.downloader.videomate.activities;

import runnables.IndexedRunnable;

import bindings.ActiveDownloadsBinding;

import callbacks.IndexedResultCallback;

import androidx.lifecycle.ViewModelProvider;

import runnables.AdLoadRunnable;

import adapters.CompletedFilesAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import ads.FacebookAdManager;

import functions.ObserverCallback;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;

import completed.CompletedViewModel;
import completed.FileItemListener;

import ui.FunctionObserver;

import video.mate.downloader.App;

import work.ActivityTask;
import video.mate.downloader.R;

public final class CompletedActivity extends AppCompatActivity implements FileItemListener {
    /**
     * Registered during construction, since AndroidX requires result launchers to be registered
     * before the activity reaches STARTED; permission results are handled by IndexedResultCallback
     * built with 8 and this activity.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public CompletedFilesAdapter adapter;
    /**
     * Assigned once in onCreate and read again in onPause without a null check.
     */
    public ActiveDownloadsBinding binding;
    public CompletedViewModel viewModel;

    public CompletedActivity() {
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IndexedResultCallback(8, this));
        this.permissionLauncher = launcher;
    }

    /** Maps a file's extension to a MIME type wildcard for sharing or opening it. */
    public static String getMimeType(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        if (name.endsWith(".mp4")) {
            return "video/*";
        }
        if (name.endsWith(".mp3")) {
            return "audio/*";
        }
        if (name.endsWith(".jpg") || name.endsWith(".png")) {
            return "image/*";
        }
        return "*/*";
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The Up arrow enabled in onCreate is routed to the back behaviour; returning true marks
        // the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so the returned view is the layout's own root, which becomes
        // the content view once every child is found.
        View root = getLayoutInflater().inflate(R.layout.activity_completed, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.completedEmptyText;
        // This text view only has to exist; it is not kept in the binding.
        if ((TextView) F0.e.o(root, R.id.completedEmptyText) != null) {
            missingId = R.id.bannerAdContainer;
            FrameLayout bannerAdContainer = (FrameLayout) F0.e.o(root, R.id.bannerAdContainer);
            if (bannerAdContainer != null) {
                missingId = R.id.completedList;
                RecyclerView recyclerView = (RecyclerView) F0.e.o(root, R.id.completedList);
                if (recyclerView != null) {
                    missingId = R.id.completedEmpty;
                    LinearLayout linearLayout = (LinearLayout) F0.e.o(root, R.id.completedEmpty);
                    if (linearLayout != null) {
                        missingId = R.id.completedContent;
                        if ((ConstraintLayout) F0.e.o(root, R.id.completedContent) != null) {
                            missingId = R.id.completedToolbar;
                            if ((MaterialToolbar) F0.e.o(root, R.id.completedToolbar) != null) {
                                missingId = R.id.completedAppBar;
                                if ((AppBarLayout) F0.e.o(root, R.id.completedAppBar) != null) {
                                    // The layout's root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    // Later code reads firstView back as the banner container and
                                    // secondView as the list.
                                    this.binding = new ActiveDownloadsBinding(rootLayout, bannerAdContainer, recyclerView, linearLayout, 4);
                                    setContentView(rootLayout);
                                    ViewModelStore store = getViewModelStore();
                                    ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                                    CreationExtras extras = getDefaultViewModelCreationExtras();
                                    // Taken from this activity's ViewModelStore, so the same
                                    // instance is returned after a configuration change such as
                                    // rotation.
                                    this.viewModel = new ViewModelProvider(store, factory, extras).get(CompletedViewModel.class);
                                    ActionBar actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                    }

                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                                    ((RecyclerView) this.binding.secondView).setLayoutManager(linearLayoutManager);
                                    // The adapter starts with an empty list; rows come from the
                                    // model's file list, which is observed further down.
                                    ArrayList arrayList = new ArrayList();
                                    CompletedFilesAdapter filesAdapter = new CompletedFilesAdapter(this, arrayList, this);
                                    this.adapter = filesAdapter;
                                    ((RecyclerView) this.binding.secondView).setAdapter(filesAdapter);

                                    // A result other than 0 (PERMISSION_GRANTED) means the
                                    // permission is not held. In that case the request is launched
                                    // and no load starts here, leaving the launcher's callback to
                                    // handle the answer.
                                    if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                                        this.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                                    } else {
                                        CompletedViewModel model = this.viewModel;
                                        if (model == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        // When the permission is already held, the model's load
                                        // runs on a separate thread, keeping that work off the
                                        // main thread.
                                        IndexedRunnable loadRunnable = new IndexedRunnable(20, model);
                                        new Thread(loadRunnable).start();
                                    }
                                    CompletedViewModel model2 = this.viewModel;
                                    if (model2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    // The observer wraps a callback built with this activity, and
                                    // it is registered with this activity as its owner.
                                    ObserverCallback callback = new ObserverCallback(2, this);
                                    FunctionObserver observer = new FunctionObserver(callback);
                                    model2.files.d(this, observer);
                                    // App.facebookAdManager must be set before this activity is
                                    // created; if it is still null, onCreate throws here.
                                    FacebookAdManager facebookAdManager = App.facebookAdManager;
                                    if (facebookAdManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("facebookAdManager");
                                        throw null;
                                    }
                                    FrameLayout frameLayout = (FrameLayout) this.binding.firstView;
                                    Intrinsics.checkNotNullExpressionValue(frameLayout, "bannerAdContainer");
                                    // The banner is loaded only when the manager holds a reference
                                    // to an activity that is still alive. With no reference, or a
                                    // cleared one, onCreate ends without an ad. The load runs on
                                    // that activity's UI thread, which need not be this
                                    // activity's.
                                    Reference reference = facebookAdManager.activityReference;
                                    if (reference != null) {
                                        Activity activity = (Activity) reference.get();
                                        if (activity != null) {
                                            activity.runOnUiThread(new AdLoadRunnable(facebookAdManager, frameLayout, 7));
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name of the first missing id.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        new ActivityTask(1, this).execute(new Void[0]);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Each pause removes every view from the banner container.
        ActiveDownloadsBinding currentBinding = this.binding;
        ((FrameLayout) currentBinding.firstView).removeAllViews();
    }
}
