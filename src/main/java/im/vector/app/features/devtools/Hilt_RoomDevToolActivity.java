/*
 * Serves as a shared activity base for RoomDevToolActivity and six other activities, telling them
 * apart by an int classId fixed at construction. The constructor registers the listener that
 * injects fields when the context becomes available. The component manager is created lazily under
 * a lock, and each of generatedComponent, onCreate, onDestroy and the ViewModel factory switches
 * on classId, though every branch does the same work. onCreate must run before onDestroy: it may
 * store a SavedStateHandleHolder, and onDestroy clears it.
 */
package im.vector.app.features.devtools;

import android.os.Bundle;

import im.vector.app.ActivityContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.SimpleFragmentActivity;
import im.vector.app.features.createdirect.CreateDirectRoomActivity;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreActivity;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity;
import im.vector.app.features.crypto.keysbackup.setup.Hilt_KeysBackupSetupActivity$1;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity;
import im.vector.app.features.crypto.quads.SharedSecureStorageActivity;
import im.vector.app.features.invite.InviteUsersToRoomActivity;

public abstract class Hilt_RoomDevToolActivity extends SimpleFragmentActivity implements GeneratedComponentManager {
    /**
     * Per-instance monitor that only guards the creation of componentManager.
     */
    public final Object componentManagerLock;
    /**
     * Values 1 to 6 select the activities cast in the constructor switch. 0 and any other value
     * take the default branch, which casts to RoomDevToolActivity. The value never changes after
     * construction.
     */
    public final int classId;
    /**
     * Written once by one of the componentManager helpers. volatile lets the unlocked first null
     * check see a fully built manager that another thread published.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set to true by the injection listener on its first run so field injection happens only once.
     */
    public boolean injected;
    /**
     * Set in onCreate only when the application is a GeneratedComponentManager. It stays null
     * otherwise, which is why onDestroy tests it before clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RoomDevToolActivity(int classId) {
        super();
        this.classId = classId;
        this.componentManagerLock = new Object();
        // Initialised before the switch so the flag is false by the time any listener registered
        // below can run.
        this.injected = false;
        // Each merged activity class registers its own injection listener
        switch (classId) {
            case 1:
                addOnContextAvailableListener(new ActivityContextListener((CreateDirectRoomActivity) this, 6));
                return;
            case 2:
                addOnContextAvailableListener(new ActivityContextListener((KeysBackupRestoreActivity) this, 7));
                return;
            case 3:
                addOnContextAvailableListener(new ActivityContextListener((KeysBackupManageActivity) this, 8));
                return;
            case 4:
                // The key-backup setup activity uses its own listener class rather than
                // ActivityContextListener.
                addOnContextAvailableListener(new Hilt_KeysBackupSetupActivity$1((KeysBackupSetupActivity) this));
                return;
            case 5:
                addOnContextAvailableListener(new ActivityContextListener((SharedSecureStorageActivity) this, 9));
                return;
            case 6:
                addOnContextAvailableListener(new ActivityContextListener((InviteUsersToRoomActivity) this, 18));
                return;
            default:
                // Reached for classId 0 and any value outside 1 to 6. The cast throws
                // ClassCastException if this instance is not a RoomDevToolActivity.
                addOnContextAvailableListener(new Hilt_RoomDevToolActivity$1((RoomDevToolActivity) this));
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Each branch returns the component held by the ActivityComponentManager from
        // componentManager(), so the first call here also creates the manager.
        switch (this.classId) {
            case 0:
                return componentManager().generatedComponent();
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 3:
                return componentManager().generatedComponent();
            case 4:
                return componentManager().generatedComponent();
            case 5:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (this.classId) {
            case 0:
                // super.onCreate comes first because the androidx activity dispatches
                // context-available listeners there. Field injection has therefore run before the
                // holder is read.
                super.onCreate(savedInstanceState);
                // The holder is read only when the application hosts a Hilt component. If it
                // reports isInvalid, it receives this activity's default ViewModel creation extras
                // so SavedStateHandles for Hilt ViewModels can be built. Both paths then return.
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 1:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 2:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 3:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 4:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 5:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            default:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.classId) {
            case 0: {
                // super.onDestroy runs first, then any holder stored in onCreate is cleared. For
                // example, when the application was not a GeneratedComponentManager, the field is
                // still null and nothing is cleared.
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            case 1: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            case 2: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            case 3: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            case 4: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            case 5: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
        }
    }

    /**
     * Double-checked locking: the outer null check keeps later calls lock-free, and the inner
     * check under componentManagerLock stops two threads from each building a manager. The five
     * helpers below share this body and write the same field.
     */
    private ActivityComponentManager componentManagerRoomDevTool() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Routes by classId to one helper; 6 and unknown values take the RoomDevTool helper. Because
     * every helper fills the same componentManager field, an instance ends up with exactly one
     * manager, whichever helper creates it.
     */
    public final ActivityComponentManager componentManager() {
        switch (this.classId) {
            case 0:
                return componentManagerRoomDevTool();
            case 1:
                return componentManagerCreateDirectRoom();
            case 2:
                return componentManagerKeysBackupRestore();
            case 3:
                return componentManagerKeysBackupManage();
            case 4:
                return componentManagerKeysBackupSetup();
            case 5:
                return componentManagerSharedSecureStorage();
            default:
                return componentManagerRoomDevTool();
        }
    }

    private ActivityComponentManager componentManagerCreateDirectRoom() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerKeysBackupRestore() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerKeysBackupManage() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerKeysBackupSetup() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerSharedSecureStorage() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every branch wraps the superclass factory with Hilt's activity factory. ViewModels
        // marked for Hilt injection are then built from the component, and all others fall through
        // to the default factory.
        switch (this.classId) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
}
