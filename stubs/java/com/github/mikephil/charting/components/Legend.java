// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.components.Legend), which no registry serves:
// a row of data-set labels under the chart, each behind a small form.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        SQUARE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
