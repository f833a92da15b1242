package im.vector.app.features.home;

public interface HomeActivity_GeneratedInjector {
}
