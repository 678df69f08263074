package boby.com.common.utils;

import android.widget.EditText;

/**
 * Stand-in for boby.com.common's EditTextUtil: with false the field is read-only (takes no focus,
 * so no typing and no cursor); with true it is editable again.
 */
public class EditTextUtil {
    public static void setEditTextEnable(EditText editText, boolean enable) {
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);
    }
}
