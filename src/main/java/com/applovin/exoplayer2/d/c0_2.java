/*
 * Packs one of twelve numbered actions, plus a default, into a single Runnable so that one class
 * can be posted to executors and handlers. The constructor stores a selector and two untyped
 * operands. run() switches on the selector, casts the operands to the types that branch expects,
 * and either forwards them to another method or does the work inline. Inline branches queue an app
 * event and pick an immediate or delayed flush, apply a thread factory's priority and StrictMode
 * policy before a task, complete a delegating future, report a peer-connection error once, and
 * bring up a video call's audio routing, Bluetooth headset, renderers, camera capturer and peer
 * connection. Operands are not checked against the selector, so a mismatch fails with
 * ClassCastException only when run() executes.
 */
package com.applovin.exoplayer2.d;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;

import app.chat.ChatManager;
import kotlin.jvm.internal.Intrinsics;
import crashguard.CrashGuard;
import futures.BaseFuture;
import app.json.JsonPayload;
import logging.PerfLogger;
import perf.MetricDispatcher;
import perf.PendingMetric;
import app.profile.ProfileData;
import app.request.RequestSender;
import threading.DelegatingFuture;
import threading.PriorityThreadFactory;
import ui.ClickAction;
import videochat.AudioFocusListener;
import videochat.CallAudioManager;
import videochat.CallBluetoothManager;
import app.videochat.PeerConnectionClient;
import app.videochat.PeerClientTask;
import app.videochat.SignalingParameters;
import app.videochat.VideoChatSession;

import com.applovin.exoplayer2.h.m0_2;
import com.facebook.appevents.w_2;
import com.inmobi.media.af_2;
import com.inmobi.media.cn;
import com.inmobi.media.cx;
import com.inmobi.media.dc_2;
import com.galvilio.globalis.App;
import com.galvilio.globalis.discover.SearchFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.ThreadUtils;

import timber.log.Timber;

/**
 * Immutable holder: all three fields are final and set only in the constructor, so an instance
 * runs the same branch with the same operands every time it is run.
 */
public final class c0_2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 through 11 have their own case, and every other value,
     * negatives included, falls to the default.
     */
    public final int c;
    /**
     * First operand. Its runtime type must match the cast the selected branch applies, for example
     * a PeerConnectionClient for 10 or a VideoChatSession for 11.
     */
    public final Object d;
    /**
     * Second operand, cast the same way, for example an Exception for 10 or an EglBase for 11.
     */
    public final Object e_3;

    public c0_2(int taskId, Object target, Object argument) {
        this.c = taskId;
        this.d = target;
        this.e_3 = argument;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                g_2.a_2.f((g_2.a_2) this.d, (g_2) this.e_3);
                return;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.h((com.applovin.exoplayer2.m.n_2.a_2) this.d,
                        (com.applovin.exoplayer2.m.o_2) this.e_3);
                return;
            case 2:
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) this.d;
                com.facebook.appevents.d_2 appEvent = (com.facebook.appevents.d_2) this.e_3;
                String tag = com.facebook.appevents.j_2.a;
                // Once the guard has recorded a crash for this class, the event is dropped without
                // being added or triggering a flush.
                if (CrashGuard.isCrashing(com.facebook.appevents.j_2.class)) {
                    return;
                }
                try {
                    // A null operand throws here, and the catch below hands that to the guard
                    // instead of letting it reach the executor.
                    Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                    Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                    com.facebook.appevents.e eventCollection = com.facebook.appevents.j_2.c;
                    // Adding happens under the collection's monitor so concurrent runs of this
                    // case don't interleave on the same state. A null result from f() means the
                    // event is dropped silently.
                    synchronized (eventCollection) {
                        w_2 eventsState = eventCollection.f(accessTokenAppId);
                        if (eventsState != null) {
                            eventsState.a(appEvent);
                        }
                    }
                    ScheduledThreadPoolExecutor backgroundExecutor = com.facebook.appevents.n_2.c;
                    com.facebook.appevents.l_2 flushBehavior = com.facebook.appevents.n_2.a_2.b();
                    // If behavior is not EXPLICIT_ONLY and the collection's e() value exceeds
                    // j_2.b, j_2.d runs at once with EVENT_THRESHOLD. In every other case,
                    // EXPLICIT_ONLY included, j_2.f is scheduled 15 seconds out, but only while
                    // j_2.e is null, so events arriving within that window share one scheduled
                    // run.
                    if (flushBehavior != com.facebook.appevents.l_2.EXPLICIT_ONLY && com.facebook.appevents.j_2.c.e() > com.facebook.appevents.j_2.b) {
                        com.facebook.appevents.j_2.d(com.facebook.appevents.r_2.EVENT_THRESHOLD);
                        return;
                    } else if (com.facebook.appevents.j_2.e == null) {
                        com.facebook.appevents.j_2.e = com.facebook.appevents.j_2.d.schedule(com.facebook.appevents.j_2.f, 15, TimeUnit.SECONDS);
                        return;
                    } else {
                        return;
                    }
                } catch (Throwable t) {
                    CrashGuard.handleThrowable(com.facebook.appevents.j_2.class, t);
                    return;
                }
            case 3:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.d;
                Runnable runnable = (Runnable) this.e_3;
                // Process.setThreadPriority without a thread id changes the calling thread. This
                // branch must therefore run on the thread that executes the task, and the priority
                // and policy are applied before the task starts.
                Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 4:
                Runnable command = (Runnable) this.d;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer) this.e_3;
                // Only Exception subclasses are routed to setException. An Error thrown by the
                // command propagates out of run() and leaves the future without a value.
                try {
                    command.run();
                    // Completes the owning future with a null result.
                    DelegatingFuture future = ((DelegatingFuture.DefaultCompleter) completer).owner;
                    // The compare-and-set succeeds only while the future still holds null. A
                    // future that already holds a value keeps it, and complete() is not called
                    // again.
                    if (BaseFuture.atomicHelper.compareAndSetValue(future, null, BaseFuture.NULL_VALUE)) {
                        BaseFuture.complete(future);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ((DelegatingFuture.DefaultCompleter) completer).setException(e);
                    return;
                }
            case 5:
                // The pending metric is split into its metric and app state, and both are
                // dispatched through the given dispatcher.
                PerfLogger perfLogger = MetricDispatcher.logger;
                ((MetricDispatcher) this.d).dispatch(((PendingMetric) this.e_3).metric, ((PendingMetric) this.e_3).appState);
                return;
            case 6:
                af_2.q((Context) this.d, (af_2) this.e_3);
                return;
            case 7:
                cx.d((cx) this.d, (String) this.e_3);
                return;
            case 8:
                dc_2.h((dc_2) this.d, (cn) this.e_3);
                return;
            case 9:
                SearchFragment.onProfileLoaded((SearchFragment) this.d, (ProfileData) this.e_3);
                return;
            case 10:
                PeerConnectionClient client = (PeerConnectionClient) this.d;
                Exception exception = (Exception) this.e_3;
                // The isError flag makes the first failure the only one that is logged and that
                // stops the active chat; later exceptions on the same client are ignored. The flag
                // is set after stopChatIfActive, so a throw from that call leaves it false.
                if (!client.isError) {
                    Timber.Forest.e(exception);
                    ChatManager.getInstance().stopChatIfActive(true, false);
                    client.isError = true;
                    return;
                }
                return;
            case 11:
                VideoChatSession session = (VideoChatSession) this.d;
                EglBase eglBase = (EglBase) this.e_3;
                // ThreadUtils.checkIsOnMainThread below throws when called off the main thread, so
                // this case has to run on the main looper.
                session.callAudioManager = new CallAudioManager(App.getInstance());
                Timber.Forest.d("Starting the audio manager...");
                CallAudioManager callAudioManager = session.callAudioManager;
                m0_2 audioEvents = new m0_2(session);
                Timber.Forest.d("start");
                ThreadUtils.checkIsOnMainThread();
                // A start on a manager already RUNNING only logs an error and skips the audio
                // setup. The renderer, camera and peer-connection work after this block still
                // runs.
                if (callAudioManager.state == CallAudioManager.AudioManagerState.RUNNING) {
                    Timber.Forest.e(new Exception("AudioManager is already active"));
                } else {
                    Timber.Forest.d("AudioManager starts...");
                    callAudioManager.audioManagerEvents = audioEvents;
                    callAudioManager.state = CallAudioManager.AudioManagerState.RUNNING;
                    // Mode, speakerphone and microphone-mute state are saved into fields before
                    // mode and mute are changed further down.
                    callAudioManager.savedAudioMode = callAudioManager.audioManager.getMode();
                    callAudioManager.savedIsSpeakerPhoneOn = callAudioManager.audioManager.isSpeakerphoneOn();
                    callAudioManager.savedIsMicrophoneMute = callAudioManager.audioManager.isMicrophoneMute();
                    boolean hasWiredHeadset = false;
                    // From API 23, output devices are scanned, and the first wired headset (type
                    // 3) or USB device (type 11) ends the loop with true. Older releases use
                    // isWiredHeadsetOn(). Example: devices of types 2 and 11 skip index 0 and stop
                    // at index 1.
                    if (Build.VERSION.SDK_INT >= 23) {
                        AudioDeviceInfo[] devices = androidx.appcompat.widget.a0_2.l(callAudioManager.audioManager);
                        int length = devices.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            int type = devices[index].getType();
                            if (type != 3) {
                                if (type == 11) {
                                    Timber.Forest.d("hasWiredHeadset: found USB audio device");
                                    hasWiredHeadset = true;
                                    break;
                                }
                                index++;
                            } else {
                                Timber.Forest.d("hasWiredHeadset: found wired headset");
                                hasWiredHeadset = true;
                                break;
                            }
                        }
                    } else {
                        hasWiredHeadset = callAudioManager.audioManager.isWiredHeadsetOn();
                    }
                    callAudioManager.hasWiredHeadset = hasWiredHeadset;
                    // Focus is requested for the voice-call stream with gain hint 2, and a result
                    // of 1 means granted. A refusal is only logged, and setup continues either
                    // way.
                    callAudioManager.audioFocusChangeListener = new AudioFocusListener();
                    if (callAudioManager.audioManager.requestAudioFocus(callAudioManager.audioFocusChangeListener, 0, 2) == 1) {
                        Timber.Forest.d("Audio focus request granted for VOICE_CALL streams");
                    } else {
                        Timber.Forest.e("Audio focus request failed");
                    }
                    // Mode 3 is AudioManager.MODE_IN_COMMUNICATION. A muted microphone is then
                    // unmuted so the call starts with capture on.
                    callAudioManager.audioManager.setMode(3);
                    if (callAudioManager.audioManager.isMicrophoneMute()) {
                        callAudioManager.audioManager.setMicrophoneMute(false);
                    }
                    // Selected and user-chosen devices are reset and the device list is cleared,
                    // so nothing from an earlier start remains when updateAudioDeviceState runs
                    // below.
                    callAudioManager.selectedAudioDevice = CallAudioManager.AudioDevice.NONE;
                    callAudioManager.userSelectedAudioDevice = CallAudioManager.AudioDevice.NONE;
                    callAudioManager.audioDevices.clear();
                    CallBluetoothManager bluetoothManager = callAudioManager.bluetoothManager;
                    ThreadUtils.checkIsOnMainThread();
                    Timber.Forest.d("start");
                    // Bluetooth setup runs only when BLUETOOTH is granted (checkPermission returns
                    // 0), the SDK is below 31 and the manager is still UNINITIALIZED. Each other
                    // case just logs, leaves Bluetooth state untouched, and lets audio start
                    // continue.
                    if (bluetoothManager.context.checkPermission("android.permission.BLUETOOTH", Process.myPid(), Process.myUid()) != 0) {
                        Timber.Forest.w("Process (pid=" + Process.myPid() + ") lacks BLUETOOTH permission");
                    } else if (Build.VERSION.SDK_INT >= 31) {
                        Timber.Forest.d("Process (pid=" + Process.myPid() + ") requires BLUETOOTH_CONNECT permission, etc.");
                    } else if (bluetoothManager.state != CallBluetoothManager.State.UNINITIALIZED) {
                        Timber.Forest.w("Invalid BT state");
                    } else {
                        // Headset, device and SCO attempt count are reset before the adapter is
                        // fetched. A null adapter ends the Bluetooth part here.
                        bluetoothManager.bluetoothHeadset = null;
                        bluetoothManager.bluetoothDevice = null;
                        bluetoothManager.scoConnectionAttempts = 0;
                        bluetoothManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (bluetoothManager.bluetoothAdapter == null) {
                            Timber.Forest.w("Device does not support Bluetooth");
                        } else if (bluetoothManager.audioManager == null || bluetoothManager.audioManager.isBluetoothScoAvailableOffCall()) {
                            Timber.Forest.d("BluetoothAdapter: enabled=" + bluetoothManager.bluetoothAdapter.isEnabled() + ", state=" + CallBluetoothManager.stateToString(bluetoothManager.bluetoothAdapter.getState()) + ", name=" + (bluetoothManager.bluetoothAdapter.getName() != null ? bluetoothManager.bluetoothAdapter.getName() : "NULL") + ", address=" + (bluetoothManager.bluetoothAdapter.getAddress() != null ? bluetoothManager.bluetoothAdapter.getAddress() : "NULL"));
                            Set<BluetoothDevice> bondedDevices = bluetoothManager.bluetoothAdapter.getBondedDevices();
                            if (!bondedDevices.isEmpty()) {
                                Timber.Forest.d("paired devices:");
                                for (BluetoothDevice device : bondedDevices) {
                                    Timber.Forest.d(" name=" + device.getName() + ", address=" + device.getAddress());
                                }
                            }
                            boolean profileProxy;
                            if (bluetoothManager.bluetoothAdapter != null) {
                                try {
                                    // Profile 1 is the headset profile named in the failure log. A
                                    // SecurityException counts as a false return, so no receiver
                                    // is registered and the state stays UNINITIALIZED.
                                    profileProxy = bluetoothManager.bluetoothAdapter.getProfileProxy(bluetoothManager.context, bluetoothManager.serviceListener, 1);
                                } catch (SecurityException e) {
                                    Timber.Forest.e(e);
                                    profileProxy = false;
                                }
                            } else {
                                profileProxy = false;
                            }
                            if (!profileProxy) {
                                Timber.Forest.e("BluetoothAdapter.getProfileProxy(HEADSET) failed");
                            } else {
                                // Receiver registration and the move to HEADSET_UNAVAILABLE happen
                                // only after the proxy request succeeds. Any later start therefore
                                // fails the UNINITIALIZED check above and only logs.
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                                intentFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                                bluetoothManager.context.registerReceiver(bluetoothManager.bluetoothReceiver, intentFilter);
                                Timber.Forest.d("HEADSET profile state: %s", CallBluetoothManager.stateToString(bluetoothManager.bluetoothAdapter.getProfileConnectionState(1)));
                                Timber.Forest.d("Bluetooth proxy for headset profile has started");
                                bluetoothManager.state = CallBluetoothManager.State.HEADSET_UNAVAILABLE;
                                Timber.Forest.d("start done: BT state=%s", bluetoothManager.state);
                            }
                        } else {
                            Timber.Forest.e("Bluetooth SCO audio is not available off call");
                        }
                    }
                    // The device state is updated once the wired-headset flag and any Bluetooth
                    // setup are in place. The HEADSET_PLUG receiver is registered after that.
                    callAudioManager.updateAudioDeviceState();
                    callAudioManager.context.registerReceiver(callAudioManager.wiredHeadsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
                    Timber.Forest.d("AudioManager started");
                }
                // Both renderers use the EglBase context from the second operand. The local view
                // is fitted, drawn as a media overlay, hardware-scaled and clickable. The remote
                // view is filled and not hardware-scaled.
                session.localRenderer = new SurfaceViewRenderer(App.getInstance());
                session.remoteRenderer = new SurfaceViewRenderer(App.getInstance());
                session.localRenderer.init(eglBase.getEglBaseContext(), null);
                session.localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                session.localRenderer.setOnClickListener(new ClickAction(session, 3));
                session.remoteRenderer.init(eglBase.getEglBaseContext(), null);
                session.remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                session.localRenderer.setZOrderMediaOverlay(true);
                session.localRenderer.setEnableHardwareScaler(true);
                session.remoteRenderer.setEnableHardwareScaler(false);
                boolean camera2Supported;
                // Camera2 is used when supported. Any exception from the support check counts as
                // unsupported and falls back to Camera1 without texture capture.
                try {
                    camera2Supported = Camera2Enumerator.isSupported(App.getInstance());
                } catch (Exception e) {
                    Timber.Forest.w(e, "Not using Camera2");
                    camera2Supported = false;
                }
                CameraVideoCapturer cameraVideoCapturer;
                if (camera2Supported) {
                    Timber.Forest.d("Creating capturer using camera2 API.");
                    cameraVideoCapturer = VideoChatSession.createCameraCapturer(new Camera2Enumerator(App.getInstance()));
                } else {
                    Timber.Forest.d("Creating capturer using camera1 API.");
                    cameraVideoCapturer = VideoChatSession.createCameraCapturer(new Camera1Enumerator(false));
                }
                // A null capturer is only logged here and is still passed to the peer client
                // below.
                if (cameraVideoCapturer == null) {
                    Timber.Forest.e(new Exception("Failed to open camera in createVideoCapturer"));
                    cameraVideoCapturer = null;
                }
                PeerConnectionClient peerClient = session.peerClient;
                ArrayList remoteSinks = session.sinks;
                SignalingParameters signalingParameters = session.signalingParameters;
                // Without a factory, nothing is copied into the client and no creation task is
                // queued. The mute, ready message and ICE replay below still run.
                if (peerClient.factory == null) {
                    Timber.Forest.e("Creating peer connection without initializing factory.");
                } else {
                    peerClient.localSink = session.localSink;
                    peerClient.remoteSinks = remoteSinks;
                    peerClient.videoCapturer = cameraVideoCapturer;
                    peerClient.signalingParameters = signalingParameters;
                    // The client is configured on this thread, and task 1 is handed to the
                    // client's executor. The work of that task may not have run by the time the
                    // lines below execute.
                    PeerConnectionClient.executor.execute(new PeerClientTask(peerClient, 1));
                }
                // When the static audioEnabled flag is false, local audio is muted right after the
                // peer-client setup is queued.
                if (!VideoChatSession.audioEnabled) {
                    Timber.Forest.v("Muting local audio from start");
                    session.setAudioEnabled(false);
                }
                // If putting the type fails, the case returns here. The ready message is not sent,
                // the main-thread post is skipped, and queued ICE candidates stay in the list.
                JsonPayload payload = new JsonPayload();
                try {
                    payload.put("type", "ready");
                } catch (JSONException e) {
                    Timber.Forest.e(e);
                    return;
                }
                RequestSender.send(payload);
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.m_2(session, 11));
                // Remote ICE candidates held in the list are each handed to the client's executor
                // and logged. The list is then cleared and the field set to null; a null list
                // means there is nothing to replay.
                ArrayList queuedCandidates = session.queuedIceCandidates;
                if (queuedCandidates != null) {
                    Iterator it = queuedCandidates.iterator();
                    while (it.hasNext()) {
                        IceCandidate iceCandidate = (IceCandidate) it.next();
                        PeerConnectionClient candidateClient = session.peerClient;
                        PeerConnectionClient.executor.execute(new com.applovin.exoplayer2.m.s_2(5, candidateClient, iceCandidate));
                        Timber.Forest.i("Added late remote ICE candidate: %s", iceCandidate);
                    }
                    session.queuedIceCandidates.clear();
                    session.queuedIceCandidates = null;
                    return;
                }
                return;
            default:
                ((io.sentry.cache.f_2) this.d).i((Map) this.e_3, "tags.json");
                return;
        }
    }
}
