/*
 * Backs a list view with a caller-owned list of chat messages, using two row layouts chosen by
 * each message's outgoing flag. Rows are recycled by view type. getView skips reloading an image
 * when a recycled row already shows the same URL, which it tracks in the ImageView's tag. The list
 * is held by reference, so the owner's changes appear once notifyDataSetChanged is called.
 */
package com.galvilio.globalis.misc.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chatdata.ChatMessage;

import com.galvilio.ahoy.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

/**
 * The messages of the live chat, sent ones on the right and received ones on the left.
 */
public final class ChatMessageAdapter extends BaseAdapter {
    /**
     * The same list object the caller passed in; it is not copied.
     */
    public final ArrayList<ChatMessage> messages;
    /** Identifiers of the messages shown; cleared with them. */
    public final HashSet<String> messageIds = new HashSet<>();

    public ChatMessageAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when messages are inserted before others.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled rows matched to their layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Outgoing messages are type 0 and use the local layout; incoming messages are type 1 and
        // use the remote layout.
        return messages.get(position).outgoing ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = messages.get(position);
        // Inflated only when nothing is recycled. Because of the view types, a recycled row
        // already has the matching layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    message.outgoing ? R.layout.chat_message_local : R.layout.chat_message_remote, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.image);
        // The tag holds the last URL bound. When it is equal, including both null, the image and
        // its visibility are left as they are, which avoids a reload.
        if (!Objects.equals(message.imageUrl, image.getTag())) {
            image.setTag(message.imageUrl);
            image.setVisibility(message.imageUrl != null ? View.VISIBLE : View.GONE);
            if (message.imageUrl != null) {
                Context context = parent.getContext();
                // dontAnimate lets a recycled row swap its image without a fade.
                com.bumptech.glide.Glide.getRetriever(context).get(context).load(message.imageUrl).dontAnimate().into(image);
            }
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(message.text);
        // The text view is hidden when the text is null, so an image-only message shows no empty
        // text.
        text.setVisibility(message.text != null ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
