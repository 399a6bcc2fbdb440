/*
 * WorkManager job that starts IntelligentNotificationService as a foreground service, logs a debug
 * line, and always reports success.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ServiceWorker extends Worker {
    public ServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // Uses the context held by C68Module rather than the worker's own context, so that module
        // context must be set before this runs.
        C68Module.getContext().startForegroundService(new Intent(C68Module.getContext(), IntelligentNotificationService.class));
        Log.d("FF332", "监听手环广播.222..");
        return Result.success();
    }
}
