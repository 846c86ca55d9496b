package com.lu99.lailu.tools;

import android.content.Context;

/**
 * Confirm dialog of the account screen (logout, delete account); same API and look as
 * CommonDialog.
 */
public class CommonTwoDialog extends CommonDialog {

    public CommonTwoDialog(Context context) {
        super(context);
    }
}
