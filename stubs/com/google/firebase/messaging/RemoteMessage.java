// Stand-in for Firebase messaging's message (firebase-messaging does not resolve here).
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
