// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.components.Description), which no registry serves:
// the chart's description text, drawn at the bottom right when enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
