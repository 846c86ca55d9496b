// Stand-in for Acp 1.2.0 (com.mylhyl.acp), which no registry serves;
// asks for runtime permissions through androidx and tells the listener.
package com.mylhyl.acp;

import java.util.List;

/**
 * Told whether all the asked permissions are granted, or which were refused.
 */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
