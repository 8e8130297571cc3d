/*
 * Fills the two view fields of a MatchMessageAdapter.ViewHolder from a row view. It uses plain
 * findViewById rather than a required lookup, so a layout without the text or image id leaves that
 * field null, and getView checks for that.
 */
package com.galvilio.globalis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class MatchMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MatchMessageAdapter$ViewHolder_ViewBinding(MatchMessageAdapter.ViewHolder holder, View view) {

        holder.textView = Utils.castView(view.findViewById(R.id.text), R.id.text, "field 'textView'", TextView.class);
        holder.imageView = Utils.castView(view.findViewById(R.id.image), R.id.image, "field 'imageView'", ImageView.class);
    }
}
