package com.melvetor.novelfifteen;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast that reports a chapter update: type 2 says new chapters were added, any other type
 * that there are none.
 */
public class UpdateToast {
    private final Context context;
    private final int duration;
    private final int type;

    public UpdateToast(Context context, int duration, int type) {
        this.context = context;
        this.duration = duration;
        this.type = type;
    }

    public void showMe() {
        String text = type == 2 ? "تمت اضافة فصول جديدة" : "لا يوجد فصول جديدة";
        Toast.makeText(context, text, duration).show();
    }
}
