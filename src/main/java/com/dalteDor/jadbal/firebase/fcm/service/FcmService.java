package com.dalteDor.jadbal.firebase.fcm.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Both callbacks are empty, so pushes reaching this service and refreshed tokens are dropped.
 */
public final class FcmService extends FirebaseMessagingService {

    /**
     * The platform creates services by reflection, so this public no-argument constructor has to
     * stay.
     */
    public FcmService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Incoming messages need no handling here.
    }

    @Override
    public void onNewToken(String newToken) {
        // The new token is not stored or sent anywhere.
    }
}
