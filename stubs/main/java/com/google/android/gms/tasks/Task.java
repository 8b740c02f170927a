// Stand-in for the Play services Task: already complete; listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task {
    final boolean success;

    public Task(boolean success) {
        this.success = success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
