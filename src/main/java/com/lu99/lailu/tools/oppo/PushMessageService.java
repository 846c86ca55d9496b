/*
 * Handles messages for the compatible variant of the HeyTap push callback service, passing the
 * application context rather than the given one to the base callback.
 */
package com.lu99.lailu.tools.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        message.getContent();
    }

}
