// Stand-in for me.leefeng.libverify.VerificationView (coordinates unknown, not served):
// an EditText for a numeric SMS code of at most 6 digits; read it with getText().
package me.leefeng.libverify;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationView extends EditText {
    private static final int CODE_LENGTH = 6;

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine(true);
    }
}
