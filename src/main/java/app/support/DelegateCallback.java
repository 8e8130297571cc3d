/*
 * One callback class serving five unrelated interfaces. The untyped tag and metaInfo are cast
 * inside each method to what that callback needs, so an instance only works for the interface
 * whose types it was built with, and a mismatch throws ClassCastException. The callbacks are a
 * Sentry outbox file result, a sign-in confirmation, a Sentry file write, binding a gesture
 * transaction to a scope, and forwarding a friend-request result to the main thread.
 */
package app.support;

import androidx.fragment.app.Fragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.ProgressDialog;
import com.galvilio.globalis.discover.BaseChatFragment;

import actions.IndexedAction;
import auth.VerificationCredential;

import app.request.LocalAuthenticationRequest;
import app.request.UserFriendRequest;

import app.login.SignInListener;
import app.login.SignInRequestListener;

import com.galvilio.globalis.dialogs.BaseDialog;

import app.bus.MainThread;

import io.sentry.ITransaction;
import io.sentry.OutboxSender;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryLevel;

import java.io.File;
import java.io.IOException;

public final class DelegateCallback implements fc.BiConsumer, BaseDialog.ConfirmListener, io.sentry.util.HintUtils.SentryConsumer, ScopeCallback, io.sentry.instrumentation.file.FileIOSpanManager.FileIOCallable {
   public final Object tag;
   public final Object metaInfo;

   public DelegateCallback(Object tag, Object metaInfo) {
      this.tag = tag;
      this.metaInfo = metaInfo;
   }

   @Override
   public final void accept(Object value) {
      // Hands the outbox sender, the processed file and the hint on to
      // OutboxSender.onFileProcessed; value must be a Retryable.
      OutboxSender.onFileProcessed((OutboxSender)this.tag, (File)this.metaInfo, (io.sentry.hints.Retryable)value);
   }

   @Override
   public final void onConfirm() {
      SignInListener listener = (SignInListener)this.tag;
      String address = (String)this.metaInfo;
      String verificationId = listener.session.verificationId;
      // Without a stored verification id, confirming does nothing: no dialog is shown and no
      // request is sent.
      if (verificationId != null) {
         final byte type = listener.type;
         // Type 3 signs in directly with a credential built from the address and the verification
         // id; every other type goes through a LocalAuthenticationRequest.
         if (type == 3) {
            VerificationCredential credential = new VerificationCredential(address, verificationId, null, null, true);
            listener.signInWithCredential(credential);
         } else {
            final Fragment fragment = listener.fragment;
            // The dialog is shown and stored on listener before the request starts.
            listener.progressDialog = ProgressDialog.newInstance(fragment.getString(R.string.pleasewait));
            listener.progressDialog.show(fragment.getChildFragmentManager());
            LocalAuthenticationRequest request = new LocalAuthenticationRequest();
            final boolean isPhone;
            // Types 1 and 3 count as phone and use the sms sub-method with phoneNumber; type 2 is
            // not phone, so it uses email and fills emailAddress.
            if (1 != type && 3 != type) {
               isPhone = false;
            } else {
               isPhone = true;
            }

            request.logIn = true;
            request.setMethod("code");
            String subMethod;
            if (isPhone) {
               subMethod = "sms";
            } else {
               subMethod = "email";
            }

            request.subMethod = subMethod;
            if (isPhone) {
               request.phoneNumber = address;
            } else if (2 == type) {
               request.emailAddress = address;
            }

            request.accessCode = verificationId;
            // The SignInRequestListener wraps the same listener that holds the progress dialog
            // shown above.
            request.listener = new SignInRequestListener(listener);
            request.start();
         }
      }
   }

   @Override
   public final Object call() throws IOException {
      io.sentry.instrumentation.file.SentryFileOutputStream stream = (io.sentry.instrumentation.file.SentryFileOutputStream)this.tag;
      byte[] bytes = (byte[])this.metaInfo;
      // Writes through the wrapped delegate stream and returns the byte count boxed as an Integer,
      // for example 5 for a 5-byte array.
      stream.delegate.write(bytes);
      return bytes.length;
   }

   @Override
   public final void run(Scope scope) {
      io.sentry.android.core.internal.gestures.SentryGestureListener gestureListener = (io.sentry.android.core.internal.gestures.SentryGestureListener)this.tag;
      ITransaction transaction = (ITransaction)this.metaInfo;
      gestureListener.getClass();
      // The check and the set run under the scope's transaction lock, so two callers cannot both
      // see an empty slot; an existing transaction is kept and only a debug line is logged.
      synchronized (scope.transactionLock) {
         if (scope.transaction == null) {
            scope.setTransaction(transaction);
         } else {
            gestureListener.options.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
         }

      }
   }

   @Override
   public final void accept(Object value, Object value2) {
      BaseChatFragment fragment = (BaseChatFragment)this.tag;
      UserFriendRequest friendRequest = (UserFriendRequest)this.metaInfo;
      // The Void result is unused; the throwable and the request are passed with the fragment to
      // an IndexedAction dispatched on the main thread.
      Void undefined = (Void)value;
      Throwable throwable = (Throwable)value2;
      fragment.getClass();
      MainThread.dispatch(new IndexedAction(3, fragment, throwable, friendRequest));
   }
}
