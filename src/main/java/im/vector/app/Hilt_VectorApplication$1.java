/*
 * Creates the app's singleton component when built from the application. When built with a class
 * id and a type, it instead looks up a public constructor of that type by one of three parameter
 * lists.
 */
package im.vector.app;

import dalvik.system.DexFile;

import im.vector.app.features.version.VersionProvider;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.zip.ZipFile;

import dagger.hilt.android.internal.managers.ComponentSupplier;

// Shared class: id 0 builds the singleton component, other ids hold a reflected DexFile-based constructor
public final class Hilt_VectorApplication$1 implements ComponentSupplier {
    public final int $r8$classId;
    public final Object this$0;

    public Hilt_VectorApplication$1(Hilt_VectorApplication application) {
        $r8$classId = 0;
        this$0 = application;
    }

    public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl get() {
        // Each call builds a new singleton component around a VersionProvider made from the
        // application.
        return new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl(new VersionProvider((Hilt_VectorApplication) this$0));
    }

    public Hilt_VectorApplication$1(int classId, Class type) throws NoSuchMethodException {
        $r8$classId = classId;
        // Id 2 selects the (File, File, DexFile) constructor and id 3 the (File, boolean, File,
        // DexFile) one. Any other id, such as 1, falls to the (File, ZipFile, DexFile)
        // constructor.
        switch (classId) {
            case 2: {
                // If the type has no matching public constructor, getConstructor throws
                // NoSuchMethodException and construction fails before this$0 is set.
                Constructor constructor = type.getConstructor(File.class, File.class, DexFile.class);
                this$0 = constructor;
                constructor.setAccessible(true);
                return;
            }
            case 3: {
                Constructor constructor = type.getConstructor(File.class, boolean.class, File.class, DexFile.class);
                this$0 = constructor;
                constructor.setAccessible(true);
                return;
            }
            default: {
                Constructor constructor = type.getConstructor(File.class, ZipFile.class, DexFile.class);
                this$0 = constructor;
                constructor.setAccessible(true);
                return;
            }
        }
    }
}
