package picker;

import android.content.DialogInterface;

/**
 * Told when the user clears the picked value.
 */
public interface ClearListener {
    void onClear(DialogInterface dialog);
}
