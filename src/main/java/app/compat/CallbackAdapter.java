/*
 * Adapts one object to several unrelated callback interfaces by casting the stored target to the
 * type that the invoked method expects, so each instance must be built with a target that matches
 * the callback it is registered for. Only apply and onComplete read kind to pick a branch; the
 * other methods ignore it. The two-argument accept turns a server acknowledgement into either
 * response handling or a failure on the request. apply either posts a gzip-compressed JSON request
 * over HTTP or groups cursor rows by id into the caller's map, and onComplete either completes an
 * intent or continues a sign-in.
 */
package app.compat;

import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.util.Log;

import app.chat.LocationTracker;
import app.dispatch.DispatchTask;
import app.request.ApiRequest;
import app.request.LocalAuthenticationRequest;
import auth.TokenResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.encoders.EncodingException;
import com.galvilio.globalis.discover.SearchFragment;
import com.galvilio.globalis.misc.exceptions.Exceptions;
import com.galvilio.globalis.misc.exceptions.InternalServerException;

import functions.Acceptor;
import functions.Receiver;
import intents.IntentCompleter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import logging.TransportLogger;
import parsing.JsonReader;
import app.json.JsonPayload;
import persistence.EventDatabase;
import persistence.EventDatabase.EventRow;
import persistence.EventSource;
import app.profile.ProfileData;
import app.login.SignInListener;
import app.login.SignInRequestListener;
import sync.Guard;
import transport.TransportBackend;
import transport.TransportBackend.TransportRequest;
import transport.TransportBackend.TransportResponse;

import timber.log.Timber;

public final class CallbackAdapter
        implements Guard.Section, EventDatabase.Mapper, OnCompleteListener, BottomNavigationView.b_2, Receiver,
        OnSuccessListener, Acceptor {
    /**
     * Chooses the branch in apply (1 sends the HTTP request, anything else groups cursor rows) and
     * in onComplete (5 completes an intent, anything else handles sign-in).
     */
    public final int kind;
    /**
     * Object each callback casts to its own expected type; a mismatch with the invoked callback
     * ends in a ClassCastException.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result, Object throwable) {
        ApiRequest request = (ApiRequest) target;
        JsonPayload response = (JsonPayload) result;
        Throwable t = (Throwable) throwable;
        // A transport-level throwable wins: the response is not inspected and the request fails
        // with it wrapped.
        if (t != null) {
            request.fail(new Exception(t));
        } else {
            String errorName = response.getStringOrNull("errorName");
            Integer errorCode = response.has("error") ? response.optInt("error") : null;
            // The three error keys are stripped before the payload is attached to an exception or
            // passed to handleResponse, so neither ever sees them.
            response.remove("errorName");
            response.remove("error");
            response.remove("errorMessage");
            Exception error = null;
            if (errorName != null) {
                InternalServerException e = null;
                try {
                    // The error name is resolved through the Exceptions registry, and its String
                    // constructor is invoked reflectively with a message naming the request type;
                    // any exception from the lookup, the cast or the constructor is caught below
                    // and reported in its place.
                    e = (InternalServerException) Exceptions.getInstance().get(errorName).getDeclaredConstructor(String.class).
                            newInstance(String.format("Received '%s' error for '%s' acknowledgement",
                            errorName, request.getType()));
                    e.setData(response);
                    e.errorName = errorName;
                } catch (Exception ex) {
                    error = ex;
                }
                // When construction succeeded, the server-named exception becomes the failure;
                // otherwise the reflection exception already stored stays.
                if (error == null) {
                    error = e;
                }
            }
            // A numeric code is used only when no error was built from a name, so a payload with
            // both errorName "X" and error 5 fails with the exception for "X", while one with only
            // error 5 gets a generic InternalServerException.
            if ((error == null) && errorCode != null) {
                InternalServerException e = new InternalServerException(String.format("Received internal server error code %s for '%s' acknowledgement",
                        errorCode, request.getType()));
                e.setData(response);
                error = e;
            }

            if (error == null) {
                try {
                    // Only a clean acknowledgement reaches handleResponse; returning here skips
                    // the final fail, and the catch below covers only exceptions thrown
                    // synchronously while starting or chaining the handling.
                    request.handleResponse(response)
                            .whenComplete(new com.applovin.exoplayer2.i.n_2(request));
                    return;
                } catch (Exception e) {
                    error = e;
                }
            }

            request.fail(error);
        }
    }

    @Override
    public final Object apply(Object object) {
        try {
            switch (kind) {
                case 1:
                    final var backend = (TransportBackend) target;
                    final var request = (TransportRequest) object;
                    URL url = request.url;
                    String cctTransportBackend = TransportLogger.tag("CctTransportBackend");
                    if (Log.isLoggable(cctTransportBackend, Log.INFO)) {
                        Log.i(cctTransportBackend, String.format("Making request to: %s", url));
                    }
                    // Redirects are not followed automatically, so 301, 302 and 307 are returned
                    // below with their Location instead.
                    final var urlConnection = (HttpURLConnection) request.url.openConnection();
                    urlConnection.setConnectTimeout(30000);
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    urlConnection.setReadTimeout(backend.readTimeout);
                    urlConnection.setDoOutput(true);
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    urlConnection.setRequestProperty("Content-Encoding", "gzip");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API-key header is sent only when the request carries a key.
                    if (str != null) {
                        urlConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        // Opening the output stream is where connection failures surface, which is
                        // why the catches below sit around the write.
                        OutputStream outputStream = urlConnection.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                // The request body is handed to the backend's encoder with a
                                // writer over the gzip stream; the gzip stream is closed before
                                // the raw stream, and a failure while closing is added as
                                // suppressed so the first error propagates.
                                backend.encoder.a(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                            } catch (Throwable th) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable th1) {
                                    th.addSuppressed(th1);
                                }
                                throw th;
                            }
                            gzipOutputStream.close();
                        } catch (Throwable th) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e2) {
                        TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        return new TransportResponse(500, null, 0L);
                    } catch (EncodingException | IOException e3) {
                        TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3);
                        return new TransportResponse(400, null, 0L);
                    }
                    int responseCode = urlConnection.getResponseCode();
                    String cctTransportBackend2 = TransportLogger.tag("CctTransportBackend");
                    if (Log.isLoggable(cctTransportBackend2, Log.INFO)) {
                        Log.i(cctTransportBackend2, String.format("Status Code: %d", responseCode));
                    }
                    TransportLogger.debug(urlConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    TransportLogger.debug(urlConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");

                    if (!(responseCode == 302 || responseCode == 301 || responseCode == 307)) {
                        // Any status other than 200 or a handled redirect is returned with no URL
                        // and 0 as the third field, without reading a body.
                        if (responseCode != 200) {
                            return new TransportResponse(responseCode, null, 0L);
                        }
                        InputStream inputStream = urlConnection.getInputStream();
                        TransportResponse transportResponse;
                        try {
                            InputStream inputStream2 = inputStream;
                            // The body is decompressed only when the server declares gzip;
                            // otherwise it is read as it is.
                            if ("gzip".equals(urlConnection.getHeaderField("Content-Encoding"))) {
                                inputStream2 = new GZIPInputStream(inputStream);
                            }
                            try {
                                // The parsed JSON result's value becomes the third field, which
                                // every other path sets to 0.
                                transportResponse = new TransportResponse(responseCode, null, JsonReader.parse(new BufferedReader(new InputStreamReader(inputStream2))).value);
                            } catch (Throwable th) {
                                if (inputStream2 != null) {
                                    try {
                                        inputStream2.close();
                                    } catch (Throwable th1) {
                                        th.addSuppressed(th1);
                                    }
                                }
                                throw th;
                            }
                            if (inputStream2 != null) {
                                inputStream2.close();
                            }
                        } catch (Throwable th) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th1) {
                                    th.addSuppressed(th1);
                                }
                            }
                            throw th;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return transportResponse;
                    } else {
                        String headerField = urlConnection.getHeaderField("Location");
                        // A redirect carries only the status and the Location URL, so the caller
                        // can decide whether to resend.
                        return new TransportResponse(responseCode, new URL(headerField), 0L);
                    }
                default:
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) object;
                    final var store = EventDatabase.STORE;
                    // Rows are read from the cursor's current position to its end: column 0 is the
                    // group id, and columns 1 and 2 form one EventRow.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The id is boxed to a Long, so the map's keys are Longs; rows (7,a,b),
                        // (7,c,d) and (9,e,f) yield 7 mapped to a set of two rows and 9 to a set
                        // of one.
                        var set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet();
                            map.put(id, set);
                        }
                        set.add(new EventRow(cursor.getString(1), cursor.getString(2)));
                    }
                    // The result lives in the caller's map, which is filled in place; the return
                    // value itself is always null.
                    return null;
            }
        } catch (Throwable t) {
            // Any throwable, including the IOException from openConnection or getResponseCode,
            // leaves apply as it is rather than wrapped.
            throw rethrow(t);
        }
    }

    @Override
    public final Object execute() {
        // The target's collected result is returned unchanged.
        return ((EventSource)target).collect();
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 5:
                // The intent is completed whether the task succeeded or not.
                IntentCompleter.complete((Intent) target);
                break;
            default:
                SignInListener signInListener = (SignInListener) target;
                if (!task.isSuccessful()) {
                    // On failure, the listener and task are passed to the UI thread, because this
                    // callback may arrive off the main thread.
                    signInListener.fragment.getActivity().runOnUiThread(new DispatchTask( 7, signInListener, task));
                    break;
                } else {
                    Timber.Forest.d("Firebase Auth - signInWithCredential:id-token");
                    // The request is fully configured (login mode, method, token, listener) before
                    // start, so it starts with the Firebase ID token from the task's TokenResult.
                    final var request = new LocalAuthenticationRequest();
                    request.logIn = true;
                    request.setMethod("firebase");
                    request.accessToken = ((TokenResult) task.getResult()).token;
                    request.listener = new SignInRequestListener(signInListener);
                    request.start();
                    break;
                }
        }
    }

    @Override
    public final void onSuccess(Object object) {
        LocationTracker tracker = (LocationTracker) target;
        Location location = (Location) object;
        // A null location means none is known yet, and the tracker is then left untouched.
        if (location != null) {
            Timber.Forest.v("Last known fused location found");
            tracker.onLocationUpdate(location);
        }
    }

    @Override
    public final void accept(Object obj) {
        SearchFragment searchFragment = (SearchFragment) target;
        ProfileData profileData = (ProfileData) obj;
        // The profile result is handed on to the UI thread, while the fragment is still added.
        if (searchFragment.isAdded()) searchFragment.getActivity().runOnUiThread(new com.applovin.exoplayer2.d.c0_2(9, searchFragment, profileData));
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so this throw never fails and nothing is ever returned; callers
        // write throw rethrow(t) only to satisfy the compiler.
        throw (T) thrown;
    }
}
