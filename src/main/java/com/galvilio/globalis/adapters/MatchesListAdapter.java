/*
 * Turns Realm-backed matches into list rows showing the partner's avatar and name, an unread
 * badge, a last-message preview and a formatted time. getView recycles a tagged ViewHolder and
 * reads the participant's user identifier. It then looks the profile up in the static
 * ProfileCache, adding an empty entry for a user not seen before and starting the shared refresh
 * timer on first use. A row therefore shows the default avatar and the anonymous name until that
 * cache entry holds a profile. Each avatar URL is kept as the image view's tag so recycled rows
 * don't reload the same image.
 */
package com.galvilio.globalis.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvilio.ahoy.R;


import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import app.profile.CachedProfile;
import app.profile.ProfileCache;

import app.matches.Match;
import app.message.ChatMessage;
import app.matches.MatchParticipant;

import app.profile.ProfileData;

import timber.log.Timber;


import relativetime.TimeFormatter;

/**
 * The matches list adapter.
 */

public final class MatchesListAdapter extends RealmBaseAdapter<Match> implements ListAdapter {

    public MatchesListAdapter(RealmResults data) {
        super(data);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.matches_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        if (adapterData == null) {
            Timber.Forest.v("No adapter data for matches");

            return convertView;
        }

        final Match item = adapterData.get(position);
        final MatchParticipant participant = item.getParticipant();

        // A null participant or identifier returns the row without binding anything below, so it
        // keeps whatever it showed when inflated or recycled; the error is logged, not thrown.
        if (participant == null) {
            Timber.Forest.e(new NullPointerException("Participant model is null"));
            return convertView;
        } else if (participant.getUserIdentifier() == null) {
            Timber.Forest.e(new NullPointerException("Participant user identifier is null"));
            return convertView;
        }

        // Retrieves the profile
        final String userIdentifier = participant.getUserIdentifier();
        // ProfileCache.timer is static and shared across all rows, so the timer is created by
        // whichever row is rendered while the field is null.
        if (ProfileCache.timer == null) {
            // Starts the cache task, repeated every five minutes
            final Timer timer = ProfileCache.timer = new Timer();
            // scheduleAtFixedRate throws IllegalStateException when the task was already scheduled
            // or cancelled, or the timer was cancelled; the field is then reset to null so a later
            // row makes a new attempt.
            try {
                timer.scheduleAtFixedRate(ProfileCache.refreshTask, 300000L, 300000L);
            } catch (IllegalStateException e) {
                Timber.Forest.e(e);
                ProfileCache.timer = null;
            }
        }
        final HashMap<String, CachedProfile> profiles = ProfileCache.profiles;
        final ProfileData profile;
        // The first time a user is seen, a CachedProfile with no profile is stored and this row
        // renders with null, falling back to defaults below; later rows read whatever profile that
        // entry holds by then.
        if (!profiles.containsKey(userIdentifier)) {
            // Adds an entry for a user not cached yet
            profiles.put(userIdentifier, new CachedProfile(userIdentifier));
            profile = null;
        } else {
            final CachedProfile cachedProfile = profiles.get(userIdentifier);
            Objects.requireNonNull(cachedProfile);
            profile = cachedProfile.profile;
        }

        // Avatar
        String avatarUrl = profile != null ? profile.avatar : null;
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            if (!Objects.equals(avatarUrl, holder.avatarImage.getTag())) {
                holder.avatarImage.setTag(avatarUrl);

                CircleCrop builtInTransform = new CircleCrop();
                // The options downsample with CENTER_INSIDE and then crop to a circle; autoClone
                // with lock makes later changes act on a copy rather than on this instance.
                RequestOptions options = new RequestOptions()
                        .transform(DownsampleStrategy.CENTER_INSIDE, builtInTransform)
                        .autoClone()
                        .lock();

                // Loads the user profile avatar
                Context context = parent.getContext();
                com.bumptech.glide.Glide.getRetriever(context)
                        .get(context)
                        .load(avatarUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(holder.avatarImage);
            }
        } else {
            // The string "default" marks the placeholder in the tag, so a row that already shows
            // the icon does not set the drawable again on each bind.
            if (!Objects.equals("default", holder.avatarImage.getTag())) {
                holder.avatarImage.setTag("default");
                holder.avatarImage.setImageResource(R.drawable.icon_account_circle_colored);
            }
        }

        // Name
        String name = profile != null ? profile.name : null;
        if (name == null || name.isEmpty()) {
            name = parent.getContext().getString(R.string.anonymous);
        }
        holder.nameText.setText(name);

        // Badge
        holder.badge.setVisibility(item.isUnread() ? View.VISIBLE : View.GONE);

        // Last message
        ChatMessage lastMessage = null;
        // The last-message lookup runs only when the list is non-empty; an empty list leaves
        // lastMessage null and takes the placeholder branch.
        if (item.getMessages().size() != 0) {
            lastMessage = item.getMessages().n(2).e.a();
        }

        // Time formatter
        final TimeFormatter timeFormatter = new TimeFormatter();

        // Example: a last message with only an image URL shows matches_message_image in italics,
        // and no message at all shows matches_message_new.
        if (lastMessage != null && lastMessage.getText() != null) {
            // Last message available
            holder.lastMessageText.setText(lastMessage.getText());
            holder.lastMessageText.setTypeface(null, Typeface.NORMAL);

            holder.activityText.setText(timeFormatter.format(lastMessage.getCreatedAt()));
        } else {
            // No last message available
            int textResId = lastMessage != null && lastMessage.getImageUrl() != null ? R.string.matches_message_image : R.string.matches_message_new;
            holder.lastMessageText.setText(textResId);
            holder.lastMessageText.setTypeface(null, Typeface.ITALIC);
        }

        // Activity text
        holder.activityText.setText(timeFormatter.format(lastMessage != null ? lastMessage.getCreatedAt() : item.getCreatedAt()));

        return convertView;
    }


    public static class ViewHolder {
        @BindView
        TextView nameText;
        @BindView
        TextView lastMessageText;
        @BindView
        TextView activityText;
        @BindView
        ImageView avatarImage;
        @BindView
        ImageView badge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
