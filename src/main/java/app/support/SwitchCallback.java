package app.support;

import com.galvilio.globalis.discover.BaseChatFragment;
import com.galvilio.globalis.discover.dialogs.DiscoverReportDialog;

import io.sentry.OutboxSender;
import io.sentry.SentryEnvelope;

import java.io.File;

import com.galvilio.globalis.dialogs.BaseDialog;

/**
 * defaultValue picks the accept branch: 1 handles an outbox file, and any other value records a
 * lost envelope.
 */
public final class SwitchCallback implements BaseDialog.ConfirmListener, io.sentry.util.HintUtils.SentryConsumer {
   public final int defaultValue;
   public final Object tag;
   public final Object metaInfo;

   public SwitchCallback(int type, Object delegate, Object delegate2) {
      this.defaultValue = type;
      this.tag = delegate;
      this.metaInfo = delegate2;
   }

   @Override
   public final void accept(Object value) {
      switch(this.defaultValue) {
         case 1:
            OutboxSender.onFileProcessed((OutboxSender)this.tag, (File)this.metaInfo, (io.sentry.hints.Retryable)value);
            break;
         default:
            io.sentry.transport.AsyncHttpTransport.EnvelopeSender sender = (io.sentry.transport.AsyncHttpTransport.EnvelopeSender)this.tag;
            SentryEnvelope envelope = (SentryEnvelope)this.metaInfo;
            // Every envelope that reaches this branch is counted with reason NETWORK_ERROR.
            sender.this$0.options.getClientReportRecorder().recordLostEnvelope(io.sentry.clientreport.DiscardReason.NETWORK_ERROR, envelope);
      }

   }

   @Override
   public final void onConfirm() {
      BaseChatFragment delegate = (BaseChatFragment)this.tag;
      DiscoverReportDialog delegate2 = (DiscoverReportDialog)this.metaInfo;
      int defaultValue2 = (int) BaseChatFragment.defaultValue2;
      delegate.getClass();
      // A dialog confirmed with no selected reason sends nothing.
      String delegate3 = delegate2.selectedReason;
      if(delegate3 != null){
         delegate.reportPartner(delegate3);
      }
   }
}
