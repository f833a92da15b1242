/*
 * Base activity that gives MainActivity and fifteen other activities, told apart by classId, their
 * Hilt dependency-injection setup. The constructor registers a context listener chosen by classId.
 * componentManager() lazily builds one ActivityComponentManager per instance under
 * componentManagerLock, and both generatedComponent() and the SavedStateHandleHolder lookup in
 * onCreate go through it. inject() fills the VectorBaseActivity fields from the singleton
 * component at most once, guarded by injected. onCreate stores the holder after the superclass
 * call, and onDestroy clears it only if onCreate stored one.
 */
package im.vector.app.features;

import android.app.Activity;
import android.os.Bundle;

import im.vector.app.ActivityContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseActivity;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.attachments.editor.image.ImageEditorActivity;
import im.vector.app.features.home.HomeActivity;
import im.vector.app.features.home.room.detail.RoomDetailActivity;
import im.vector.app.features.home.room.detail.search.SearchActivity;
import im.vector.app.features.mentions.MentionsActivity;
import im.vector.app.features.pin.PinActivity;
import im.vector.app.features.reactions.EmojiReactionPickerActivity;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.link.LinkHandlerActivity;
import im.vector.app.features.login.LoginActivity;
import im.vector.app.features.login.LoginActivity_GeneratedInjector;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.onboarding.OnboardingActivity;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.share.IncomingShareActivity;
import im.vector.app.features.spaces.SpaceExploreActivity;
import im.vector.app.features.vpn.Hilt_VpnWarningActivity$1;
import im.vector.app.features.webview.VectorWebViewActivity;
import im.vector.app.features.widgets.WidgetActivity;

/**
 * Abstract, so only subclasses are created; generatedComponent() is the one method it supplies for
 * the GeneratedComponentManager contract.
 */
public abstract class Hilt_MainActivity extends VectorBaseActivity implements GeneratedComponentManager {

    // Selects which of the merged Hilt activities this instance stands for.
    public final int classId;
    /**
     * Stays null until componentManager() first runs. It is volatile so a thread whose unlocked
     * null check finds it set also sees a fully built manager written by another thread inside the
     * lock.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor for the one-time creation of componentManager. Every constructor branch creates it,
     * so it is non-null by the time construction finishes and any later call to componentManager()
     * can lock on it.
     */
    public final Object componentManagerLock;
    /**
     * Every constructor branch starts it as false. inject() sets it true before resolving
     * anything, so later calls return without touching the activity fields again.
     */
    public boolean injected;
    /**
     * Null until onCreate runs with an application that is a GeneratedComponentManager; onDestroy
     * checks for null before clearing it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Ids 1 to 15 name the listed activities; any other value, 0 included, takes the MainActivity
     * branch. Each branch casts this to its own subclass, so an id that does not match the
     * concrete class throws ClassCastException here.
     */
    public Hilt_MainActivity(int i) {
        // Stored before the switch and never changed afterwards, so componentManager(),
        // generatedComponent(), onCreate and onDestroy all dispatch on the same value for the life
        // of the instance.
        this.classId = i;
        // Every branch, the default included, makes the same two assignments and then registers
        // one listener. The final lock must be assigned on each path for the class to compile.
        // Registering in the constructor puts the listener in place before the activity's onCreate
        // dispatches the context-available event.
        switch (i) {
            case 1:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((ImageEditorActivity) this, 3));
                return;
            case 2:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((HomeActivity) this, 10));
                return;
            case 3:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((LinkHandlerActivity) this, 19));
                return;
            case 4:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((LoginActivity) this, 22));
                return;
            case 5:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((OnboardingActivity) this, 25));
                return;
            case 6:
                this.componentManagerLock = new Object();
                this.injected = false;
                // Branches 6 to 10 use Hilt_VpnWarningActivity$1, which takes the number first and
                // the activity second, the reverse of ActivityContextListener.
                addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(9, (RoomJoinRuleActivity) this));
                return;
            case 7:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(13, (IncomingShareActivity) this));
                return;
            case 8:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(16, (SpaceExploreActivity) this));
                return;
            case 9:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(22, (VectorWebViewActivity) this));
                return;
            case 10:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(23, (WidgetActivity) this));
                return;
            case 11:
                this.componentManagerLock = new Object();
                this.injected = false;
                // Cases 11 to 15 go back to ActivityContextListener and its activity-first
                // argument order.
                addOnContextAvailableListener(new ActivityContextListener((RoomDetailActivity) this, 11));
                return;
            case 12:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((SearchActivity) this, 12));
                return;
            case 13:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((MentionsActivity) this, 24));
                return;
            case 14:
                this.componentManagerLock = new Object();
                this.injected = false;
                // The listener's last branch, which any number past 28 reaches.
                addOnContextAvailableListener(new ActivityContextListener((EmojiReactionPickerActivity) this, 29));
                return;
            case 15:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((PinActivity) this, 26));
                return;
            default:
                this.componentManagerLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityContextListener((MainActivity) this, 1));
                return;
        }
    }

    /**
     * Double-checked creation: the unlocked null test skips the monitor once the manager exists,
     * and the second test inside the lock stops two threads that both saw null from each building
     * one. It writes the shared componentManager field, so this helper, the other nine and the
     * default branch of componentManager() all hand back the same object for one instance. Reached
     * for classId 2.
     */
    private final ActivityComponentManager componentManagerForHiltHomeActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 1.
     */
    private final ActivityComponentManager componentManagerForHiltImageEditorActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 7.
     */
    private final ActivityComponentManager componentManagerForHiltIncomingShareActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 3.
     */
    private final ActivityComponentManager componentManagerForHiltLinkHandlerActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 4.
     */
    private final ActivityComponentManager componentManagerForHiltLoginActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 0, the
     * id MainActivity uses.
     */
    private final ActivityComponentManager componentManagerForHiltMainActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 5.
     */
    private final ActivityComponentManager componentManagerForHiltOnboardingActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 6.
     */
    private final ActivityComponentManager componentManagerForHiltRoomJoinRuleActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 8.
     */
    private final ActivityComponentManager componentManagerForHiltSpaceExploreActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation of the shared field, reached from componentManager() for classId 9.
     */
    private final ActivityComponentManager componentManagerForHiltVectorWebViewActivity() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Routes classId 0 to 9 to the matching helper and every other id, 10 to 15 included, to the
     * inline copy in the default branch. Every path tests and writes the same field under the same
     * lock, so the branch taken never changes the result: the first call builds the manager from
     * this activity and each later call returns that one object.
     */
    public final ActivityComponentManager componentManager() {
        switch (this.classId) {
            case 0:
                return componentManagerForHiltMainActivity();
            case 1:
                return componentManagerForHiltImageEditorActivity();
            case 2:
                return componentManagerForHiltHomeActivity();
            case 3:
                return componentManagerForHiltLinkHandlerActivity();
            case 4:
                return componentManagerForHiltLoginActivity();
            case 5:
                return componentManagerForHiltOnboardingActivity();
            case 6:
                return componentManagerForHiltRoomJoinRuleActivity();
            case 7:
                return componentManagerForHiltIncomingShareActivity();
            case 8:
                return componentManagerForHiltSpaceExploreActivity();
            case 9:
                return componentManagerForHiltVectorWebViewActivity();
            default:
                // The helpers' double-checked creation written inline, for ids outside 0 to 9.
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Each branch makes the same call, so classId has no effect here. The first call also
        // creates the component manager, and the object returned is what inject() casts to reach
        // the singleton component.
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
            case 6:
                return componentManager().generatedComponent();
            case 7:
                return componentManager().generatedComponent();
            case 8:
                return componentManager().generatedComponent();
            case 9:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    /**
     * Every id wraps the superclass factory with DefaultViewModelFactories.getActivityFactory; the superclass factory
     * is fetched again on each call.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * The body runs at most once per instance: the flag is set before any field is resolved, so
     * even if resolution throws partway through, later calls still skip it and leave the fields as
     * they are.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Whatever classId holds, this path treats the component as a
            // LoginActivity_GeneratedInjector, this activity as a LoginActivity and the component
            // object as an ActivityCImpl, so the body completes only when all three casts hold.
            LoginActivity_GeneratedInjector injector = (LoginActivity_GeneratedInjector) generatedComponent();
            VectorBaseActivity activity = (LoginActivity) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) injector).singletonCImpl;
            // From here the fields are set through the VectorBaseActivity view of this object, one
            // at a time, each from the singleton component's provider or factory method.
            activity.sessionListener = (SessionListener) singletonCImpl.sessionListenerProvider.get();
            activity.pinLocker = (PinLocker) singletonCImpl.pinLockerProvider.get();
            activity.vpnGateState = (VpnGateState) singletonCImpl.vpnGateStateProvider.get();
            activity.buildMeta = (BuildMeta) singletonCImpl.providesBuildMetaProvider.get();
            activity.fontScalePreferences = singletonCImpl.fontScalePreferencesImpl();
            activity.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
            singletonCImpl.vectorLocaleProvider();
            activity.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
            activity.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            activity.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            activity.errorFormatter = singletonCImpl.defaultErrorFormatter();
            activity.mdmService = (MdmService) singletonCImpl.defaultMdmServiceProvider.get();
            // This field is built directly rather than taken from the singleton component.
            activity.debugReceiver = new StatelessDependency();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every branch does the same work: the superclass onCreate first, then the holder lookup,
        // which goes through componentManager() and so depends on the lock set in the constructor.
        switch (this.classId) {
            case 0:
                super.onCreate(bundle);
                // The holder lookup happens only when the application itself is a
                // GeneratedComponentManager; otherwise onCreate ends after the superclass call and
                // the holder field stays null.
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    // Only a holder that reports itself invalid is handed the activity's default
                    // creation extras; a holder that is already valid is kept as it is.
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 4:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 5:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 6:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 7:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 8:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 9:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
                    if (this.savedStateHandleHolder.isInvalid()) {
                        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        // Each branch calls the superclass first and then releases the holder that onCreate
        // stored.
        switch (this.classId) {
            case 0:
                super.onDestroy();
                // Read into a local once, so the null test and the clear act on the same
                // reference.
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                // Null when onCreate skipped the lookup because the application was not a
                // GeneratedComponentManager, or when onCreate never stored a holder.
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            case 1:
                super.onDestroy();
                SavedStateHandleHolder holder2 = this.savedStateHandleHolder;
                if (holder2 != null) {
                    holder2.clear();
                    return;
                }
                return;
            case 2:
                super.onDestroy();
                SavedStateHandleHolder holder3 = this.savedStateHandleHolder;
                if (holder3 != null) {
                    holder3.clear();
                    return;
                }
                return;
            case 3:
                super.onDestroy();
                SavedStateHandleHolder holder4 = this.savedStateHandleHolder;
                if (holder4 != null) {
                    holder4.clear();
                    return;
                }
                return;
            case 4:
                super.onDestroy();
                SavedStateHandleHolder holder5 = this.savedStateHandleHolder;
                if (holder5 != null) {
                    holder5.clear();
                    return;
                }
                return;
            case 5:
                super.onDestroy();
                SavedStateHandleHolder holder6 = this.savedStateHandleHolder;
                if (holder6 != null) {
                    holder6.clear();
                    return;
                }
                return;
            case 6:
                super.onDestroy();
                SavedStateHandleHolder holder7 = this.savedStateHandleHolder;
                if (holder7 != null) {
                    holder7.clear();
                    return;
                }
                return;
            case 7:
                super.onDestroy();
                SavedStateHandleHolder holder8 = this.savedStateHandleHolder;
                if (holder8 != null) {
                    holder8.clear();
                    return;
                }
                return;
            case 8:
                super.onDestroy();
                SavedStateHandleHolder holder9 = this.savedStateHandleHolder;
                if (holder9 != null) {
                    holder9.clear();
                    return;
                }
                return;
            case 9:
                super.onDestroy();
                SavedStateHandleHolder holder10 = this.savedStateHandleHolder;
                if (holder10 != null) {
                    holder10.clear();
                    return;
                }
                return;
            default:
                super.onDestroy();
                SavedStateHandleHolder holder11 = this.savedStateHandleHolder;
                if (holder11 != null) {
                    holder11.clear();
                    return;
                }
                return;
        }
    }
}
