package com.galvilio.globalis.misc.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.dispatch.DispatchTask;

import chat.ChatMessage;

import com.applovin.exoplayer2.b.j0_2;
import com.galvilio.ahoy.R;

/**
 * Text input under a chat. Sends the typed text to the hosting chat (the parent fragment or the
 * activity, whichever implements OnChatMessageListener) and reports typing while the text changes.
 */
public class ChatMessageInputFragment extends Fragment {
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
        Object host = getParentFragment() instanceof OnChatMessageListener ? getParentFragment() : getActivity();
        if (host instanceof OnChatMessageListener) {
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
                new DispatchTask(6, ChatMessageInputFragment.this, s).run();
            }
        });
        root.findViewById(R.id.sendButton).setOnClickListener(view -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty() || messageListener == null) {
                return;
            }
            ChatMessage message = new ChatMessage();
            message.type = ChatMessage.TYPE_TEXT;
            message.content = text;
            input.setText(null);
            new j0_2(8, this, message).run();
        });
        return root;
    }
}
