// Stand-in for OPPO push's DataMessageCallbackService (com.heytap.msp.push.service), a vendor AAR no registry
// serves. OPPO push is not rebuilt here: no message is ever delivered, and the base handling does nothing.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
