package im.vector.app.features.widgets;

/**
 * Factory of the handler of a widget's post-message API calls, handed to the widget view model.
 */
public interface WidgetPostAPIHandler$Factory {
}
