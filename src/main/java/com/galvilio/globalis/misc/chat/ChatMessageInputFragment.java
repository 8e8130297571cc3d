/*
 * Finds its host once in onCreateView, preferring a parent fragment that implements
 * OnChatMessageListener over the activity, and stores it in both listener fields. Each text change
 * runs DispatchTask(6, this, editable). Sending text and sending an image both build a ChatMessage
 * and hand it to j0_2(8, this, message). Picking an image takes two activity results in order,
 * PICK_IMAGE and then COMPOSE_IMAGE. Only the second result starts the worker that encodes the
 * picture.
 */
package com.galvilio.globalis.misc.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.concurrent.AppExecutors;
import app.dispatch.DispatchTask;

import chat.ChatMessage;

import com.applovin.exoplayer2.b.j0_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.ComposeMessageActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Text input under a chat. Sends the typed text to the hosting chat (the parent fragment or the
 * activity, whichever implements OnChatMessageListener) and reports typing while the text changes.
 * The image action picks a picture, shows it in ComposeMessageActivity and sends it as a JPEG data URL,
 * which the server keeps and hands on as a URL of its own.
 */
public class ChatMessageInputFragment extends Fragment {
    /**
     * Request codes that onActivityResult matches; they must differ from each other.
     */
    public static final int PICK_IMAGE = 1;
    public static final int COMPOSE_IMAGE = 2;

    /**
     * onMessage defaults to sendMessage, so an implementer only has to supply sendMessage and
     * sendTypingState.
     */
    public interface OnChatMessageListener {
        void sendMessage(ChatMessage message);

        void sendTypingState(boolean typing);

        default void onMessage(ChatMessage message) {
            sendMessage(message);
        }
    }

    /**
     * The host; both names are read by the tasks that typing and sending run.
     */
    public OnChatMessageListener chatFragment, messageListener;
    public boolean typingActive;
    public Long lastTypingTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_message_input, container, false);
        // getParentFragment is null for a fragment added directly to an activity, and the activity
        // is used then.
        Object host = getParentFragment() instanceof OnChatMessageListener ? getParentFragment() : getActivity();
        if (host instanceof OnChatMessageListener) {
            // If neither host implements the interface, both fields stay null, and sending text or
            // images then does nothing.
            chatFragment = messageListener = (OnChatMessageListener) host;
        }
        EditText input = root.findViewById(R.id.chatInputText);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs at once on the calling thread for every edit, including the clearing after
                // a send.
                new DispatchTask(6, ChatMessageInputFragment.this, s).run();
            }
        });
        root.findViewById(R.id.sendButton).setOnClickListener(view -> {
            // Trimmed, so input made only of whitespace is not sent and the field is left as it
            // is.
            String text = input.getText().toString().trim();
            if (text.isEmpty() || messageListener == null) {
                return;
            }
            ChatMessage message = new ChatMessage();
            message.type = ChatMessage.TYPE_TEXT;
            message.content = text;
            // Cleared before the message is handed off; this edit fires the text watcher itself.
            input.setText(null);
            new j0_2(8, this, message).run();
        });
        root.findViewById(R.id.imageButton).setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result or a missing host ends the flow without sending.
        if (resultCode != Activity.RESULT_OK || data == null || messageListener == null) {
            return;
        }
        if (requestCode == PICK_IMAGE && data.getData() != null) {
            // The picked URI goes in as both preview and image. ComposeMessageActivity returns the
            // one to send in imageUri.
            startActivityForResult(new Intent(getContext(), ComposeMessageActivity.class)
                    .putExtra("previewImageUri", data.getData()).putExtra("imageUri", data.getData()), COMPOSE_IMAGE);
        } else if (requestCode == COMPOSE_IMAGE && data.getParcelableExtra("imageUri") != null) {
            Uri uri = data.getParcelableExtra("imageUri");
            // Captured here because the worker can run after the fragment detaches, when
            // requireActivity would throw.
            Activity activity = requireActivity();
            AppExecutors.getInstance().worker.execute(() -> {
                ChatMessage message = new ChatMessage();
                message.type = ChatMessage.TYPE_IMAGE;
                // try-with-resources closes the stream. Any failure, including an image that
                // cannot be decoded or a URI that cannot be read, is logged and nothing is sent.
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    // Re-encoded as JPEG at quality 90 whatever the source format, so a PNG loses
                    // its transparency.
                    BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    // NO_WRAP keeps the base64 on one line, so the data URL carries no line
                    // breaks.
                    message.content = "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
                } catch (Exception e) {
                    Timber.Forest.e(e);
                    return;
                }
                // Returns to the UI thread to hand the message on, as the text path does.
                activity.runOnUiThread(() -> new j0_2(8, this, message).run());
            });
        }
    }
}
