/*
 * Binds the five views of a MatchesListAdapter.ViewHolder from a matches_list_item row. Each
 * lookup goes through Utils.findRequiredView before the cast, so a missing id fails when binding
 * instead of leaving a null field. This is why getView in MatchesListAdapter uses these fields
 * without null checks, unlike the message adapter.
 */
package com.galvilio.globalis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class MatchesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MatchesListAdapter$ViewHolder_ViewBinding(final MatchesListAdapter.ViewHolder holder, View view) {

        View findViewById = Utils.findRequiredView(view, R.id.nameText, "field 'nameText'");
        holder.nameText = Utils.castView(findViewById, R.id.nameText, "field 'nameText'", TextView.class);
        findViewById = Utils.findRequiredView(view, R.id.lastMessageText, "field 'lastMessageText'");
        holder.lastMessageText = Utils.castView(findViewById, R.id.lastMessageText, "field 'lastMessageText'", TextView.class);
        findViewById = Utils.findRequiredView(view, R.id.activityText, "field 'activityText'");
        holder.activityText = Utils.castView(findViewById, R.id.activityText, "field 'activityText'", TextView.class);
        findViewById = Utils.findRequiredView(view, R.id.avatarImage, "field 'avatarImage'");
        holder.avatarImage = Utils.castView(findViewById, R.id.avatarImage, "field 'avatarImage'", ImageView.class);
        // The badge is an ImageView whose visibility getView switches by the match's unread flag.
        findViewById = Utils.findRequiredView(view, R.id.badge, "field 'badge'");
        holder.badge = Utils.castView(findViewById, R.id.badge, "field 'badge'", ImageView.class);
    }
}
