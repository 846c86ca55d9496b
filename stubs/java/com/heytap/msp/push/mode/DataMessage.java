// Stand-in for OPPO push's DataMessage (com.heytap.msp.push.mode), a vendor AAR no registry serves.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
