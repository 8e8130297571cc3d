// Stand-in for Play Billing: the connection to Play's billing service; once connected the client is ready.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;

public final class BillingConnection implements ServiceConnection {
    public boolean connected;
    private final a_2 client;
    private final SetupListener listener;

    public BillingConnection(a_2 client, SetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Marks the client connected and every feature supported without asking the bound service
        // anything.
        connected = true;
        client.a = 2;
        client.i = client.k = client.l = client.n = client.o = client.p = client.q = client.s = true;
        listener.onSetupFinished(d_2.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
        client.a = 0;
    }
}
