/*
 * Subclasses send every event through dispatchEvent to the container; dispatchJsonEvent and
 * dispatchError only build the text first. All three are final and package-private, so only
 * plugin.gpg classes can use them, and none can change how events leave.
 */
package plugin.gpg;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Keeps the activity and the container, and sends events through the container.
 */
public abstract class BasePlugin
{
    protected BasePlugin(
        final Activity activity,
        final Container container)
    {
        this.activity = activity;
        this.container = container;
    }

    protected final Activity activity;
    protected final Container container;

    final void dispatchEvent(
        final String type,
        final String data)
    {
        this.container.dispatchEvent(type, data);
    }

    final void dispatchJsonEvent(
        final String type,
        final JSONObject object)
    {
        // The object's JSON text becomes the event data. GpgListener sends that data as the status
        // event's level.
        this.dispatchEvent(type, object.toString());
    }

    /* The payload has the errorId/message shape of the callbacks' failure events. */
    final void dispatchError(
        final String type,
        final String message,
        final int errorId)
    {
        final JSONObject object = new JSONObject();
        JsonUtil.putObject(object, "errorId", errorId);
        JsonUtil.putString(object, "message", message);
        this.dispatchJsonEvent(type, object);
    }
}
