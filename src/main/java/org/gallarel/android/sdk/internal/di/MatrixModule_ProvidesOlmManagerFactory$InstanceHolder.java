/*
 * Holds the three shared MatrixModule_ProvidesOlmManagerFactory objects, one per id. A static
 * initializer creates them together when the class is first used, so every reader of a field gets
 * the same factory object.
 */
package org.gallarel.android.sdk.internal.di;

public abstract class MatrixModule_ProvidesOlmManagerFactory$InstanceHolder {
    public static final MatrixModule_ProvidesOlmManagerFactory BACKGROUND_DETECTION_OBSERVER;
    public static final MatrixModule_ProvidesOlmManagerFactory MATRIX_COROUTINE_DISPATCHERS;
    public static final MatrixModule_ProvidesOlmManagerFactory INSTANCE;

    static {
        // The id passed here decides what get() builds, so swapping ids would swap what each field
        // supplies.
        MatrixModule_ProvidesOlmManagerFactory olmManagerFactory = new MatrixModule_ProvidesOlmManagerFactory(0);
        MatrixModule_ProvidesOlmManagerFactory dispatchersFactory = new MatrixModule_ProvidesOlmManagerFactory(1);
        MatrixModule_ProvidesOlmManagerFactory backgroundObserverFactory = new MatrixModule_ProvidesOlmManagerFactory(2);
        // INSTANCE is id 0 for OlmManager, MATRIX_COROUTINE_DISPATCHERS id 1 and
        // BACKGROUND_DETECTION_OBSERVER id 2.
        INSTANCE = olmManagerFactory;
        MATRIX_COROUTINE_DISPATCHERS = dispatchersFactory;
        BACKGROUND_DETECTION_OBSERVER = backgroundObserverFactory;
    }
}
