package org.gallarel.android.sdk.internal.di;

/**
 * One shared provider per case of MatrixModule_ProvidesOlmManagerFactory.
 */
public abstract class MatrixModule_ProvidesOlmManagerFactory$InstanceHolder {
    public static final MatrixModule_ProvidesOlmManagerFactory INSTANCE$2;
    public static final MatrixModule_ProvidesOlmManagerFactory INSTANCE$1;
    public static final MatrixModule_ProvidesOlmManagerFactory INSTANCE;

    static {
        MatrixModule_ProvidesOlmManagerFactory olmManagerFactory = new MatrixModule_ProvidesOlmManagerFactory(0);
        MatrixModule_ProvidesOlmManagerFactory dispatchersFactory = new MatrixModule_ProvidesOlmManagerFactory(1);
        MatrixModule_ProvidesOlmManagerFactory backgroundObserverFactory = new MatrixModule_ProvidesOlmManagerFactory(2);
        // INSTANCE is id 0 for OlmManager, INSTANCE$1 is id 1 for dispatchers, and INSTANCE$2 is
        // id 2 for the background observer.
        INSTANCE = olmManagerFactory;
        INSTANCE$1 = dispatchersFactory;
        INSTANCE$2 = backgroundObserverFactory;
    }
}
