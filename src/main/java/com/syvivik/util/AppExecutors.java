package com.syvivik.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background executors: one that runs tasks in order, one that runs them side by side. */
public class AppExecutors {
    private static AppExecutors instance;
    private final ExecutorService runInSerial = Executors.newSingleThreadExecutor();
    private final ExecutorService runInParallel = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static synchronized AppExecutors getInstance() {
        if (instance == null) instance = new AppExecutors();
        return instance;
    }

    public Executor getRunInSerial() {
        return runInSerial;
    }

    public Executor getRunInParallel() {
        return runInParallel;
    }
}
