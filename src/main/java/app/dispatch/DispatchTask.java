/*
 * Defers one of thirteen small actions, chosen by an integer kind, until run() executes it on
 * whatever thread runs this Runnable. Each case casts target and payload to the types it expects
 * and works on them. The actions cover requeuing buffered events by status code, completing a
 * future from a Callable, and avatar, report, typing-indicator and sign-in updates. They also
 * cover peer-connection steps, parsing of signaling messages, and calls into a few library
 * classes. State lives outside the task, in EventBuffer statics and in the fields of the clients,
 * sessions and dialogs passed in.
 */
package app.dispatch;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.r2_2;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.n_2;

import app.avatar.AvatarUpdate;
import app.chat.ChatManager;
import app.collections.CollectionUtils;
import futures.BaseFuture;
import app.json.JsonPayload;
import app.json.JsonPayloadArray;
import app.login.SignInListener;
import app.request.UserReportRequest;
import app.chatdata.ChatProperties;
import threading.DelegatingFuture;
import app.videochat.PeerConnectionClient;
import app.videochat.VideoChatSession;

import com.google.android.gms.tasks.Task;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.af_2;
import com.inmobi.media.av;
import com.inmobi.media.q_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.EditAvatarDialog;
import com.galvilio.globalis.misc.chat.ChatMessageInputFragment;
import com.galvilio.globalis.misc.login.dialogs.CodeLoginDialog;

import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;
import org.webrtc.SessionDescription;

import timber.log.Timber;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.sentry.android.core.a_2;
import io.sentry.cache.c_2;
import io.sentry.cache.f_2;
import io.sentry.transport.d_2;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 12 have their own case and every other value,
     * negative included, runs the default case.
     */
    public final int kind;
    /**
     * The runtime types of target and payload must match what the case for kind casts them to; a
     * mismatch throws ClassCastException when run() executes, not when the task is built.
     */
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Creates the task that applies a maximum video bitrate
    public DispatchTask(PeerConnectionClient pc, Integer n) {
        // Kind 8 keeps the client in payload and the bitrate in target, the opposite slots from
        // the general constructor, and case 8 reads them back from those same slots.
        this.kind = 8;
        this.payload = pc;
        this.target = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Integer statusCode = (Integer) this.target;
                List processedEvents = (List) this.payload;
                // Events are requeued only when the code is absent from ignoredCodes and present
                // in retryCodes; any other code leaves the buffer and the retry count untouched.
                if (!CollectionUtils.contains(EventBuffer.ignoredCodes, statusCode)
                        && CollectionUtils.contains(EventBuffer.retryCodes, statusCode)) {
                    // Re-queue the events for a retry; after five retries the pending events are cleared
                    if (EventBuffer.retryCount >= 5) {
                        EventBuffer.pendingEvents().clear();
                        EventBuffer.retryCount = 0;
                    } else {
                        // Inserting at index 0 puts the returned events ahead of anything queued
                        // since, in their original order.
                        EventBuffer.pendingEvents().addAll(0, processedEvents);
                        EventBuffer.retryCount++;
                    }
                }
                return;
            }
            case 1: {
                Callable op = (Callable) this.target;
                DelegatingFuture.DefaultCompleter task = (DelegatingFuture.DefaultCompleter) this.payload;
                try {
                    // An exception thrown by the callable skips the value path and is handed to
                    // setException instead.
                    Object result = op.call();
                    DelegatingFuture future = task.owner;
                    // A null result becomes BaseFuture.NULL_VALUE, so a future completed with null
                    // can be told apart from one not yet set.
                    Object value = result == null ? BaseFuture.NULL_VALUE : result;
                    // The value is written only if the future still holds null, so a future whose
                    // value is already set keeps it and complete() is not called again.
                    if (BaseFuture.atomicHelper.compareAndSetValue(future, null, value)) {
                        BaseFuture.complete(future);
                    }
                    return;
                } catch (Exception ex) {
                    task.setException(ex);
                    return;
                }
            }
            case 2: {
                af_2.n((af_2) this.target, (q_2) this.payload);
                return;
            }
            case 3: {
                av.p((av) this.target, (InMobiAdRequestStatus) this.payload);
                return;
            }
            case 4: {
                AvatarUpdate avatarUpdate = (AvatarUpdate) this.target;
                Uri update = (Uri) this.payload;
                EditAvatarDialog dialog = avatarUpdate.dialog;
                Context context = dialog.getContext();
                // getContext() is null once the dialog is detached, and then neither the toast nor
                // the dismissals happen.
                if (context != null) {
                    // A non-null Uri shows the processed message and a null Uri the deleted
                    // message.
                    r2_2.f(1, R.style.Toast_Success, context, update != null ? dialog.getString(R.string.profile_edit_avatar_processed) : dialog.getString(R.string.profile_edit_avatar_deleted));
                    dialog.avatarLoader.dismissInternal(false, false);
                    dialog.dismissInternal(false, false);
                }
                return;
            }
            case 5: {
                String comment = (String) this.target;
                String imageKey = (String) this.payload;
                ChatProperties chatProperties = ChatManager.getInstance().session;
                // Without a current chat session there is no chat or remote user to name, so the
                // problem is logged and no report is sent.
                if (chatProperties == null) {
                    Timber.Forest.e(new Exception("Chat properties not available"));
                } else {
                    UserReportRequest request = new UserReportRequest();
                    request.reason = comment;
                    request.screenshot = imageKey;
                    request.chatIdentifier = chatProperties.identifier;
                    request.targetUserIdentifier = chatProperties.remoteUserId;
                    request.start();
                }
                return;
            }
            case 6: {
                ChatMessageInputFragment input = (ChatMessageInputFragment) this.target;
                CharSequence charSequence = (CharSequence) this.payload;
                if (input.chatFragment == null) return;
                // Null text and empty text both count as not typing.
                boolean hasText = charSequence != null && !charSequence.toString().isEmpty();
                // Resends are skipped while the state is unchanged and under three seconds old.
                // For example, with text sent at 10000 ms, a call at 11500 gives 8500 <= 10000 and
                // returns. A call at 13500 gives 10500 > 10000 and sends again.
                if (input.typingActive == hasText && input.lastTypingTime != null && System.currentTimeMillis() - 3000 <= input.lastTypingTime) {
                    return;
                }
                // Time and state are recorded before sending, so the next call with the same state
                // within three seconds returns early.
                input.lastTypingTime = System.currentTimeMillis();
                input.typingActive = hasText;
                input.chatFragment.sendTypingState(hasText);
                return;
            }
            case 7: {
                SignInListener listener = (SignInListener) this.target;
                Task task = (Task) this.payload;
                DialogFragment progressDialog = listener.progressDialog;
                // The reference is cleared after dismissal so a later call finds null and does not
                // touch that dialog again.
                if (progressDialog != null) {
                    progressDialog.dismissInternal(false, false);
                    listener.progressDialog = null;
                }
                CodeLoginDialog codeLoginDialog = listener.codeLoginDialog;
                if (codeLoginDialog != null) {
                    // Task.getException() is null for a successful task, so the dialog is then
                    // shown with a null error and no pending request.
                    codeLoginDialog.error = task.getException();
                    CodeLoginDialog dialog = listener.codeLoginDialog;
                    dialog.pendingRequest = null;
                    dialog.present(listener.fragment.getChildFragmentManager());
                }
                return;
            }
            case 8: {
                PeerConnectionClient pc = (PeerConnectionClient) this.payload;
                Integer maxBitrate = (Integer) this.target;
                // The cap is not applied when there is no connection, no video sender yet, or the
                // client is closed.
                if (pc.peerConnection == null || pc.videoSender == null || pc.closed) {
                    return;
                }
                Timber.Forest.d("Requested max video bitrate: %s", maxBitrate);
                RtpSender rtpSender = pc.videoSender;
                if (rtpSender == null) {
                    n_2.g("Sender is not ready.");
                    return;
                }
                RtpParameters rtpParameters = rtpSender.getParameters();
                // With no encodings there is nothing to cap, so the request ends with a message
                // instead.
                if (rtpParameters.encodings.size() == 0) {
                    n_2.g("RtpParameters are not ready.");
                    return;
                }
                Iterator<RtpParameters.Encoding> iterator = rtpParameters.encodings.iterator();
                while (iterator.hasNext()) {
                    // The request is in kilobits per second and is stored in bits per second, so
                    // 800 becomes 800000; a null request writes null into every encoding.
                    iterator.next().maxBitrateBps = maxBitrate == null ? null : maxBitrate * 1000;
                }
                // A false result is only logged; nothing is retried and the closing log line still
                // runs.
                if (!pc.videoSender.setParameters(rtpParameters)) {
                    Timber.Forest.e(new Exception("RtpSender.setParameters failed."));
                }
                Timber.Forest.d("Configured max video bitrate to: %s", maxBitrate);
                return;
            }
            case 9: {
                PeerConnectionClient pc = (PeerConnectionClient) this.target;
                IceCandidate[] candidates = (IceCandidate[]) this.payload;
                // Candidates are not removed once the connection is gone or closed.
                if (pc.peerConnection == null || pc.closed) return;
                pc.checkReady();
                pc.peerConnection.removeIceCandidates(candidates);
                return;
            }
            case 10: {
                PeerConnectionClient.LocalSdpObserver observer = (PeerConnectionClient.LocalSdpObserver) this.target;
                SessionDescription sdp = (SessionDescription) this.payload;
                PeerConnectionClient pc = observer.outer;
                if (pc.peerConnection == null || pc.closed) {
                    return;
                }
                Timber.Forest.d("Set local SDP from %s", sdp.type);
                // The observer given as target only supplies its client; the description is
                // applied with that client's own sdpObserver.
                pc.peerConnection.setLocalDescription(pc.sdpObserver, sdp);
                return;
            }
            case 11: {
                VideoChatSession session = (VideoChatSession) this.target;
                JsonPayload jsonPayload = (JsonPayload) this.payload;
                try {
                    String json_type = jsonPayload.readString("type");
                    // -1 remains for any unrecognised type string and reaches the default case
                    // below.
                    int type = -1;

                    switch (json_type) {
                        case "offer":
                            type = 4;
                            break;
                        case "remove-candidates":
                            type = 2;
                            break;
                        case "answer":
                            type = 3;
                            break;
                        case "candidate":
                            type = 1;
                            break;
                        case "ready":
                            type = 0;
                            break;
                    }
                    switch (type) {
                        case 0: {
                            Timber.Forest.i("Remote is ready for offer/answer");
                            session.partnerReady = true;
                            session.maybeCreateOffer();
                            break;
                        }
                        case 1: {
                            session.addRemoteIceCandidate(new IceCandidate(jsonPayload.getString("id"), jsonPayload.getInt("label"), jsonPayload.getString("candidate")));
                            break;
                        }
                        case 2: {
                            JsonPayloadArray jsonArray = jsonPayload.getJSONArray("candidates");
                            IceCandidate[] candidates = new IceCandidate[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // org.json getters throw on a missing field, so one malformed
                                // entry aborts the whole removal and the catch below logs it.
                                candidates[i] = new IceCandidate(jsonObject.getString("id"), jsonObject.getInt("label"), jsonObject.getString("candidate"));
                            }
                            session.removeRemoteIceCandidates(candidates);
                            break;
                        }
                        case 3: {
                            // An answer is applied only when this side is the initiator; without
                            // signalingParameters the role is unknown, so the message is only
                            // logged.
                            if (session.signalingParameters == null) {
                                Timber.Forest.e(new Exception("signalingParameters is null"));
                            } else {
                                if (session.signalingParameters.initiator) {
                                    session.handleRemoteDescription(new SessionDescription(SessionDescription.Type.fromCanonicalForm(json_type), jsonPayload.getString("sdp")));
                                } else {
                                    Timber.Forest.e(new Exception("Received answer for call initiator"));
                                }
                            }
                            break;
                        }
                        case 4: {
                            // An offer is applied only on the side that is not the initiator, the
                            // mirror of the answer case.
                            if (session.signalingParameters == null) {
                                Timber.Forest.e(new Exception("signalingParameters is null"));
                            } else if (!session.signalingParameters.initiator) {
                                session.handleRemoteDescription(
                                        new SessionDescription(
                                                SessionDescription.Type.fromCanonicalForm(json_type),
                                                jsonPayload.getString("sdp")));
                            } else {
                                Timber.Forest.e(new Exception("Received offer for call receiver"));
                            }
                            break;
                        }
                        default: {
                            // Throwing here sends unknown message types to the same logging catch
                            // as parse errors.
                            throw new Exception("Unknown RTC data type");
                        }
                    }
                } catch (Exception ex) {
                    // Any failure in parsing or dispatch ends here, so a bad signaling message is
                    // logged and the task still returns normally.
                    Timber.Forest.e(ex);
                }
                return;
            }
            case 12: {
                a_2 tracker = (a_2) this.target;
                d_2 timestamp = (d_2) this.payload;
                int ignored = a_2.n;
                tracker.j = timestamp.b();
                tracker.k.set(false);
                return;
            }
            default: {
                f_2 observer = (f_2) this.target;
                String optionJson = (String) this.payload;

                // A null payload goes to c_2.a with ".options-cache" and "release.json"; any
                // string is passed to observer.i under the same "release.json" name.
                if (optionJson == null) {
                    c_2.a(observer.a, ".options-cache", "release.json");
                } else {
                    observer.i(optionJson, "release.json");
                }
            }
        }
    }
}
