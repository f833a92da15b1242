package im.vector.app.core.platform;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ActivityEntryPoint;
import im.vector.app.core.di.FourDependencyHolder;
import im.vector.app.core.error.ErrorFormatter;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.vpn.VpnGateExemptActivity;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.core.utils.StatelessDependency;
import im.vector.app.features.MainActivity;
import im.vector.app.features.MainActivityArgs;
import im.vector.app.features.consent.ConsentNotGivenHelper;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.pin.PinActivity;
import im.vector.app.features.pin.PinArgs;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.pin.PinMode;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.font.FontScalePreferencesKt;
import im.vector.app.features.vpn.VpnWarningActivity;

import org.gallarel.android.sdk.internal.network.GlobalError;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Base of the app's activities. The view binding made by {@link #getBinding()} is the content view
 * from onCreate on; the shared fields are set by the activity's injector. While the VPN gate is
 * closed, an activity that is not exempt from it opens the VPN warning when it is visible; while
 * the PIN locker holds the app locked, the visible activity opens the PIN screen; it acts on the
 * active session's session-wide server errors (see {@link #handleGlobalError}).
 */
public abstract class VectorBaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VpnGateState vpnGateState;
    public BuildMeta buildMeta;
    public ErrorFormatter errorFormatter;
    public SessionListener sessionListener;
    public PinLocker pinLocker;
    public FourDependencyHolder fontScalePreferences;
    public MatrixItemColorProvider matrixItemColorProvider;
    public Navigator navigator;
    public ActiveSessionHolder activeSessionHolder;
    public VectorPreferences vectorPreferences;
    public MdmService mdmService;
    public StatelessDependency debugReceiver;

    private VB views;

    private ConsentNotGivenHelper consentNotGivenHelper;

    /**
     * Observers that see every touch event before the views do; each one is dropped when the
     * lifecycle it was added with is destroyed (see {@link TouchObserverRemover}).
     */
    public final List<Function1<MotionEvent, Unit>> touchObservers = new ArrayList<>();

    /** The state the activity was re-created from; null on a fresh start. */
    public Bundle savedInstanceState;

    /** Parts that save their state with the activity's and get it back on re-creation. */
    public final List<Restorable> restorables = new ArrayList<>();

    /** The keyboard animations that are running; none while the keyboard is still. */
    public final List<WindowInsetsAnimationCompat> imeAnimations = new ArrayList<>();

    public boolean isImeAnimating() {
        return !imeAnimations.isEmpty();
    }

    /** The state that {@link RootInsetsListener} keeps across a keyboard animation. */
    public WindowInsetsCompat lastAnimationInsets;
    public boolean imeAnimationLayoutPrepared;
    public int imeAnimationStartBottom;
    public int imeAnimationBaseBottom;
    public int imeAnimationTargetBottom;
    public List<ImeRoomLayout> imeAnimationRooms = new ArrayList<>();
    public boolean translateImeRooms;
    public boolean isRestoringComposerKeyboard;
    public int lastImeBottom;
    public int measuredComposerImeBottom;

    /** Told the keyboard's height and whether it is moving, as it changes. */
    public final List<Function2<Integer, Boolean, Unit>> imeStateListeners = new ArrayList<>();

    /** The parts of [root]'s tree that follow the keyboard. */
    public static List<ImeRoomLayout> findImeRooms(View root) {
        List<ImeRoomLayout> rooms = new ArrayList<>();
        if (root instanceof ImeRoomLayout) rooms.add((ImeRoomLayout) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) rooms.addAll(findImeRooms(((ViewGroup) root).getChildAt(i)));
        }
        return rooms;
    }

    /** The height of the navigation bar's strip at the bottom of the window, as last read. */
    public int navigationBarBottomInset;

    /**
     * Reads the navigation bar's strip again from the root view's insets: it changes when the bar
     * shows or hides and when the screen turns. 0 while the root view has no insets.
     */
    public void updateNavigationBarStrip() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getRootView());
        navigationBarBottomInset = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (Function1<MotionEvent, Unit> observer : new ArrayList<>(touchObservers)) {
            observer.invoke(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public abstract VB getBinding();

    /**
     * The views of the content; set by onCreate.
     */
    public final VB getViews() {
        return views;
    }

    /**
     * The view that the window insets are applied to; the whole content unless a subclass says
     * otherwise.
     */
    public View getRootView() {
        return views.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        addOnMultiWindowModeChangedListener(new MultiWindowModeConsumer());
        if (fontScalePreferences != null) {
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.fontScale = FontScalePreferencesKt.getResolvedFontScaleValue(fontScalePreferences).getScale();
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        views = getBinding();
        setContentView(views.getRoot());
        if (vpnGateState != null && !(this instanceof VpnGateExemptActivity)) {
            vpnGateState.getLiveClosed().observe(this, closed -> {
                if (closed) {
                    startActivity(new Intent(this, VpnWarningActivity.class));
                }
            });
        }
        if (sessionListener != null) {
            sessionListener.getGlobalErrorLiveData().observe(this, event -> {
                GlobalError error = event.getContentIfNotHandled();
                if (error != null) {
                    handleGlobalError(error);
                }
            });
        }
        if (pinLocker != null && !(this instanceof PinActivity)) {
            pinLocker.getLiveState().observe(this, state -> {
                if (state == PinLocker.State.LOCKED && !isFinishing()) {
                    startActivity(PinActivity.Companion.newIntent(this, new PinArgs(PinMode.AUTH)));
                }
            });
        }
    }

    /**
     * A session-wide server error: a refused token starts the app again on the soft-logout screen or,
     * when the session is gone for good, forgets it and shows the signed-out screen; missing consent
     * asks the user to agree to the terms.
     */
    protected void handleGlobalError(GlobalError error) {
        if (error instanceof GlobalError.InvalidToken) {
            MainActivity.Companion.restartApp(this, ((GlobalError.InvalidToken) error).getSoftLogout()
                    ? new MainActivityArgs(false, false, false, false, false, false, true)
                    : new MainActivityArgs(false, true, true, true, true, false, false));
        } else if (error instanceof GlobalError.ConsentNotGivenError) {
            if (consentNotGivenHelper == null) {
                consentNotGivenHelper = new ConsentNotGivenHelperProvider(this).invoke();
            }
            String consentUri = ((GlobalError.ConsentNotGivenError) error).getConsentUri();
            consentNotGivenHelper.displayDialog(consentUri, Uri.parse(consentUri).getHost());
        }
    }

    /**
     * The view models that the activity component builds come from its {@code VectorViewModelFactory},
     * for the activity and for its fragments' activity view models; the others from the default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory fallback = super.getDefaultViewModelProviderFactory();
        Object component = this instanceof GeneratedComponentManager && getApplication() instanceof GeneratedComponentManager
                ? ((GeneratedComponentManager<?>) this).generatedComponent() : null;
        return component instanceof ActivityEntryPoint ? ((ActivityEntryPoint) component).viewModelFactory().orElse(fallback) : fallback;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        for (Restorable restorable : restorables) {
            restorable.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (Restorable restorable : restorables) {
            restorable.onRestoreInstanceState(savedInstanceState);
        }
    }
}
