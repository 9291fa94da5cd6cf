/*
 * GpgListener implements this: dispatchEvent becomes a status event, and addListener registers
 * callbacks with the AIR activity wrapper.
 */
package plugin.gpg;

/**
 * The host side of the plugin: events leave through it, and it hands the host activity's results
 * and lifecycle steps to the listeners added here.
 */
public interface Container
{
    void dispatchEvent(
        final String type,
        final String data);

    void addListener(
        final LifecycleListener listener);
}
