/*
 * Handles data messages from the HeyTap push service: each message goes to the SDK's base
 * callback, and then its content is read.
 */
package com.lu99.lailu.tools.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context c, DataMessage m) {
        super.processMessage(c, m);
        m.getContent();
    }
}
