/*
 * A coroutine body with two kinds for MediaPlayerActivity: kind 0 warns of an invalid media file
 * in a long toast and finishes the activity, and kind 1 copies mediaTitle into the title view when
 * the binding is ready. create makes a fresh instance with the same activity and kind for each
 * launch, and invoke builds one and runs invokeSuspend at once, returning the unit value.
 */
package app.listeners;

import android.widget.Toast;

import kotlin.jvm.functions.Function2;

import databinding.PlayerBinding;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MediaValidationCoroutine extends bb.h_2 implements Function2 {
   public final int kind;
   public final MediaPlayerActivity activity;

   public MediaValidationCoroutine(MediaPlayerActivity activity, za.c_2 completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final za.c_2 create(Object value, za.c_2 completion) {
      switch (this.kind) {
      case 0:
         // The value argument is ignored; only the activity and kind are carried into the new
         // instance.
         return new MediaValidationCoroutine(this.activity, completion, 0);
      default:
         return new MediaValidationCoroutine(this.activity, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      sb.u_2 coroutineScope = (sb.u_2) scope;
      za.c_2 continuation = (za.c_2) completion;
      switch (kind) {
      case 0: {
         MediaValidationCoroutine coroutine = (MediaValidationCoroutine) create(coroutineScope, continuation);
         va.m_2 unit = va.m_2.a;
         coroutine.invokeSuspend(unit);
         return unit;
      }
      default: {
         MediaValidationCoroutine coroutine = (MediaValidationCoroutine) create(coroutineScope, continuation);
         va.m_2 unit = va.m_2.a;
         coroutine.invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      va.m_2 unit = va.m_2.a;
      switch (kind) {
      case 0: {
         // Neither branch suspends, so each returns unit after a single pass.
         ab.a_2 suspended = ab.a_2.COROUTINE_SUSPENDED;
         d5.a_2.L(result);
         Toast.makeText(activity, "Invalid media file.", Toast.LENGTH_LONG).show();
         activity.finish();
         return unit;
      }
      default: {
         ab.a_2 suspended = ab.a_2.COROUTINE_SUSPENDED;
         d5.a_2.L(result);
         int flags = MediaPlayerActivity.DEFAULT_FLAGS;
         // Without a ready binding the title is not set, and nothing retries it.
         if (activity.isBindingReady()) {
            PlayerBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            binding.mediaTitle.setText(activity.mediaTitle);
         }
         return unit;
      }
      }
   }
}
