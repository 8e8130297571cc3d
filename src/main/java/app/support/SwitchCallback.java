/*
 * tag and metaInfo are cast inside each method. accept uses kind to choose between handling a
 * Sentry outbox file and recording a lost envelope. onConfirm ignores kind and reports the chat
 * partner with the reason chosen in a DiscoverReportDialog. The constructor arguments must match
 * the types that the called method casts to.
 */
package app.support;

import com.galvilio.globalis.discover.BaseChatFragment;
import com.galvilio.globalis.discover.dialogs.DiscoverReportDialog;

import io.sentry.OutboxSender;
import io.sentry.SentryEnvelope;

import java.io.File;

import com.galvilio.globalis.dialogs.BaseDialog;

/**
 * kind picks the accept branch: 1 handles an outbox file, and any other value records a
 * lost envelope.
 */
public final class SwitchCallback implements BaseDialog.ConfirmListener, io.sentry.util.HintUtils.SentryConsumer {
   public final int kind;
   public final Object tag;
   public final Object metaInfo;

   public SwitchCallback(int kind, Object tag, Object metaInfo) {
      this.kind = kind;
      this.tag = tag;
      this.metaInfo = metaInfo;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
         case 1:
            OutboxSender.onFileProcessed((OutboxSender)this.tag, (File)this.metaInfo, (io.sentry.hints.Retryable)value);
            break;
         default:
            io.sentry.transport.AsyncHttpTransport.EnvelopeSender sender = (io.sentry.transport.AsyncHttpTransport.EnvelopeSender)this.tag;
            SentryEnvelope envelope = (SentryEnvelope)this.metaInfo;
            // Every kind other than 1 lands here and records the envelope as lost, with
            // NETWORK_ERROR as the reason.
            sender.this$0.options.getClientReportRecorder().recordLostEnvelope(io.sentry.clientreport.DiscardReason.NETWORK_ERROR, envelope);
      }

   }

   @Override
   public final void onConfirm() {
      BaseChatFragment fragment = (BaseChatFragment)this.tag;
      DiscoverReportDialog dialog = (DiscoverReportDialog)this.metaInfo;
      fragment.getClass();
      String reason = dialog.selectedReason;
      // If no reason was selected, confirming does nothing.
      if(reason != null){
         fragment.reportPartner(reason);
      }
   }
}
