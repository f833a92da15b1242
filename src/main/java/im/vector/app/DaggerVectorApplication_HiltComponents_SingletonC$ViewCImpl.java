/*
 * View-scoped component that holds only the singleton component it was built from. It implements
 * the generated injector interfaces of five custom views, so each of those views can be handled
 * through this one component type.
 */
package im.vector.app;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import im.vector.app.core.ui.views.TypingMessageView_GeneratedInjector;
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout_GeneratedInjector;
import im.vector.app.features.home.room.detail.composer.voice.VoiceMessageRecorderView_GeneratedInjector;
import im.vector.app.features.invite.VectorInviteView_GeneratedInjector;
import im.vector.app.features.reactions.widget.ReactionButton_GeneratedInjector;

/**
 * Declares no members of its own, so every injector interface it lists is satisfied without
 * methods in this class.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ViewCImpl implements ViewComponent, GeneratedComponent, TypingMessageView_GeneratedInjector, PlainTextComposerLayout_GeneratedInjector, VoiceMessageRecorderView_GeneratedInjector, VectorInviteView_GeneratedInjector, ReactionButton_GeneratedInjector {
    /**
     * The only state this component keeps, set once by the constructor.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerVectorApplication_HiltComponents_SingletonC$ViewCImpl(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }
}
