/*
 * Runs GamesPlugin.loadAuthToken off the main thread; the returned token is dropped, and results
 * travel only as events.
 */
package plugin.gpg;

import android.os.AsyncTask;

final class TokenTask extends AsyncTask
{
    TokenTask(
        final GamesPlugin plugin)
    {
        this.plugin = plugin;
    }

    final GamesPlugin plugin;

    @Override
    protected final Object doInBackground(Object... args)
    {
        this.plugin.loadAuthToken();
        return null;
    }
}
