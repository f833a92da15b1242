package im.vector.app.core.platform;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.error.ErrorFormatter;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.vpn.VpnGateState;

/**
 * Base of the app's activities. The view binding made by {@link #getBinding()} is the content view
 * from onCreate on; the shared fields are set by the activity's injector.
 */
public abstract class VectorBaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VpnGateState vpnGateState;
    public BuildMeta buildMeta;
    public ErrorFormatter errorFormatter;

    private VB views;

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
        views = getBinding();
        setContentView(views.getRoot());
    }
}
