/*
 * Runs a task chosen by the kind number given at construction. Kind 5 gets the shared SocketClient
 * and calls connect only while its state is 1; any other kind does nothing.
 */
package com.facebook.appevents;

import app.realtime.SocketClient;

/** Runnables chosen by kind. 5: connects the socket client when it is disconnected. */
public final class m_2 implements Runnable {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                SocketClient client = SocketClient.getInstance();
                if (client.state == 1) {
                    client.connect();
                }
                return;
            }
        }
    }
}
