package im.vector.app.features.home.room.detail;

import androidx.multidex.ZipUtil;

import im.vector.app.databinding.ItemPollOptionBinding;

/**
 * Runnable holding one binding. run passes the binding to ZipUtil.checkNotNullParameter as this$0,
 * then calls maybeShowJumpToBottomViewVisibility on it.
 */
public final /* synthetic */ class JumpToBottomViewVisibilityManager$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ ItemPollOptionBinding f$0;

    public /* synthetic */ JumpToBottomViewVisibilityManager$$ExternalSyntheticLambda0(ItemPollOptionBinding itemPollOptionBinding) {
        this.f$0 = itemPollOptionBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ItemPollOptionBinding itemPollOptionBinding = this.f$0;
        ZipUtil.checkNotNullParameter(itemPollOptionBinding, "this$0");
        itemPollOptionBinding.maybeShowJumpToBottomViewVisibility();
    }
}
