/*
 * Turns Realm-backed chat messages into ListView rows. It picks one of two row layouts by
 * comparing each message's sender type with the local sender type given to the constructor.
 * getItemViewType sorts rows into three types. getView inflates a row only when the list offers no
 * recycled view, and stores a ButterKnife-bound ViewHolder in that view's tag. The image and text
 * are then set for each message, and the image URL is also kept as the image view's tag so an
 * unchanged image is not reloaded.
 */
package com.galvilio.globalis.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.n_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvilio.ahoy.R;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.Objects;

import app.message.ChatMessage;

import timber.log.Timber;

public final class MatchMessageAdapter extends RealmBaseAdapter<ChatMessage> implements ListAdapter {
    /**
     * Sender type of the local user; messages whose sender type equals it get view type 1 and the
     * local layout, and a null value makes every row type 0.
     */
    public final Byte localSenderType;
    public final Context context;

    public MatchMessageAdapter(
            Context context,
            RealmResults data,
            Byte localSenderType
    ) {
        super(data);
        this.context = context;
        this.localSenderType = localSenderType;
    }

    @Override
    public int getViewTypeCount() {
        return 3; // Unknown (type 0) + messages from local user (type 1) + messages from remote users (type 2)
    }

    /**
     * Type 0 covers any missing piece: adapterData is null, there is no message at the position, or either
     * sender type is null. Equal sender types give 1 and anything else gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (adapterData == null) {
            n_2.g("AdapterData is null");

            return 0;
        }

        final ChatMessage chatMessage = adapterData.get(position);
        if (chatMessage == null) {
            return 0;
        }

        if (localSenderType == null || chatMessage.getSenderType() == null) {
            return 0;
        }

        if (localSenderType.equals(chatMessage.getSenderType())) {
            return 1;
        }

        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is read before any inflation because ListView only hands back a convertView
        // made for the same type, which the three types from getViewTypeCount allow; a recycled
        // row's holder therefore always matches its layout.
        final int viewType = getItemViewType(position);

        if (adapterData == null) {
            Timber.Forest.e(new NullPointerException("AdapterData is null"));

            return convertView;
        }

        final ChatMessage chatMessage = adapterData.get(position);
        final ViewHolder holder;

        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Example: local sender type 1 and message sender type 1 give type 1 and
            // chat_message_local, while message sender type 2 gives type 2 and
            // chat_message_remote.
            switch (viewType) {
                case 1:
                    convertView = inflater.inflate(R.layout.chat_message_local, parent, false);

                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.chat_message_remote, parent, false);

                    break;
                default:
                    Timber.Forest.d("Type is %s", new Exception("Unknown chat message type"),
                            new Object[]{Integer.toString(viewType)});

                    // A row without a known sender is shown like a partner's message.
                    convertView = inflater.inflate(R.layout.chat_message_remote, parent, false);
            }

            // Keeping the holder in the tag lets later calls for this recycled row reuse the bound
            // views without new lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Sets image view contents
        final String imageUrl = chatMessage.getImageUrl();
        if (holder.imageView != null) {
            // The tag holds the last URL shown, so a recycled row that already shows the same URL,
            // or null again, is left untouched and Glide is not asked to load it on every scroll.
            if (!Objects.equals(imageUrl, holder.imageView.getTag())) {
                holder.imageView.setTag(imageUrl);
                holder.imageView.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);

                if (imageUrl != null) {
                    Context context = parent.getContext();
                    com.bumptech.glide.Glide.getRetriever(context)
                            .get(context)
                            .load(imageUrl)
                            .dontAnimate()
                            .into(holder.imageView);
                }
            }
        } else {
            Timber.Forest.e(new NullPointerException("imageView not defined"));
        }

        // Sets text view contents
        if (holder.textView != null) {
            String textContent = chatMessage.getText();
            // Example: null text with an image URL leaves textContent null, so the text view is
            // hidden and only the image shows; with neither, the unknown-type string fills the row
            // instead of leaving it blank.
            if (textContent == null && imageUrl == null) {
                textContent = context.getString(R.string.chat_unknown_message_type);
            }

            holder.textView.setText(textContent);
            holder.textView.setVisibility(textContent != null ? View.VISIBLE : View.GONE);
        } else {
            Timber.Forest.e(new NullPointerException("textView not defined"));
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }


    public static class ViewHolder {
        @BindView
        ImageView imageView;
        @BindView
        TextView textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
