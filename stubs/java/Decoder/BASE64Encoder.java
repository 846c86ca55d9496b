// Stand-in for the BASE64 jar of package "Decoder" (a copy of the sun.misc BASE64 coder), which no
// registry serves; hands on to java.util.Base64.
package Decoder;

import java.util.Base64;

/**
 * Base64 in the sun.misc layout: a line break after every 76 characters (57 bytes), and after
 * the last line when it is a full one.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        StringBuilder out = new StringBuilder(data.length * 4 / 3 + data.length / 57 + 4);
        Base64.Encoder encoder = Base64.getEncoder();
        for (int i = 0; i < data.length; i += 57) {
            int len = Math.min(57, data.length - i);
            byte[] line = new byte[len];
            System.arraycopy(data, i, line, 0, len);
            out.append(encoder.encodeToString(line));
            if (len == 57) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
