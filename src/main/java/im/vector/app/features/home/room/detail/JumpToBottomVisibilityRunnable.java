package im.vector.app.features.home.room.detail;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.databinding.ItemPollOptionBinding;

/**
 * Runnable holding one binding. run passes the binding to Intrinsics.checkNotNullParameter as this$0,
 * then calls maybeShowJumpToBottomViewVisibility on it.
 */
public final /* synthetic */ class JumpToBottomVisibilityRunnable implements Runnable {
    public final /* synthetic */ ItemPollOptionBinding manager;

    public /* synthetic */ JumpToBottomVisibilityRunnable(ItemPollOptionBinding itemPollOptionBinding) {
        this.manager = itemPollOptionBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ItemPollOptionBinding itemPollOptionBinding = this.manager;
        Intrinsics.checkNotNullParameter(itemPollOptionBinding, "this$0");
        itemPollOptionBinding.maybeShowJumpToBottomViewVisibility();
    }
}
