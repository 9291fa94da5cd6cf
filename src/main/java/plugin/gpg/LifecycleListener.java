/*
 * GpgListener calls onActivityResult with the request and result codes only, and calls one
 * lifecycle method for each activity state it maps.
 */
package plugin.gpg;

/**
 * The host activity's results and lifecycle steps, as the container hands them on.
 */
public interface LifecycleListener
{
    void onActivityResult(
        final int requestCode,
        final int resultCode);

    void onStarted();

    void onRestarted();

    void onResumed();

    void onPaused();

    void onStopped();

    void onDestroyed();
}
