/*
 * Lets onReceive fill the receiver's injected fields from the application component.
 */
package im.vector.app.core.pushers;

public interface VectorUnifiedPushMessagingReceiver_GeneratedInjector {
    void injectVectorUnifiedPushMessagingReceiver(VectorUnifiedPushMessagingReceiver receiver);
}
