// Stand-in for the BASE64 jar of package "Decoder" (a copy of the sun.misc BASE64 coder), which no
// registry serves; hands on to java.util.Base64.
package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Decodes Base64, skipping line breaks and other characters outside the alphabet.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
