/*
 * Wires the premium screen's views into PremiumActivity's fields after the base class has bound
 * its own. Each view is looked up by id and must be of the expected widget type.
 */
package com.galvilio.globalis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

public class PremiumActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
        // The base binding runs first, so the shared views are already set before these
        // assignments.
        super(target, source);

        // Each findRequiredView throws if the id is not in the inflated layout, and castView
        // throws on a type mismatch; the quoted field name appears in that error message.
        target.purchaseProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.purchaseProgressBar, "field 'purchaseProgressBar'"), R.id.purchaseProgressBar, "field 'purchaseProgressBar'", ProgressBar.class);
        target.purchaseButton = Utils.castView(Utils.findRequiredView(source, R.id.purchaseButton, "field 'purchaseButton'"), R.id.purchaseButton, "field 'purchaseButton'", Button.class);
        target.newPurchaseLayout = Utils.castView(Utils.findRequiredView(source, R.id.newPurchaseLayout, "field 'newPurchaseLayout'"), R.id.newPurchaseLayout, "field 'newPurchaseLayout'", LinearLayout.class);
        target.existingPurchaseLayout = Utils.castView(Utils.findRequiredView(source, R.id.existingPurchaseLayout, "field 'existingPurchaseLayout'"), R.id.existingPurchaseLayout, "field 'existingPurchaseLayout'", LinearLayout.class);
        target.restorePurchaseButton = Utils.castView(Utils.findRequiredView(source, R.id.restorePurchaseButton, "field 'restorePurchaseButton'"), R.id.restorePurchaseButton, "field 'restorePurchaseButton'", Button.class);
        target.existingPurchaseText = Utils.castView(Utils.findRequiredView(source, R.id.existingPurchaseText, "field 'existingPurchaseText'"), R.id.existingPurchaseText, "field 'existingPurchaseText'", TextView.class);
        target.manageSubscriptionsButton = Utils.castView(Utils.findRequiredView(source, R.id.manageSubscriptionsButton, "field 'manageSubscriptionsButton'"), R.id.manageSubscriptionsButton, "field 'manageSubscriptionsButton'", Button.class);
        target.newPurchaseText = Utils.castView(Utils.findRequiredView(source, R.id.newPurchaseText, "field 'newPurchaseText'"), R.id.newPurchaseText, "field 'newPurchaseText'", TextView.class);
    }
}
