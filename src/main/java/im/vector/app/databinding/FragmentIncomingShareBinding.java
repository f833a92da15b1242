package im.vector.app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the incoming share screen. The fields are final and set only by the constructor.
 */
public final class FragmentIncomingShareBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView incomingShareRoomList;
    public final SearchView incomingShareSearchView;
    public final MaterialToolbar incomingShareToolbar;

    /**
     * Arguments are stored without null checks, so callers must pass views that were actually
     * found.
     */
    public FragmentIncomingShareBinding(CoordinatorLayout rootView, RecyclerView incomingShareRoomList, SearchView incomingShareSearchView, MaterialToolbar incomingShareToolbar) {
        this.rootView = rootView;
        this.incomingShareRoomList = incomingShareRoomList;
        this.incomingShareSearchView = incomingShareSearchView;
        this.incomingShareToolbar = incomingShareToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
