package im.vector.app.features.home.avatar.effect;

/**
 * R8's synthetic lambda class that the merged Zxcvbn (classId 15) holds as its context; it
 * captures nothing and nothing calls into it.
 */
public final class AvatarFrameClock$VsyncTicker$$ExternalSyntheticLambda2 {
    public AvatarFrameClock$VsyncTicker$$ExternalSyntheticLambda2() {
    }
}
