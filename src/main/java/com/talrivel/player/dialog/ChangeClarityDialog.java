/*
 * A plain dialog whose only behaviour is opening with the dialog_change_clarity style resource.
 */
package com.talrivel.player.dialog;

import android.app.Dialog;
import android.content.Context;

import com.talrivel.player.R;

public class ChangeClarityDialog extends Dialog{
    public ChangeClarityDialog(Context context) {
        super(context, R.style.dialog_change_clarity);
    }
}
