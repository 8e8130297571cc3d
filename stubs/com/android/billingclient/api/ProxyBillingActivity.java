// Stand-in for Play Billing: the activity that shows Play's purchase screen; the stand-in never opens it.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
